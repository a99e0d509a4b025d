package com.misatia.chat.data

import org.robolectric.shadows.ShadowAudioRecord

/**
 * Test-only: Robolectric's AudioRecord hands out silence as fast as it is read; this paces it as a
 * microphone does (16 kHz mono 16-bit is 32 bytes a millisecond) with a quiet tone.
 */
object RealTimeMicrophone {
    fun install() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
            Thread.sleep(size / 32L)
            for (i in 0 until size) data[offset + i] = if (i % 64 < 32) 16 else -16
            return size
        }
    })
}
