package app.backdrop;

import app.chat.coroutines2.ThemeColors;
import app.chat.coroutines2.ThemeProvider;
import app.chat.coroutines2.Typography;
import app.chat.coroutines2.Widgets;

import app.chat.util.MathUtil;
import app.chat.util.TraceCompat;

import app.settings.SettingsItemKt;

import kotlin.Function;
import kotlin.Unit;

import compose.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import font.resolve.ColorValues;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import styling.TextStyle;

import ui.Modifier2;

/**
 * Three composable bodies chosen by kind: 0 provides theme and typography, 1 draws a panel, 2
 * draws a settings value item. onNavigateBack and dispatchLambda hold a different type for each
 * kind.
 */
public final class ThemeLambda implements Function2 {
    public final int kind;
    public final float animatedValue;
    public final Function dispatchLambda;
    public final Object onNavigateBack;

    /**
     * The trailing int is not stored.
     */
    public ThemeLambda(float f, Function1 function1, Function0 function0, int i) {
        this.kind = 2;
        this.animatedValue = f;
        this.onNavigateBack = function1;
        this.dispatchLambda = function0;
    }

    public ThemeLambda(Modifier2 modifier2, float f, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.onNavigateBack = modifier2;
        this.animatedValue = f;
        this.dispatchLambda = composableLambda;
    }

    public ThemeLambda(ThemeColors colors, float f, ComposableLambda composableLambda) {
        this.kind = 0;
        this.onNavigateBack = colors;
        this.animatedValue = f;
        this.dispatchLambda = composableLambda;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ThemeColors colors = (ThemeColors) this.onNavigateBack;
                ComposableLambda content = (ComposableLambda) this.dispatchLambda;
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // Low bits equal to 2 mean the inputs are unchanged, so the body may be skipped
                // unless bit 0 forces it to run.
                boolean changed = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // Every text size scales with the clamped factor.
                    float scale = MathUtil.clamp(this.animatedValue, 0.8F, 1.3F);
                    ColorValues heading = ColorValues.heading;
                    // Example: a factor of 1.5 clamps to 1.3, giving a headline size of 26 and a
                    // line height of 33.8.
                    long headlineSize = TraceCompat.packTextUnit(20 * scale, 4294967296L);
                    long headlineLineHeight = TraceCompat.packTextUnit(26 * scale, 4294967296L);
                    // Letter spacing stays fixed and does not follow the scale factor.
                    long headlineSpacing = TraceCompat.spacingFromDouble(-0.5);
                    TextStyle headline = new TextStyle(0L, headlineSize, heading, headlineSpacing, 0, headlineLineHeight, 16646009);
                    long titleSize = TraceCompat.packTextUnit(17 * scale, 4294967296L);
                    long titleLineHeight = TraceCompat.packTextUnit(23 * scale, 4294967296L);
                    long titleSpacing = TraceCompat.spacingFromDouble(-0.2);
                    TextStyle title = new TextStyle(0L, titleSize, heading, titleSpacing, 0, titleLineHeight, 16646009);
                    ColorValues body = ColorValues.body;
                    long bodySize = TraceCompat.packTextUnit(15 * scale, 4294967296L);
                    long bodyLineHeight = TraceCompat.packTextUnit(22 * scale, 4294967296L);
                    long bodySpacing = TraceCompat.spacingFromInt(0);
                    TextStyle bodyStyle = new TextStyle(0L, bodySize, body, bodySpacing, 0, bodyLineHeight, 16646009);
                    long bodySmallSize = TraceCompat.packTextUnit(13 * scale, 4294967296L);
                    long bodySmallLineHeight = TraceCompat.packTextUnit(19 * scale, 4294967296L);
                    // bodySmall sets no spacing and uses its own last argument, unlike the other
                    // four styles.
                    TextStyle bodySmall = new TextStyle(0L, bodySmallSize, body, 0L, 0, bodySmallLineHeight, 16646137);
                    ColorValues caption = ColorValues.caption;
                    long labelSize = TraceCompat.packTextUnit(11 * scale, 4294967296L);
                    long labelLineHeight = TraceCompat.packTextUnit(14 * scale, 4294967296L);
                    long labelSpacing = TraceCompat.spacingFromDouble(0.2);
                    TextStyle label = new TextStyle(0L, labelSize, caption, labelSpacing, 0, labelLineHeight, 16646009);
                    // Typography takes the styles positionally: headline, title, body, bodySmall,
                    // label.
                    ThemeProvider.provide(colors, null, new Typography(headline, title, bodyStyle, bodySmall, label, 14687), content, composer, 0);
                } else {
                    // A skipped group keeps its earlier output and must still be closed here.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier2 modifier = (Modifier2) this.onNavigateBack;
                ComposableLambda content = (ComposableLambda) this.dispatchLambda;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeUtils.updateChangedFlags(433);
                Widgets.panel(modifier, this.animatedValue, content, composer, flags);
                break;
            }
            default: {
                Function1 valueCallback = (Function1) this.onNavigateBack;
                Function0 action = (Function0) this.dispatchLambda;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeUtils.updateChangedFlags(385);
                SettingsItemKt.valueItem(this.animatedValue, valueCallback, action, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
