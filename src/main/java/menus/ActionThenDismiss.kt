package menus

/** A message menu item (ChatComposables kind 1: 转文字 0, 重新生成 1, 撤回 2): its action, then the menu closes. */
class ActionThenDismiss(val action: () -> Any?, val dismiss: () -> Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
        dismiss()
    }
}
