/*
 * Covers two things. First, LocalSpeechService records from the paced microphone that
 * RealTimeMicrophone installs and writes a WAV file. Second, DocumentExtractor reads plain text, a
 * .docx and a binary file. The recording test collects listener callbacks in a list and waits on
 * its size, idling the main looper so posted callbacks arrive, then inspects the WAV header.
 */
package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A voice message recorded to WAV for recognition, and a document's text read for the chat. */
@RunWith(RobolectricTestRunner::class)
class RecordingAndAttachmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aRecordingIsReportedAndSavedAsA16kWav() {
        val heard = mutableListOf<String>()
        val listener = object : VoiceRecorderListener {
            override fun onRecording() { heard += "recording" }
            override fun onFinished() { heard += "finished" }
            override fun onError(exception: Exception) { heard += "error" }
        }
        // Waits up to ten seconds for the number of callbacks to reach count, idling the main
        // looper each round so callbacks posted there are delivered.
        fun waitFor(count: Int) {
            val end = System.currentTimeMillis() + 10_000
            while (heard.size < count && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        RealTimeMicrophone.install()
        val service = LocalSpeechService()
        val wav = File(context.filesDir, "voice/message.wav")
        service.start(wav, listener)
        waitFor(1)
        // Lets about 100 ms of audio, around 3,200 bytes at 32 bytes per millisecond, reach the
        // file before stopping, so the data section is not empty.
        Thread.sleep(100)
        service.stop()
        waitFor(2)
        assertEquals(listOf("recording", "finished"), heard)

        // In the 44-byte WAV header, offset 24 holds the sample rate and offset 40 holds the data
        // chunk size, both little-endian.
        val header = ByteBuffer.wrap(wav.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(16000, header.getInt(24))
        assertEquals(wav.length() - 44, header.getInt(40).toLong())
        assertTrue(wav.length() > 44)
        // Closing a second recording ends it without a report.
        service.start(File(context.filesDir, "voice/closed.wav"), listener)
        waitFor(3)
        // Unlike stop, close is expected to end the recording with no onFinished, so the list
        // stays at three entries even after waiting and idling.
        service.close()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("recording", "finished", "recording"), heard)
    }

    @Test
    fun textAndWordDocumentsAreReadButBinaryFilesAreNot() = runBlocking {
        val text = File(context.cacheDir, "notes.txt").apply { writeText("  第一行\n第二行 ") }
        // Whitespace around the text is trimmed, while the inner line break stays.
        assertEquals(ExtractedDocument("notes.txt", "第一行\n第二行"), DocumentExtractor.extract(context, Uri.fromFile(text)))

        val docx = File(context.cacheDir, "plan.docx")
        ZipOutputStream(docx.outputStream()).use {
            it.putNextEntry(ZipEntry("word/document.xml"))
            // A minimal document.xml: each w:p becomes one line, w:t text is kept, and &amp; is
            // unescaped to &.
            it.write("<w:document><w:body><w:p><w:r><w:t>A &amp; B</w:t></w:r></w:p><w:p><w:r><w:t>计划</w:t></w:r></w:p></w:body></w:document>".toByteArray())
        }
        assertEquals(ExtractedDocument("plan.docx", "A & B\n计划"), DocumentExtractor.extract(context, Uri.fromFile(docx)))

        // Non-text bytes under a .jpg name are expected to make extract return null.
        val binary = File(context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, 0, 16)) }
        assertNull(DocumentExtractor.extract(context, Uri.fromFile(binary)))
    }
}
