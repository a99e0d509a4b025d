/*
 * Binds a name string and a no-argument callback into a composable lambda that renders one of five
 * screen parts, picked by kind. invoke casts the first argument to Composer and checks the second
 * is an Integer without using it. It then passes name, callback, composer and a fixed r_2.I value
 * to the chosen function.
 */
package app.auth.ui;

import app.agents.ui.AgentScreensKt;

import app.chat.ui5.ChatComponentsKt;

import app.moments.ui.MomentsScreensKt;

import app.settings.AboutScreenKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaInvoker implements Function2 {
    /**
     * 0 gives TrialExpiredCard, 1 showImageChip, 2 renderSectionTitle and 3 AuthorMomentsScreen.
     * Any other value, including negatives, reaches showSettingsRow.
     */
    public final int kind;
    public final String name;
    public final Function0 block;

    /**
     * The third int is discarded; kind alone selects the branch.
     */
    public MediaInvoker(String name, Function0 block, int unused, int kind) {
        this.kind = kind;
        this.name = name;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer fn = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                AuthScreensKt.TrialExpiredCard(this.name, this.block, fn, r_2.I(1));
                break;
            case 1:
                // This branch passes r_2.I(49) and the default passes r_2.I(391); the other three
                // kinds pass r_2.I(1).
                app.audio.AppComponentsKt.showImageChip(this.name, this.block, fn, r_2.I(49));
                break;
            case 2:
                AgentScreensKt.renderSectionTitle(this.name, this.block, fn, r_2.I(1));
                break;
            case 3:
                MomentsScreensKt.AuthorMomentsScreen(this.name, this.block, fn, r_2.I(1));
                break;
            default:
                AboutScreenKt.showSettingsRow(this.name, this.block, fn, r_2.I(391));
                break;
        }
        return Unit.INSTANCE;
    }
}
