/*
 * Composable function object with two bodies, chosen by tag, which the constructor sets. Tag 0
 * casts its twelve stored values back to collections and functions and passes them with the
 * composer to ChatScreensKt.RoomListScreen. Tag 1 emits one layout node. That node holds a
 * progress indicator while the visibility state is true, and otherwise a q5_2 button whose click
 * action is a remembered ChatActionLambda over the scope and all ten state holders. Both bodies
 * share the same Object fields, so each field's real type depends on tag.
 */
package app.chat.home;

import app.agents.ui.ChatActionLambda;

import app.backdrop.AstroColors;

import app.chat.ui7.AgentDetailLambda;

import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;



import o2.y_2;

import app.chat.coroutines2.o5_2;
import app.chat.coroutines2.q5_2;

import u.b1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import x0.r_2;
import androidx.compose.runtime.MutableState;

/**
 * Each field's type is fixed by the constructor that ran. For tag 0 the fields hold a Set, Maps, a
 * List and functions; for tag 1 they hold the theme colors, a coroutine scope and MutableState
 * holders. invoke casts them back to match.
 */
public final class ChatScreenLambda implements Function2 {
   public final Object action;
   public final Object callback;
   public final Object colors;
   public final Object dismiss;
   public final Object footer;
   public final Object handler;
   public final Object header;
   public final Object items;
   public final Object list;
   public final Object sheet;
   public final Object state;
   public final int tag;
   public final Object visibility;

   /**
    * Builds the tag 0 variant; invoke passes all twelve values to RoomListScreen in this same
    * order.
    */
   public ChatScreenLambda(Set items, Map colors, LinkedHashMap state, List list, Map visibility, Function1 handler, Function1 callback, Function0 action, Function0 dismiss, Function1 header, Function1 footer, Function1 sheet, int flags) {
      this.tag = 0;
      this.items = items;
      this.colors = colors;
      this.state = state;
      this.list = list;
      this.visibility = visibility;
      this.handler = handler;
      this.callback = callback;
      this.action = action;
      this.dismiss = dismiss;
      this.header = header;
      this.footer = footer;
      this.sheet = sheet;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (tag) {
         case 0: {
            Set itemSet = (Set)items;
            Map colorMap = (Map)colors;
            LinkedHashMap stateMap = (LinkedHashMap)state;
            List listValue = (List)list;
            Map visibilityMap = (Map)visibility;
            Function1 handlerFn = (Function1)handler;
            Function1 callbackFn = (Function1)callback;
            Function0 actionFn = (Function0)action;
            Function0 dismissFn = (Function0)dismiss;
            Function1 headerFn = (Function1)header;
            Function1 footerFn = (Function1)footer;
            Function1 sheetFn = (Function1)sheet;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            // The changed flags given to RoomListScreen come from a fixed constant, not from
            // changedArg.
            int changed = r_2.I(113270833);
            ChatScreensKt.RoomListScreen(itemSet, colorMap, stateMap, listValue, visibilityMap, handlerFn, callbackFn, actionFn, dismissFn, headerFn, footerFn, sheetFn, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            // In the tag 1 form, items holds the theme colors and colors holds the coroutine
            // scope. The other ten fields are all MutableState holders.
            AstroColors themeColors = (AstroColors)items;
            CoroutineScope scope = (CoroutineScope)colors;
            MutableState visibilityState = (MutableState)visibility;
            MutableState stateHolder = (MutableState)state;
            MutableState listState = (MutableState)list;
            MutableState handlerState = (MutableState)handler;
            MutableState callbackState = (MutableState)callback;
            MutableState headerState = (MutableState)header;
            MutableState footerState = (MutableState)footer;
            MutableState sheetState = (MutableState)sheet;
            MutableState actionState = (MutableState)action;
            MutableState dismissState = (MutableState)dismiss;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            boolean shouldCompose;
            // Low bits equal to 2 mean the caller reports no change, so the body may be skipped.
            // For example, changed = 6 gives 6 & 3 = 2, so nothing is forced, while changed = 7
            // gives 3 and the body runs.
            if ((changed & 3) == 2) {
               shouldCompose = false;
            } else {
               shouldCompose = true;
            }

            Composer composerImpl = (Composer)composer;
            // Skips the group when the inputs did not change.
            if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
               androidx.compose.ui.Modifier modifier = o1.n_2.a;
               androidx.compose.ui.Modifier sizedModifier = b1_2.n(modifier, 44);
               androidx.compose.ui.layout.MeasurePolicy measurePolicy = u.o_2.d(o1.b_2.l, false);
               int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
               CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
               androidx.compose.ui.Modifier materializedModifier = o1.a_2.c(sizedModifier, composer);
               o2.f_2.g.getClass();
               y_2 nodeFactory = o2.e_2.b;
               // On the first composition the node is created from the factory; on later passes
               // the existing node is reused. The setup calls below must stay between this call
               // and endNode.
               composerImpl.startReusableNode();
               if (composerImpl.getInserting()) {
                  composerImpl.createNode(nodeFactory);
               } else {
                  composerImpl.useNode();
               }

               // These five calls hand the measure policy, the composition locals, the key hash
               // and the materialized modifier to the node that was just started.
               r_2.G(measurePolicy, composer, o2.e_2.e);
               r_2.G(localMap, composer, o2.e_2.d);
               r_2.w(composer, compositeKeyHash, o2.e_2.f);
               r_2.C(composer, o2.e_2.g);
               r_2.G(materializedModifier, composer, o2.e_2.c);
               // A progress indicator while the flag is set, otherwise the action button.
               if ((Boolean)visibilityState.getValue()) {
                  // Each branch has its own replace group with a distinct key, so switching
                  // between indicator and button replaces that slot's contents.
                  composerImpl.startReplaceGroup(-1645552901);
                  o5_2.a(b1_2.n(modifier, 20), themeColors.getAccent(), 2, 0L, 0, 0.0F, composer, 390, 56);
                  composerImpl.endReplaceGroup();
               } else {
                  composerImpl.startReplaceGroup(-1645271824);
                  // The action is rebuilt only when the scope instance changed or the remembered
                  // slot holds x0.j_2.a. A change to any MutableState holder alone does not
                  // rebuild it, so recompositions keep the same action object.
                  boolean scopeChanged = composerImpl.changedInstance(scope);
                  Object cached = composerImpl.rememberedValue();
                  Object onAction;
                  if (!scopeChanged && cached != x0.j_2.a) {
                     onAction = cached;
                  } else {
                     onAction = new ChatActionLambda(scope, stateHolder, listState, handlerState, visibilityState, callbackState, headerState, footerState, sheetState, actionState, dismissState);
                     composerImpl.updateRememberedValue(onAction);
                  }

                  // The button's content is a composable lambda built from AgentDetailLambda
                  // variant 3, using the theme colors and the handler and state holders.
                  q5_2.e((Function0)onAction, null, false, null, null, null, i1.m_2.d(-695572006, new AgentDetailLambda(3, themeColors, handlerState, stateHolder), composer), composer, 1572864, 62);
                  composerImpl.endReplaceGroup();
               }

               composerImpl.endNode();
            } else {
               // When execution is skipped, the whole node group is kept as is, so the previously
               // emitted indicator or button stays in place.
               composerImpl.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Builds the tag 1 variant. The parameters reuse the field names, so items receives the theme
    * colors, colors the scope, and the rest the state holders.
    */
   public ChatScreenLambda(AstroColors items, CoroutineScope colors, MutableState visibility, MutableState state, MutableState list, MutableState handler, MutableState callback, MutableState header, MutableState footer, MutableState sheet, MutableState action, MutableState dismiss) {
      this.tag = 1;
      this.items = items;
      this.colors = colors;
      this.visibility = visibility;
      this.state = state;
      this.list = list;
      this.handler = handler;
      this.callback = callback;
      this.header = header;
      this.footer = footer;
      this.sheet = sheet;
      this.action = action;
      this.dismiss = dismiss;
   }
}
