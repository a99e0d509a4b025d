/*
 * Runs one suspending timer job, chosen by kind, against a shared Compose state. Most kinds wait a
 * fixed delay and then set the state to true. Kind 1 keeps a time-of-day label refreshed every
 * minute. The remaining kinds replace a Done value with ResetAction after a few seconds. Kind 1
 * never returns by itself and ends only when its coroutine is cancelled during a delay.
 */
package app.chat.ui6

import androidx.compose.runtime.MutableState
import app.agents.ui.letterIndex
import app.moment.ui.REACTION_EMOJIS
import app.settings.Done
import app.settings.ResetAction
import kotlinx.coroutines.delay

/**
 * 定时器状态任务。根据 kind 在后台等待，到点读写 state。
 */
private class TimedStateTask(
    private val kind: Int,
    private val state: MutableState<Any?>,
) {
    @Suppress("LocalVariableName", "LoopWithBreak")
    suspend fun run() {
        when (kind) {
            0 -> { // 等待 1.2 秒后置为 true
                delay(1200)
                state.value = true
            }
            1 -> { // 每分钟更新时段
                // The first check happens only after a minute, so until then the state keeps
                // whatever value it already had.
                kotlinx.coroutines.delay(60_000L)
                while (true) {
                    val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
                    // Hour bands are 5–11 morning, 12–17 afternoon, 18–22 evening, and 23 or 0–4
                    // night; e.g. 22:30 gives evening.
                    val timeOfDay = when (hour) {
                        in 5..11 -> "morning"
                        in 12..17 -> "afternoon"
                        in 18..22 -> "evening"
                        else -> "night"
                    }
                    // Writing only when the label differs skips redundant state writes.
                    if (timeOfDay != state.value) {
                        state.value = timeOfDay
                    }
                    kotlinx.coroutines.delay(60_000L)
                }
            }
            2 -> { // 等待 180 毫秒后置为 true
                delay(180)
                kotlin.run {
                    val index = letterIndex
                    state.value = true
                }
            }
            3, 4 -> { // 等待 1.2 秒后置为 true
                delay(1200)
                state.value = true
            }
            5 -> { // 等待 1.2 秒后置为 true
                delay(1200)
                kotlin.run {
                    val emojis = REACTION_EMOJIS
                    state.value = true
                }
            }
            6, 7 -> { // Done 状态后 8 秒重置
                val current = state.value
                // Done is checked once, before waiting, so the reset fires after 8 seconds even if
                // the state changed meanwhile; any non-Done value ends the task at once.
                if (current !is Done) return
                delay(8000)
                state.value = ResetAction.INSTANCE
            }
            else -> { // kind == 8: Done 状态后 3 秒重置
                // This branch serves every kind outside 0–7, with the same one-time Done check but
                // a 3 second wait.
                val current = state.value
                if (current !is Done) return
                delay(3000)
                state.value = ResetAction.INSTANCE
            }
        }
    }
}
