package app.chat.ui2

/** The one keyboard action OptionalCallback keeps (the Send action), as ImeActionHandler reads it. */
@Suppress("UNCHECKED_CAST")
val OptionalCallback.onAction: ((ImeActionHandler) -> Unit)?
    get() = callback as ((ImeActionHandler) -> Unit)?
