package app.chat.ui7;

import android.content.Context;

import com.misatia.chat.data.AddedAgent;

import java.util.List;

import app.backdrop.AstroColors;

import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q8_2;
import app.chat.coroutines2.r8_2;

import u.b1_2;
import u.i0_2;
import u.x0_2;
import u.y0_2;

import x0.g0_2;
import x0.n1_2;
import x0.q2;
import x0.z0_2;

import z2.m0_2;

/**
 * Renders one row for agents.get(index). An index at or past the list size throws
 * IndexOutOfBoundsException.
 */
public final class AddedAgentItem implements x7.g_2 {
    public final List agents;
    public final AstroColors theme;
    public final z0_2 enabledState;
    public final Context context;
    public final z0_2 clickState;
    public final z0_2 labelState;

    public AddedAgentItem(List list, AstroColors astroColors, z0_2 mutableState, Context context, z0_2 mutableState2, z0_2 mutableState3) {
        this.agents = list;
        this.theme = astroColors;
        this.enabledState = mutableState;
        this.context = context;
        this.clickState = mutableState2;
        this.labelState = mutableState3;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        w.c_2 itemScope = (w.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        x0.k_2 composer = (x0.k_2) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // Bits 1–2 carry the scope state and bits 4–5 the index state. They are filled from the
        // composer only when the caller left them at 0.
        if ((changedFlags & 6) == 0) {
            flags = (((g0_2) composer).f(itemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= ((g0_2) composer).d(intValue) ? 32 : 16;
        }
        // The row is skipped only when bits 1, 4 and 7 are set and bit 0 is clear. For example,
        // changedFlags 0x80 with both unchanged gives 0x80|2|16 = 146, which skips. changedFlags 0
        // gives 18, which runs.
        boolean shouldRun = (flags & 0x93) != 146;
        int skipFlag = flags & 1;
        g0_2 composerImpl = (g0_2) composer;
        if (composerImpl.V(skipFlag, shouldRun)) {
            AddedAgent addedAgent = (AddedAgent) this.agents.get(intValue);
            composerImpl.e0(-1099813726);
            o1.q_2 weightModifier = b1_2.d(o1.n_2.a, 1.0F);
            AstroColors astroColors = this.theme;
            long surface = astroColors.surface;
            float padding = 16;
            o1.q_2 backgroundModifier = o.o_2.g(weightModifier, surface, b0.e_2.a(padding));
            // ActionHandler is rebuilt when the agent, enabledState or context changes. clickState
            // and labelState are captured only at creation.
            boolean changed = composerImpl.f(addedAgent) | composerImpl.f(this.enabledState) | composerImpl.h(this.context);
            Object nextSlot = composerImpl.Q();
            if (changed || nextSlot == x0.j_2.a) {
                ActionHandler actionHandler = new ActionHandler(addedAgent, this.context, this.clickState, this.labelState, this.enabledState, 0);
                composerImpl.o0(actionHandler);
                nextSlot = actionHandler;
            }
            o1.q_2 clickableModifier = u.c_2.q(o.o_2.l(backgroundModifier, false, null, (x7.a_2) nextSlot, 15), padding);
            o1.h_2 verticalAlignment = o1.b_2.r;
            y0_2 rowPolicy = x0_2.a(u.i_2.a, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            n1_2 currentLocals = composerImpl.l();
            o1.q_2 materialized = o1.a_2.c(clickableModifier, composer);
            o2.f_2.g.getClass();
            o2.y_2 constructor = o2.e_2.b;
            composerImpl.h0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.r0();
            }
            x0.r_2.G(rowPolicy, composer, o2.e_2.e);
            x0.r_2.G(currentLocals, composer, o2.e_2.d);
            x0.r_2.w(composer, compositeKeyHash, o2.e_2.f);
            x0.r_2.C(composer, o2.e_2.g);
            x0.r_2.G(materialized, composer, o2.e_2.c);
            String name = addedAgent.getName();
            q2 typographyLocal = r8_2.a;
            g0_2 typographyComposer = (g0_2) composer;
            m0_2 nameStyle = ((q8_2) typographyComposer.j(typographyLocal)).j;
            long textPrimary = astroColors.textPrimary;
            d3.k_2 fontWeight = d3.k_2.k;
            // The weight passed below must be positive. 1.0F passes.
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            j7_2.b(name, new i0_2(1.0F, true), textPrimary, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 1572864, 0,
                    131000);
            m0_2 labelStyle = ((q8_2) typographyComposer.j(typographyLocal)).l;
            j7_2.b("打开手帐", null, astroColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0,
                    131066);
            // This closes the h0 row node first, then the e0 opened above. Keep the reverse order.
            composerImpl.q(true);
            composerImpl.q(false);
        } else {
            composerImpl.Y();
        }
        return j7.e0_2.a;
    }
}
