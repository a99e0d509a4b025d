// Stands in for the sherpa-onnx library (com.k2fsa.sherpa.onnx, OfflineRecognizer.kt), which no
// package registry serves. Only the classes and members the app calls, with the library's names
// and defaults. There is no native ONNX runtime in this build: creating a recognizer fails, as the
// library's does, when the model or tokens file is missing or empty; one that is created
// recognises nothing (every result is empty text), as a device without a usable model would.
package com.k2fsa.sherpa.onnx

import java.io.File

data class OfflineRecognizerResult(
    val text: String,
)

data class OfflineTransducerModelConfig(
    var encoder: String = "",
    var decoder: String = "",
    var joiner: String = "",
)

data class OfflineSenseVoiceModelConfig(
    var model: String = "",
    var language: String = "",
)

data class OfflineModelConfig(
    var transducer: OfflineTransducerModelConfig = OfflineTransducerModelConfig(),
    var senseVoice: OfflineSenseVoiceModelConfig = OfflineSenseVoiceModelConfig(),
    var numThreads: Int = 1,
    var tokens: String = "",
)

data class OfflineRecognizerConfig(
    var featConfig: FeatureConfig = FeatureConfig(),
    var modelConfig: OfflineModelConfig = OfflineModelConfig(),
    var decodingMethod: String = "greedy_search",
    var hotwordsFile: String = "",
    var ruleFsts: String = "",
    var ruleFars: String = "",
)

class OfflineRecognizer(
    assetManager: android.content.res.AssetManager? = null,
    val config: OfflineRecognizerConfig,
) {
    init {
        require(assetManager == null) { "loading models from assets is not supported here" }
        val model = config.modelConfig.senseVoice.model
        require(model.isNotBlank() && File(model).length() > 0) { "SenseVoice model not found: $model" }
        val tokens = config.modelConfig.tokens
        require(File(tokens).length() > 0) { "tokens file not found: $tokens" }
    }

    fun createStream(): OfflineStream = OfflineStream()

    /** There is no model runtime to decode with, so decoding finds no speech. */
    fun decode(stream: OfflineStream) {}

    fun getResult(stream: OfflineStream): OfflineRecognizerResult = OfflineRecognizerResult(text = "")
}
