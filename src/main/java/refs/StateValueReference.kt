package refs

/**
 * A bound reference to a State's value (`state::value`), in the six-argument shape R8 left in
 * app/util/ComposeUtils.kt: the reference flags, the number R8's merged reference class picks it
 * by, the owner class, the bound state, the name and the JVM signature. It is
 * app.ui2.StateValueReference, which reads the value.
 */
@Suppress("UNUSED_PARAMETER")
fun StateValueReference(flags: Int, kind: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) =
    app.ui2.StateValueReference(receiver, owner, name, signature, flags)
