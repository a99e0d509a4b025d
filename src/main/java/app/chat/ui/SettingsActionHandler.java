/*
 * Renders one settings- or agent-related composable body, chosen by a fixed integer, as a
 * Function2 that Compose calls with a Composer and a packed changed-flags Integer. Each instance
 * holds two final fields that are set once in a constructor. switchingField picks the branch, and
 * context is the only data passed on to the chosen composable. Branches that call a screen
 * function directly hand the composer straight through and ignore the flags. The other branches
 * first ask the composer whether to run, then either emit an ActionRow or a q5_2.i call wrapping a
 * static ComposableLambda, or skip to the group end.
 */
package app.chat.ui;

import garnerio.AgentScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import app.agents.ui.MatchScreenKt;
import app.chat.ui7.ExtrasScreens;
import app.chat.ui7.ReminderScreens;
import app.moment.ui.MomentScreens;
import app.settings.AboutScreenKt;
import app.settings.ModelRoutingScreenKt;
import app.settings.ModelSettingsScreenKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.coroutines2.q5_2;
import x0.r_2;

/**
 * One class stands in for 28 distinct composable bodies, and which one an instance acts as is
 * fixed at construction because switchingField is final.
 */
public final class SettingsActionHandler implements Function2 {

   // Selects which composable this handler renders
   public final int switchingField;
   /**
    * Forwarded unchanged as the first argument of whichever composable the chosen branch calls;
    * this class never invokes it itself.
    */
   public final Function0 context;


   /**
    * Both constructors store the same two fields and differ only in parameter order, so callers
    * must match their arguments to the constructor they call.
    */
   public SettingsActionHandler(Function0 context, int switchingField) {
      this.switchingField = switchingField;
      this.context = context;
   }

   public SettingsActionHandler(int ignored, int switchingField, Function0 context) {
      this.switchingField = switchingField;
      this.context = context;
   }

   /**
    * Compose passes the Composer first. The second argument is read only in branches 5, 8 to 12,
    * 15 to 17, 20 and 22 to 25, where it is cast to Number, so its type matters only there. A
    * first argument that is not a Composer throws ClassCastException in every branch.
    */
   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // Dispatch is a plain int switch. Adding a screen means adding a case and building instances
      // with the new index, and reusing an existing index changes what every current caller of
      // that index renders.
      switch(this.switchingField) {
      case 0: {
         Composer composer = (Composer)composerObject;
         // Direct-call branches like this pass the composer on and leave flag handling to the
         // callee. They supply the fixed value from r_2.I exactly as written, and the argument
         // passed to r_2.I varies between branches (7, 1 or 55).
         AgentScreens.CreateAgentScreen(this.context, composer, r_2.I(7));
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerObject;
         MatchScreenKt.MatchScreen(this.context, composer, r_2.I(7));
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)composerObject;
         MatchScreenKt.LaunchSearch(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)composerObject;
         MomentScreens.renderAddReplyButton(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)composerObject;
         ExtrasScreens.ExtrasScreen(this.context, composer, r_2.I(55));
         return Unit.INSTANCE;
      }
      case 5: {
         Composer composer = (Composer)composerObject;
         // Only the low bits of changed are read: bit 0 is passed to shouldExecute as flags, and
         // bits 0 and 1 together decide whether the parameters count as possibly changed.
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         // Render only when the composer does not skip this group
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The content is a static field of ExtrasScreens, so every instance built with index 5
            // shares the same lambda and differs only in context.
            ComposableLambda content = ExtrasScreens.lambdaCaption;
            // q5_2.i receives context, false, four nulls and the content lambda, plus two trailing
            // ints passed as fixed values. The composer goes in the position right after the
            // lambda.
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            // In the skip path this keeps the composer's position in step with the group that
            // would otherwise have been emitted. Returning without it would leave the group's
            // recorded content unconsumed.
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 6: {
         Composer composer = (Composer)composerObject;
         ReminderScreens.reminderListScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 7: {
         Composer composer = (Composer)composerObject;
         ExtrasScreens.StickerPackScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 8: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         // For example, changed = 2 gives (2 & 3) == 2, so parametersChanged is false and flags is
         // 0, which lets the composer skip if it can. changed = 0 or changed = 3 makes
         // parametersChanged true, so the row is emitted.
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // ActionRow receives two fixed strings, context and the constant 54. Branches 8 to 12
            // differ only in those two strings, so changing a row's text means editing the
            // matching case.
            AgentScreensKt.ActionRow("多会话", "新建、切换或删除这个 AI 的本地会话", this.context, composer, 54);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 9: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            AgentScreensKt.ActionRow("声音与实时通话", "专属音色 · 试试给 TA 打个电话", this.context, composer, 54);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 10: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            AgentScreensKt.ActionRow("独立模型配置", "为此 AI 单独设置主模型与备用模型", this.context, composer, 54);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 11: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            AgentScreensKt.ActionRow("临时聊天", "聊天不会保存在你的聊天历史记录中，也不会保存在云端用于训练我们的模型", this.context, composer, 54);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 12: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            AgentScreensKt.ActionRow("人格设定", "称呼 · 关系 · 情绪基线 · 口头禅 · 禁用词", this.context, composer, 54);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 13: {
         Composer composer = (Composer)composerObject;
         AboutScreenKt.ProviderSettingsContent(this.context, composer, r_2.I(7));
         return Unit.INSTANCE;
      }
      case 14: {
         Composer composer = (Composer)composerObject;
         ModelSettingsScreenKt.ModelSettingsScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 15: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token28;
            // Branches 15 to 17, 20 and 22 to 25 are identical apart from which AboutScreenKt
            // lambda they pass. The index chosen at construction alone decides which content
            // appears inside the shared q5_2.i wrapper.
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 16: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token21;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 17: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token31;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 18: {
         Composer composer = (Composer)composerObject;
         // Like the other direct calls, this renders no guard of its own. Whether the screen skips
         // on recomposition is left entirely to PermissionScreen.
         AboutScreenKt.PermissionScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 19: {
         Composer composer = (Composer)composerObject;
         AboutScreenKt.showValidationScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 20: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token41;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 21: {
         Composer composer = (Composer)composerObject;
         // Like the other direct calls, this passes only context and the composer. Any state the
         // routing screen needs must be reachable through context or held by the screen itself.
         ModelRoutingScreenKt.ModelRoutingScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      case 22: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token72;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 23: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.HintContent;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 24: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token68;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 25: {
         Composer composer = (Composer)composerObject;
         int changed = ((Number)changedObject).intValue();
         Composer composerImpl = (Composer)composer;
         if(composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda content = AboutScreenKt.token76;
            q5_2.i(this.context, null, false, null, null, null, content, composer, 805306368, 510);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 26: {
         Composer composer = (Composer)composerObject;
         AboutScreenKt.showUsageScreen(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerObject;
         // Values 0 to 26 each have their own case. Any other switchingField, including negative
         // values and values above 26, lands here and renders VoiceSettingsContent rather than
         // failing.
         AboutScreenKt.VoiceSettingsContent(this.context, composer, r_2.I(1));
         return Unit.INSTANCE;
      }
      }
   }
}
