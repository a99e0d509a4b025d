package draw

/** The platform's recorded drawing (android.graphics.Picture). */
typealias CanvasRecorder = android.graphics.Picture
