// Stands in for the sherpa-onnx library (com.k2fsa.sherpa.onnx, OfflineStream.kt), which no
// package registry serves. Only what the app calls; same names as the library. There is no native
// decoder behind it, so the audio given to a stream is checked and dropped.
package com.k2fsa.sherpa.onnx

class OfflineStream internal constructor() {
    private var released = false

    fun acceptWaveform(samples: FloatArray, sampleRate: Int) {
        check(!released) { "stream already released" }
        require(sampleRate > 0) { "sample rate must be positive: $sampleRate" }
    }

    fun release() {
        released = true
    }
}
