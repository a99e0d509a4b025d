/*
 * Runs ChatComposeKt.ActionSheet as Compose content, using the captured visibility flag, enabled
 * flag and eight callbacks. invoke(Object, Object) unboxes the changed argument and hands off to
 * invoke(Composer, int). That method ignores the argument and instead passes the captured flags,
 * with the low bit set, through x0.r_2.I. Both variant branches make the same call, so the variant
 * does not change the output.
 */
package app.chat.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {

    public final boolean visible;

    public final Function0 onDismiss;

    public final Function0 onGallery;

    public final Function0 onFile;

    public final Function0 onDocument;

    public final Function0 onVoice;

    public final Function0 onCamera;

    public final Function0 onSessions;

    public final Function0 onProfile;

    /**
     * The caller's changed value, captured at construction. For example, 4 becomes 5 after OR with
     * 1, before it reaches x0.r_2.I.
     */
    public final int flags;

    public final boolean enabled;

    /**
     * Any int works: 0 and every other value run the same ActionSheet call.
     */
    public final int variant;

    /**
     * The two flags and the eight callbacks are ActionSheet's, and ActionSheet receives them in
     * that same order, so changing the parameter order changes which button runs which action.
     */
    public ParamsLambda(final boolean visible, final boolean enabled, final Function0 onDismiss, Function0 onGallery, final Function0 onFile, Function0 onDocument, Function0 onVoice, Function0 onCamera, Function0 onSessions, Function0 onProfile, int changed, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onGallery = onGallery;
        this.onFile = onFile;
        this.onDocument = onDocument;
        this.onVoice = onVoice;
        this.onCamera = onCamera;
        this.onSessions = onSessions;
        this.onProfile = onProfile;
        this.flags = changed;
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

    /**
     * The changed value Compose passes in is unused; the recomposition flags come from the
     * captured value instead.
     */
    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                ChatComposeKt.ActionSheet(this.visible,
                    this.enabled,
                    this.onDismiss,
                    this.onGallery,
                    this.onFile,
                    this.onDocument,
                    this.onVoice,
                    this.onCamera,
                    this.onSessions,
                    this.onProfile,
                    composer,
                    x0.r_2.I(this.flags | 1));
                break;
            }
            default: {
                ChatComposeKt.ActionSheet(this.visible,
                        this.enabled,
                        this.onDismiss,
                        this.onGallery,
                        this.onFile,
                        this.onDocument,
                        this.onVoice,
                        this.onCamera,
                        this.onSessions,
                        this.onProfile,
                        composer,
                        x0.r_2.I(this.flags | 1));
                break;
            }
        }
    }
}
