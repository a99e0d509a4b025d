/*
 * Runs one of three suspend actions chosen by kind, casting the untyped constructor fields to
 * different types in each branch. Kind 0 stores a user comment on a moment, feeds the learning
 * step, then schedules an agent reply. Kind 1 runs a launched lookup and may write its index back
 * into a field state. Any other kind sets up a runner and starts it. Callers must pass fields
 * whose types match the kind, or the casts throw.
 */
package app.chat.ui3

import android.content.Context
import app.chat.util.MomentLearning
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentsStore
import j8.w0_2
import j8.w_2
import app.ui.l3_2
import app.ui.t_2
import app.ui.w2_2
import app.ui.y_2
import x0.z0_2
import z2.d0_2
import z2.l0_2
import x0.*

class MomentCommentTask(
  val kind: Int,
  var owner: Any?,
  val label: Any?,
  val momentId: Long,
  val commentBoxState: Any?,
  val backgroundTaskManagerState: Any?,
  val source: Any?,
) {
  suspend fun run() {
    when (kind) {
      0 -> {
        val ctx = owner as Context
        val modelName = label as String
        val comment = commentBoxState as MomentComment?
        val accountState = backgroundTaskManagerState as z0_2<AccountState>
        val nicknameState = source as z0_2<String?>
        // A blank token fails takeIf and becomes null, so orEmpty stores an empty string.
        val token = accountState.value.token.takeIf { it.isNotBlank() }.orEmpty()
        // A null nickname falls back to the fixed default "我".
        val displayName = nicknameState.value ?: "我"
        // A null comment still stores a comment, with an empty author and empty text.
        MomentsStore.addComment(
          ctx,
          momentId,
          modelName,
          token,
          displayName,
          0L,
          0.0,
          comment?.author.orEmpty(),
          comment?.text.orEmpty(),
          true,
        )
        // Learning runs only after the comment has been stored.
        MomentLearning.learnAgentFromMoment(ctx, momentId, userActive = true)
        AgentMomentsEngine.scheduleCommentReply(
          ctx,
          momentId,
          modelName,
          comment?.author.orEmpty(),
          comment?.text.orEmpty(),
        )
      }
      1 -> {
        val moodSource = source as e3.p_2
        val modelName = label as String
        val fieldState = backgroundTaskManagerState as n0.z0_2
        val controller = owner as n0.p_2
        // An empty model name skips the launch. taskResult then stays null and nothing below runs.
        val taskResult = if (modelName.isNotEmpty() && !l0_2.c(momentId)) {
          w_2.C(
            controller.a_3,
            a6.y_2(controller, n0.o_2(momentId, modelName, controller, null), null),
          ) as l0_2?
        } else {
          null
        }
        if (taskResult != null) {
          val packed = taskResult.a
          // The packed Long is split into its high and low 32 bits, and each half goes through
          // moodSource.o. For example, 0x0000000300000007 yields 3 and 7.
          val index = d0_2.b(moodSource.o((packed shr 32).toInt()), moodSource.o((packed and 0xFFFFFFFFL).toInt()))
          val updated = l0_2.a(commentBoxState as l0_2, index)
          // 仅在文本与来源仍一致时才生效。
          if (!updated && fieldState.n().a.i == modelName && moodSource === fieldState.b) {
            // The field value and w are both set from the same index, so they stay in step.
            fieldState.c(n0.z0_2.e(fieldState.n().a, index))
            fieldState.w = l0_2(index)
          }
        }
      }
      else -> {
        val imageGenerator = backgroundTaskManagerState as t_2
        val holder = commentBoxState as y_2
        val runner = label as l3_2
        val innerComposable = owner as w2_2
        // runner.e is set before the chain and state are built from runner, and before runner.a
        // starts it.
        runner.e = y_2.X(holder, imageGenerator, momentId)
        val hoverState = source as w0_2
        val chain = a6.p_2(holder, runner, hoverState, innerComposable)
        val state = b1.m0_2(holder, runner, imageGenerator, 5)
        runner.a(chain, state)
      }
    }
  }
}
