/*
 * Runs one of twelve zero-argument bodies chosen by switchId, using the two captured values p1 and
 * p2. Each branch casts them to the types it needs, so a capture of the wrong type fails with
 * ClassCastException only when invoked. Branches write a captured value into a state holder,
 * detach accessibility listeners, walk a packed set, launch a QR scan, or build and return a
 * result object. Most return Unit, case 3 returns true, and cases 5 and 10 return the built
 * object. A switchId outside 0 to 10 runs the else body.
 */
package app.moment.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.SenseVoiceModelStore
import com.google.zxing.integration.android.IntentIntegrator
import x.v_2
import x0.*

/** Zero-argument lambdas merged into one class; [switchId] picks the body. */
class DeferredAction(
    val p1: Any?, switchId: Int,
    val p2: Any?
) :
    Function0<Any?> {
    // Set once in init and never changed by any branch, so an instance runs the same body on every
    // invoke.
    val switchId: Int

    init {
        this.switchId = switchId
    }

    override operator fun invoke(): Any? {
        when (switchId) {
            0 -> {
                val callback = p1 as Function1<Any?, Any?>
                val action = p2 as Function0<Any?>
                // Order matters: callback receives null before action runs, and action is skipped
                // if callback throws.
                callback.invoke(null)
                action()
                return Unit
            }

            1 -> {
                (p2 as x0.z0_2<MomentComment?>).value =
                    (p1 as MomentComment)
                return Unit
            }

            2 -> {
                val listener = (p1 as u0.b0_2)
                val manager = p2 as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                // k is an optional second listener; it is removed from the touch-exploration list
                // only when present.
                val materialContext = listener.k
                if (materialContext != null) {
                    manager.removeTouchExplorationStateChangeListener(materialContext)
                }

                // API 33 = TIRAMISU
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Only on API 33 and above, and only when l is non-null, l is wrapped by
                    // t6.a_2.a and passed with the manager to u0.y_2.b; on older versions l is not
                    // touched.
                    listener.l?.let { callback ->
                        u0.y_2.b(
                            manager,
                            t6.a_2.a(callback)
                        )
                    }
                }

                return Unit
            }

            3 -> {
                j8.w_2.t(p1 as j8.u_2, null,
                    u0.f_2(
                        p2 as t0.p8,
                        null,
                        0
                    ),
                    3
                )
                // Unlike the other branches that only perform an action, this one returns true
                // instead of Unit.
                return true
            }

            4 -> {
                (p2 as x0.z0_2<String?>).value =
                    (p1 as AddedAgent).id
                return Unit
            }

            5 -> {
                // Both values are read at invoke time, not at construction, so the result reflects
                // the current derived content and the current d.f range.
                val derivedState = p1 as x0.x_2<*>
                val listState = p2 as v_2
                val content = derivedState.value as x.g_2
                val range = listState.d.f.value as d8.g_2
                val keyIndexMap = b5.c_2(range, content)
                return x.h_2(listState, content, keyIndexMap)
            }

            6 -> {
                (p1 as x0.g0_2).H(
                    (p2 as x0.t0_2).a,
                    (p2 as x0.t0_2).g,
                    (p2 as x0.t0_2).b,
                    true
                )
                return Unit
            }

            7 -> {
                val counterOwner = p1 as c7.m0_2
                val callback = p2 as x0.u1_2
                // callback runs only when the counter reads exactly zero; any other value makes
                // this branch do nothing.
                if ((counterOwner.j_3 as i1.a_2).get() == 0) {
                    callback.invoke()
                }
                return Unit
            }

            8 -> {
                val objectSet = (p1 as j.l0_2)
                val scope = (p2 as x0.q_2)
                val objectValues = objectSet.b
                val objectMetadata = objectSet.a

                // Visit every occupied slot of the set, one 8-slot metadata group at a time.
                val keysLastIndex = objectMetadata.size - 2
                var length = 0
                if (keysLastIndex >= 0) {
                    while (true) {
                        var numKeys = objectMetadata[length]
                        // When the masked value equals the constant, the whole group is skipped
                        // without looking at its individual bytes.
                        val save = numKeys.inv().shl(7).and(numKeys).and(-9187201950435737472L)
                        if (save != -9187201950435737472L) {
                            // Gives 8 for every group before the last and 7 for the last. At
                            // length == keysLastIndex the difference is 0, inv() gives -1, and
                            // ushr 31 gives 1; a negative difference inverts to a non-negative
                            // value, which shifts to 0.
                            val limit = 8 - (length - keysLastIndex).inv().ushr(31)
                            for (start in 0 until limit) {
                                // Each byte describes one slot, lowest byte first, and a byte
                                // below 128 marks an element to pass on. The element index is
                                // length*8+start, so group 1, start 3 reads element 11.
                                if (numKeys.and(255) < 128L) {
                                    val index = objectValues[length.shl(3) + start]
                                    scope.A(index)
                                }
                                numKeys = numKeys shr 8
                            }
                            // Only the last group has limit 7, so this ends the walk after that
                            // group; a skipped last group ends at the length check below instead.
                            if (limit != 8) break
                        }
                        if (length == keysLastIndex) break
                        length += 1
                    }
                }
                return Unit
            }

            9 -> {
                val context =
                    (p1 as Context)
                val launcher = p2 as c.f_2
                val io =
                    IntentIntegrator.PRODUCT_CODE_TYPES
                // context must be an Activity or the cast throws. The scan intent is limited to QR
                // codes and handed to the launcher rather than started here.
                launcher.a(
                    IntentIntegrator(context as Activity)
                        .setDesiredBarcodeFormats("QR_CODE")
                        .setPrompt("对准二维码")
                        .createScanIntent()
                )
                return Unit
            }

            10 -> {
                // Returns a new y.x0_2 built from both captures around the fixed k7.t_2.b.
                return y.x0_2(
                    p1 as l1.d_2,
                    k7.t_2.b,
                    p2 as l1.b_2
                )
            }

            else -> {
                val context = p1 as Context
                (p2 as x0.z0_2<Boolean?>).value =
                    false
                // The flag is cleared before deletion starts, so it is already false while the
                // model is deleted and stays false if deleteModel throws.
                SenseVoiceModelStore.deleteModel(
                    context
                )
                return Unit
            }
        }
    }

}
