/*
 * Emits one of two backdrop composables as Compose content. Variant 0 draws a glass panel whose
 * inner content is a ChatComposables built from the colors and eight callbacks. Variant 1 draws a
 * SkyBackground whose inner content is a ProfileContent built from strings, a Context, a
 * CoroutineScope, a launcher and two MutableStates. Each inner object is passed to i1.m_2.d with a
 * fixed integer key and the composer. Both variants skip their body when the composer allows it.
 * The generic fields are shared, so a field's runtime type depends on the constructor used.
 */
package app.chat.ui5;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.chat.ui3.ChatComposables;
import app.chat.ui6.CompanionScreensKt;
import com.skydoves.cloudy.Sky;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.backdrop.AstroColors;
import app.backdrop.BackdropKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Composable content lambda; variant 0 draws a glass panel, variant 1 a sky background.
 */
public final class SkyContent implements Function2 {

    /**
     * Used by both variants: given to ChatComposables in variant 0 and to ProfileContent in
     * variant 1.
     */
    public final AstroColors colors;

    /**
     * Holds a Function0 in variant 0 (the constructor's state argument) and the drawerState
     * MutableState in variant 1.
     */
    public final Object visibleState;

    /**
     * Holds a Function0 in variant 0 and a CoroutineScope in variant 1.
     */
    public final Object sheetState;

    /**
     * Holds a Function0 in variant 0 and a Context in variant 1.
     */
    public final Object context;

    /**
     * Holds a Function0 in variant 0 and a String in variant 1.
     */
    public final Object title;

    /**
     * Holds a Function0 in variant 0 (the constructor's visibleState argument) and a MutableState
     * in variant 1.
     */
    public final Object enabledState;

    /**
     * Holds a Function0 in variant 0 and the Sky passed to SkyBackground in variant 1.
     */
    public final Object sky;

    /**
     * Holds a Function0 in variant 0 and a String in variant 1.
     */
    public final Object subtitle;

    /**
     * Holds a Function0 in variant 0 and an ActivityResultLauncher in variant 1.
     */
    public final Object fileChooser;

    public final int variant;

    /**
     * Builds variant 0. The visibleState parameter is stored in enabledState and state in
     * visibleState; ChatComposables receives them in field order.
     */
    public SkyContent(AstroColors colors, Function0 sky, Function0 title, Function0 subtitle, Function0 context, Function0 sheetState, Function0 fileChooser, Function0 visibleState, final Function0 state) {
        this.variant = 0;
        this.colors = colors;
        this.sky = sky;
        this.title = title;
        this.subtitle = subtitle;
        this.context = context;
        this.sheetState = sheetState;
        this.fileChooser = fileChooser;
        this.enabledState = visibleState;
        this.visibleState = state;
    }

    /**
     * Unboxes the changed flags for the typed overload; every branch returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            case 1: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            default: {
                this.invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                // The body runs unless the composer may skip, which it may only when the low two
                // bits of changed equal 2. For example, changed 2 allows skipping and changed 0
                // forces the body to run.
                boolean parametersChanged = (changed & 3) != 2;
                int changedBit = changed & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(parametersChanged, changedBit)) {
                    // ChatComposables receives the nine captured values in the same order as the
                    // fields, each cast back to Function0 except colors.
                    BackdropKt.drawGlassPanelWithComposer(b0.e_2.a(14),
                            u.c_2.s(u.b1_2.s(o1.n_2.a, 110, 140), 0.0F, 4, 1),
                            0.88f,
                            0.0f,
                            null,
                            i1.m_2.d(389631130, new ChatComposables(
                                    this.colors,
                                    (Function0) this.sky,
                                    (Function0) this.title,
                                    (Function0) this.subtitle,
                                    (Function0) this.context,
                                    (Function0) this.sheetState,
                                    (Function0) this.fileChooser,
                                    (Function0) this.enabledState,
                                    (Function0) this.visibleState), composer),
                            composer,
                            1573296,
                            56);
                } else {
                    impl.skipToGroupEnd();
                }
                break;
            }
            // Any non-zero variant lands here. The Sky goes to SkyBackground, and the remaining
            // values are cast back to their variant-1 types for ProfileContent.
            default: {
                boolean parametersChanged = (changed & 3) != 2;
                int changedBit = changed & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(parametersChanged, changedBit)) {
                    CompanionScreensKt.SkyBackground((Sky) this.sky,
                            b0.e_2.a(22),
                            u.b1_2.d(o1.n_2.a, 1.0F),
                            i1.m_2.d(658329381, new ProfileContent(
                                (String) this.title,
                                this.colors,
                                (String) this.subtitle,
                                (Context) this.context,
                                (CoroutineScope) this.sheetState,
                                (androidx.activity.result.ActivityResultLauncher) this.fileChooser,
                                (MutableState) this.enabledState,
                                (MutableState) this.visibleState
                            ), composer),
                    composer,
                            3456);
                } else {
                    impl.skipToGroupEnd();
                }
                break;
            }
        }
    }

    /**
     * Builds variant 1. drawerState is stored in visibleState, so ProfileContent receives it as
     * its last argument.
     */
    public SkyContent(Sky sky, String title, AstroColors colors, String subtitle, Context context, CoroutineScope sheetState, androidx.activity.result.ActivityResultLauncher fileChooser, MutableState enabledState, final MutableState drawerState) {
        this.variant = 1;
        this.sky = sky;
        this.title = title;
        this.colors = colors;
        this.subtitle = subtitle;
        this.context = context;
        this.sheetState = sheetState;
        this.fileChooser = fileChooser;
        this.enabledState = enabledState;
        this.visibleState = drawerState;
    }
}
