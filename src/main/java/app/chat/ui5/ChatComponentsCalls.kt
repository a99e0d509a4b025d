package app.chat.ui5

/**
 * ChatComponentsKt and VoiceScreenUi under a name Kotlin callers can give them (a file's facade
 * can't be named from Kotlin): the statics ThemeLoaderCoroutine reads where the release build
 * initialised those files.
 */
object ChatComponentsCalls {
    /** The chat backdrop's waveform seeds. */
    val seeds get() = waveSeeds

    /** The voice page's statics: nothing is left to initialise. */
    val items get() = Unit
}
