package app.chat.actions

/** A post card's callback with no argument (MomentPostItem's delete): hands the card's post to [callback]. */
class PostCallbackAction(val callback: Function1<Any?, Unit>, val kind: Int, val post: Any?) : () -> Unit {
    override fun invoke() = callback(post)
}
