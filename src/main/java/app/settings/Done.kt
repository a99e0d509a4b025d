/*
 * Records whether an action succeeded, together with a text detail.
 */
package app.settings

data class Done(val ok: Boolean, val detail: String) : ActionState()
