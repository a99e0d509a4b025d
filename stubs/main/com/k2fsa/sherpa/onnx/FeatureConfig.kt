// Stands in for the sherpa-onnx library (com.k2fsa.sherpa.onnx, FeatureConfig.kt), which no
// package registry serves. Only what the app calls; same names and defaults as the library.
package com.k2fsa.sherpa.onnx

data class FeatureConfig(
    var sampleRate: Int = 16000,
    var featureDim: Int = 80,
)
