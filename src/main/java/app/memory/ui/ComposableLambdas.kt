/*
 * Packs many small two-argument functions into one class and picks which one runs by the integer
 * id fixed at construction, so a single type can serve as each callback. invoke casts both
 * arguments to the types its id expects. A call with mismatched types fails with
 * ClassCastException. The composable ids take a Composer and a changed bitmask and either emit
 * their content or skip the group. The other ids act as rememberSaveable save functions, folds
 * over coroutine contexts or strings, and small key or count helpers. No state is kept between
 * calls apart from the id.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.memory.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.chat.ui5.LoadingSpinner
import app.chat.ui6.HeartRateCard
import com.misatia.chat.data.AddedAgent
import com.daldemex.backdrop.DrawBackdropModifierKt
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import x0.*

/** The name the screens build this lambda group by: ComposableLambdas(id). */
typealias ComposableLambdas = ComposableLambda

/**
 * Two-argument lambdas selected by [id]: composable icon and text slots, state savers and
 * coroutine-context folds.
 */
class ComposableLambda(val id: Int, marker: Byte) : (Any?, Any?) -> Any? {

    constructor(id: Int) : this(id, 0)

    /**
     * Ids 0 to 28 each have a branch of their own, and any other id falls through to the else
     * branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (id) {
            0 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // With changed = 2, the first argument is false and the flags are 0, so the
                // composer may skip. With changed = 0, 1 or 3, the first argument is true. The
                // same check guards every composable id below.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.s3_2.b(n0.h0_2.o(), "返回", null, colorPrimaryText, composer, 3120, 4)
                } else {
                    // Skipping must still pass over the whole group so the composer's position
                    // stays in step with the content it emitted earlier.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.s3_2.b(Icons.Filled.Fullscreen, "还原视图", null, colorSecondaryText, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.s3_2.b(n0.h0_2.p(), "关闭", Modifier.size(20.dp), colorSecondaryText, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Ids 3 and 13 to 22 make this same call and differ only in the string. Ids 17
                    // and 19 pass identical strings, and so do ids 14 and 20.
                    t0.j7_2.b("比如：22岁，温柔体贴，爱画画，偶尔有点小傲娇的女生", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val position = arg2 as c0.i2_2
                // Returns a two-element list: the value of position.a.g(), then true only when
                // position.f holds Orientation.Vertical. A horizontal value stores false.
                listOf(position.a.g(), position.f.value == Orientation.Vertical)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                DrawBackdropModifierKt.a(arg1 as x1.e_2, arg2 as (x1.e_2) -> Unit)
            }
            6 -> {
                val scope = arg1 as SaverScope
                val value = arg2 as TextFieldValue
                listOf(
                    z2.c0_2.a(value.annotatedString, z2.c0_2.a, scope),
                    z2.c0_2.a(value.selection, z2.c0_2.p, scope)
                )
            }
            7 -> {
                // Returns arg1 itself once it is known to be a Boolean, and ignores arg2. A
                // non-Boolean throws.
                arg1 as Boolean
            }
            8, 9 -> {
                (arg1 as CoroutineContext).plus(arg2 as CoroutineContext.Element)
            }
            10 -> {
                val scope = arg1 as SaverScope
                val state = arg2 as MutableState<*>
                // Only snapshot-backed states pass, since their policy is reused below. Any other
                // MutableState throws IllegalArgumentException with this message.
                require(state is SnapshotMutableState<*>) { "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()" }
                @Suppress("UNCHECKED_CAST")
                val savedValue = with(TextFieldValue.Saver as Saver<Any?, Any>) { scope.save(state.value) }

                // A null result from TextFieldValue.Saver means the value cannot be saved, so this
                // branch returns null as well.
                if (savedValue != null) {
                    // The saved form is wrapped in a fresh state that carries the original policy,
                    // so the restored state compares values the same way.
                    @Suppress("UNCHECKED_CAST")
                    mutableStateOf(savedValue, state.policy as SnapshotMutationPolicy<Any?>)
                } else {
                    null
                }
            }
            11 -> {
                val holder = arg2 as l1.c_2
                // savedStates is the holder's own map, updated in place and then returned. Entries
                // whose keys are not in holder.i stay as they were.
                val savedStates = holder.b

                // Store every registry's current state, dropping entries that saved nothing.
                holder.i.forEach { key, registry ->
                    val map = registry.d()
                    // For example, a registry yielding an empty map removes its key, while one
                    // yielding a single entry overwrites its key with that map.
                    if (map.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = map
                    }
                }
                // An empty map becomes null, so the caller gets null rather than an empty map.
                if (savedStates.isNotEmpty()) savedStates else null
            }
            12 -> {
                // Returns arg2 unchanged and ignores arg1.
                arg2
            }
            13 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("注册邮箱", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("验证码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("新密码（至少 8 位）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("确认新密码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("邮箱", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("密码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("邮箱", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("验证码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("密码（至少 8 位）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t0.j7_2.b("重命名会话", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                arg2 as Int
                // Unlike the other composable ids, this branch has no shouldExecute guard and
                // always calls LoadingSpinner.
                LoadingSpinner(arg1 as Composer, x0.r_2.I(1))
            }
            24 -> {
                val acc = arg1 as String
                val element = arg2 as CoroutineContext.Element
                // Joins elements into a comma-separated string. Starting from an empty string,
                // elements A then B give "A" and then "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            25 -> {
                val acc = arg1 as CoroutineContext
                val element = arg2 as CoroutineContext.Element
                // Removing the element's key first means a later element replaces an earlier one
                // with the same key instead of adding a second.
                val removed = acc.minusKey(element.key)
                // If nothing else remains after the removal, the element alone is the result.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the continuation interceptor last so it is found quickly.
                    val interceptor = removed[ContinuationInterceptor.Key]
                    if (interceptor == null) {
                        n7.b_2(element, removed)
                    } else {
                        // Worked case: acc holds a Job and an interceptor, and element is a name.
                        // Then removed still holds both, left holds only the Job, and the result
                        // is n7.b_2(interceptor, n7.b_2(name, Job)).
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        // When the interceptor was the only other element, it is passed directly
                        // alongside the new element.
                        if (left === EmptyCoroutineContext) n7.b_2(
                            interceptor,
                            element
                        ) else n7.b_2(
                            interceptor,
                            n7.b_2(element, left)
                        )
                    }
                }
            }
            // Adds one to the running count and ignores arg2, so folding three items from 0 yields
            // 3.
            26 -> {
                (arg1 as Int) + 1
            }
            // Returns the value of a.g() on the arg2 object. arg1 is not read.
            27 -> {
                (arg2 as o.w1_2).a.g()
            }
            // arg1 must be an Int, but the result is only the agent's id, so it does not depend on
            // that Int's value.
            28 -> {
                arg1 as Int
                (arg2 as AddedAgent).id
            }
            else -> {
                // Reached for any id below 0 or above 28. It renders HeartRateCard under the same
                // skip check as the other composable ids.
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    HeartRateCard(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
