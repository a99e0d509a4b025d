package app.chat.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Both variants call ActionSheet with identical arguments, so the variant value does not change
 * what is rendered.
 */
public final class ParamsLambda implements Function2 {

    public final boolean flagA;

    public final Function0 actionA;

    public final Function0 actionB;

    public final Function0 actionC;

    public final Function0 actionD;

    public final Function0 actionE;

    public final Function0 actionF;

    public final Function0 actionG;

    public final Function0 actionH;

    public final int flags;

    public final boolean flagB;

    public final int variant;

    /**
     * isLandscape maps to flagA and isChartVisible to flagB. The eight callbacks map in order to
     * actionA through actionH, and ActionSheet receives them in that same order, so changing the
     * parameter order changes which button runs which action.
     */
    public ParamsLambda(final boolean isLandscape, final boolean isChartVisible, final Function0 url, Function0 onGallery, final Function0 onCamera, Function0 onVoice, Function0 onContent, Function0 onSettings, Function0 onHistory, Function0 onReload, int changed, int variant) {
        this.variant = variant;
        this.flagA = isLandscape;
        this.flagB = isChartVisible;
        this.actionA = url;
        this.actionB = onGallery;
        this.actionC = onCamera;
        this.actionD = onVoice;
        this.actionE = onContent;
        this.actionF = onSettings;
        this.actionG = onHistory;
        this.actionH = onReload;
        this.flags = changed;
    }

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
     * The incoming changed value is ignored. The forwarded value is flags | 1; for example, flags
     * 0 forwards 1.
     */
    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                ChatComposeKt.ActionSheet(this.flagA,
                    this.flagB,
                    this.actionA,
                    this.actionB,
                    this.actionC,
                    this.actionD,
                    this.actionE,
                    this.actionF,
                    this.actionG,
                    this.actionH,
                    composer,
                    x0.r_2.I(this.flags | 1));
                break;
            }
            default: {
                ChatComposeKt.ActionSheet(this.flagA,
                        this.flagB,
                        this.actionA,
                        this.actionB,
                        this.actionC,
                        this.actionD,
                        this.actionE,
                        this.actionF,
                        this.actionG,
                        this.actionH,
                        composer,
                        x0.r_2.I(this.flags | 1));
                break;
            }
        }
    }
}
