/*
 * Renders one entry of a lazy list of added agents. It takes the item scope, the row index, the
 * composer and the changed flags, then looks up the agent at that index. It emits one layout node
 * holding the agent's name followed by a fixed label in the accent color. A remembered
 * ActionHandler is built from the agent, the context and the three shared MutableState objects,
 * and it is handed to o.o_2.l as a Function0. Colors come from the captured AstroColors, and text
 * styles come from the Material3 Typography read through r8_2.a.
 */
package app.chat.ui7;

import android.content.Context;

import com.misatia.chat.data.AddedAgent;

import java.util.List;

import app.backdrop.AstroColors;

import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.r8_2;

import u.b1_2;
import u.x0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class AddedAgentItem implements Function4 {
    /**
     * Indexed by the row index passed to invoke, so it must hold AddedAgent entries and cover
     * every index the list asks for; List.get throws on an index out of range.
     */
    public final List agents;
    public final AstroColors theme;
    public final MutableState enabledState;
    public final Context context;
    public final MutableState clickState;
    public final MutableState labelState;

    public AddedAgentItem(List list, AstroColors astroColors, MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3) {
        this.agents = list;
        this.theme = astroColors;
        this.enabledState = mutableState;
        this.context = context;
        this.clickState = mutableState2;
        this.labelState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // Bits 1-2 of the incoming flags describe the item scope; when they are 0 the composer is
        // asked, giving 4 if the scope changed and 2 if not.
        if ((changedFlags & 6) == 0) {
            flags = (((Composer) composer).changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // Bits 4-5 do the same for the index: 32 when it changed, 16 when it did not.
        if ((changedFlags & 0x30) == 0) {
            flags |= ((Composer) composer).changed(intValue) ? 32 : 16;
        }
        // Mask 0x93 keeps bit 0, both "unchanged" codes and bit 7. With incoming flags 128 and
        // neither argument changed, flags is 146 and the body may be skipped; with incoming flags
        // 0 the value is 18, so the body runs.
        boolean shouldRun = (flags & 0x93) != 146;
        int skipFlag = flags & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
            AddedAgent addedAgent = (AddedAgent) this.agents.get(intValue);
            composerImpl.startReplaceGroup(-1099813726);
            androidx.compose.ui.Modifier weightModifier = b1_2.d(o1.n_2.a, 1.0F);
            AstroColors astroColors = this.theme;
            long surface = astroColors.getSurface();
            float padding = 16;
            androidx.compose.ui.Modifier backgroundModifier = o.o_2.g(weightModifier, surface, b0.e_2.a(padding));
            // The agent, enabledState and context are the keys. clickState and labelState are not
            // keys, so a handler kept from an earlier pass keeps the state objects it was first
            // given.
            boolean changed = composerImpl.changed(addedAgent) | composerImpl.changed(this.enabledState) | composerImpl.changedInstance(this.context);
            Object nextSlot = composerImpl.rememberedValue();
            // A new handler is built on the first pass or when a key changes; otherwise the stored
            // instance is reused, so the Function0 identity stays stable across recompositions.
            if (changed || nextSlot == x0.j_2.a) {
                ActionHandler actionHandler = new ActionHandler(addedAgent, this.context, this.clickState, this.labelState, this.enabledState, 0);
                composerImpl.updateRememberedValue(actionHandler);
                nextSlot = actionHandler;
            }
            // The same padding value of 16 feeds both b0.e_2.a above and u.c_2.q here.
            androidx.compose.ui.Modifier clickableModifier = u.c_2.q(o.o_2.l(backgroundModifier, false, null, (Function0) nextSlot, 15), padding);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = o1.b_2.r;
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = x0_2.a(u.i_2.a, verticalAlignment, composer, 48);
            // Long.hashCode folds the 64-bit composite key into an int for the setter below.
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap currentLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = o1.a_2.c(clickableModifier, composer);
            o2.f_2.g.getClass();
            o2.y_2 constructor = o2.e_2.b;
            // The node is created on first insertion and reused on later passes. The calls after
            // it pass the row policy, the composition locals, the key hash and the materialized
            // modifier with their o2.e_2 setters. endNode must close this node before
            // endReplaceGroup closes the group.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            x0.r_2.G(rowPolicy, composer, o2.e_2.e);
            x0.r_2.G(currentLocals, composer, o2.e_2.d);
            x0.r_2.w(composer, compositeKeyHash, o2.e_2.f);
            x0.r_2.C(composer, o2.e_2.g);
            x0.r_2.G(materialized, composer, o2.e_2.c);
            String name = addedAgent.getName();
            ProvidableCompositionLocal typographyLocal = r8_2.a;
            Composer typographyComposer = (Composer) composer;
            androidx.compose.ui.text.TextStyle nameStyle = ((androidx.compose.material3.Typography) typographyComposer.consume(typographyLocal)).getBodyLarge();
            long textPrimary = astroColors.getTextPrimary();
            androidx.compose.ui.text.font.FontWeight fontWeight = d3.k_2.k;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // The name gets u.LayoutWeight.element(1.0F, true) and the bodyLarge style with the
            // textPrimary color and the d3.k_2.k weight.
            j7_2.b(name, u.LayoutWeight.element(1.0F, true), textPrimary, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 1572864, 0,
                    131000);
            androidx.compose.ui.text.TextStyle labelStyle = ((androidx.compose.material3.Typography) typographyComposer.consume(typographyLocal)).getBodySmall();
            // Fixed label in the accent color with the bodySmall style, passed with no modifier.
            j7_2.b("打开手帐", null, astroColors.getAccent(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0,
                    131066);
            composerImpl.endNode();
            composerImpl.endReplaceGroup();
        } else {
            // Taken when shouldExecute declines; the group's previous output is kept.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
