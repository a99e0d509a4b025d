/*
 * Runs pointer-input handling chosen by kind. Kind 0 handles only presses of type 1 or 3. If
 * waiting for the next event ends in i2.o_2, it launches PressTimeoutAction in scope and calls a()
 * on the following change. Any other kind passes scope and state to PointerEventBlock through
 * pointerScope. The pressed flag starts false and is handed to h(null, false) in finally on every
 * exit.
 */
package app.ui2

import gestures.PassWaitBlock
import pointer.PointerEventBlock
import app.ui.h3_2
import app.chat.coroutines2.p8
import i2.*
import m8.*

/**
 * 指针输入的合并协程块，按 [kind] 选择分支。
 */
class SettingsSyncCollector(
    private val pointerScope: i2.a0_2,
    private val state: p8,
    private val kind: Int
) : suspend (j8.u_2) -> Unit {

    override suspend fun invoke(scope: j8.u_2) {
        when (kind) {
            0 -> q.i_2.k(pointerScope) {
                val pressed = m8.c0_2.b(false)
                val timeout = c().c()
                val pass = i2.n_2.Initial
                val type = (h3_2.c(this) as i2.v_2).i
                // 仅处理类型 1 与 3 的按下
                if (type != 1 && type != 3) {
                    return@k
                }
                try {
                    try {
                        d(timeout, PassWaitBlock(pass, null, 1))
                    } catch (e: i2.o_2) {
                        // 超时未抬起：启动协程，并消费随后的抬起事件
                        j8.w_2.t(scope, null, PressTimeoutAction(pressed, state, null, 0), 1)
                        // The change may be null, so a() is called only when h3_2.h returns one.
                        val change = h3_2.h(this, pass) as i2.v_2?
                        change?.a()
                    }
                } finally {
                    (pressed as m8.l0_2).h(null, false)
                }
            }

            else -> (pointerScope as i2.l0_2).X(PointerEventBlock(scope, state, null))
        }
    }
}
