package androidx.compose.material3.internal

/**
 * The anchors of an anchored drag as a newer material3 keeps them (its values in [keys], each
 * one's position at the same index of [anchors]); material3 1.3.2, which the build uses, holds
 * them as MapDraggableAnchors. app/chat/ui5/VoiceRecordingController.kt, into which R8 merged
 * the sheet's drag state, builds and reads them.
 */
class DefaultDraggableAnchors<T>(val keys: List<T>, val anchors: FloatArray)
