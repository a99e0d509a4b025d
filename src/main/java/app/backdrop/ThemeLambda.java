/*
 * Replays one of three composable calls as a Function2, selected by a kind fixed in the
 * constructor. Kind 0 builds a scaled typography and provides it with a ColorScheme through
 * ThemeProvider, kind 1 forwards to Widgets.panel, and any other kind forwards to
 * SettingsItemKt.valueItem. The float animatedValue reaches every path: as a text scale factor in
 * kind 0 and as a plain argument elsewhere. The onNavigateBack and dispatchLambda slots change
 * type with kind, so the casts in invoke must match the constructor that filled them.
 */
package app.backdrop;

import androidx.compose.material3.ColorScheme;
import app.chat.coroutines2.ThemeProvider;
import app.chat.coroutines2.Widgets;

import app.chat.util.MathUtil;
import androidx.compose.ui.unit.TextUnitKt;

import app.settings.SettingsItemKt;

import kotlin.Function;
import kotlin.Unit;

import compose.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import font.resolve.ColorValues;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.text.TextStyle;
import styling.TextStyles;

import androidx.compose.ui.Modifier;

public final class ThemeLambda implements Function2 {
    public final int kind;
    public final float animatedValue;
    public final Function dispatchLambda;
    public final Object onNavigateBack;

    /**
     * Kind 2: onNavigateBack holds the value callback and dispatchLambda holds the action.
     */
    public ThemeLambda(float f, Function1 function1, Function0 function0, int i) {
        this.kind = 2;
        this.animatedValue = f;
        this.onNavigateBack = function1;
        this.dispatchLambda = function0;
    }

    /**
     * Kind 1: onNavigateBack holds the Modifier and dispatchLambda holds the panel content.
     */
    public ThemeLambda(Modifier modifier2, float f, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.onNavigateBack = modifier2;
        this.animatedValue = f;
        this.dispatchLambda = composableLambda;
    }

    /**
     * Kind 0: onNavigateBack holds the color scheme and dispatchLambda holds the themed content.
     */
    public ThemeLambda(ColorScheme colors, float f, ComposableLambda composableLambda) {
        this.kind = 0;
        this.onNavigateBack = colors;
        this.animatedValue = f;
        this.dispatchLambda = composableLambda;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ColorScheme colors = (ColorScheme) this.onNavigateBack;
                ComposableLambda content = (ComposableLambda) this.dispatchLambda;
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // changed is true unless the low two bits of the incoming mask equal 2; it goes to
                // shouldExecute together with bit 0 of the same mask.
                boolean changed = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // Every text size scales with the clamped factor.
                    float scale = MathUtil.clamp(this.animatedValue, 0.8F, 1.3F);
                    FontWeight heading = ColorValues.heading;
                    // Worked example: an animatedValue of 1.5 clamps to 1.3, giving a headline
                    // size of 26 on a line height of 33.8, and 0.5 clamps to 0.8, giving a body
                    // size of 12 on 17.6.
                    long headlineSize = TextUnitKt.pack(4294967296L, 20 * scale);
                    long headlineLineHeight = TextUnitKt.pack(4294967296L, 26 * scale);
                    // Letter spacing comes from fixed getSp values and does not follow the scale.
                    long headlineSpacing = TextUnitKt.getSp(-0.5);
                    TextStyle headline = TextStyles.of(0L, headlineSize, heading, headlineSpacing, 0, headlineLineHeight, 16646009);
                    long titleSize = TextUnitKt.pack(4294967296L, 17 * scale);
                    long titleLineHeight = TextUnitKt.pack(4294967296L, 23 * scale);
                    long titleSpacing = TextUnitKt.getSp(-0.2);
                    TextStyle title = TextStyles.of(0L, titleSize, heading, titleSpacing, 0, titleLineHeight, 16646009);
                    FontWeight body = ColorValues.body;
                    long bodySize = TextUnitKt.pack(4294967296L, 15 * scale);
                    long bodyLineHeight = TextUnitKt.pack(4294967296L, 22 * scale);
                    long bodySpacing = TextUnitKt.getSp(0);
                    TextStyle bodyStyle = TextStyles.of(0L, bodySize, body, bodySpacing, 0, bodyLineHeight, 16646009);
                    long bodySmallSize = TextUnitKt.pack(4294967296L, 13 * scale);
                    long bodySmallLineHeight = TextUnitKt.pack(4294967296L, 19 * scale);
                    // bodySmall passes 0L letter spacing and a different final argument to
                    // TextStyles.of than the other four styles.
                    TextStyle bodySmall = TextStyles.of(0L, bodySmallSize, body, 0L, 0, bodySmallLineHeight, 16646137);
                    FontWeight caption = ColorValues.caption;
                    long labelSize = TextUnitKt.pack(4294967296L, 11 * scale);
                    long labelLineHeight = TextUnitKt.pack(4294967296L, 14 * scale);
                    long labelSpacing = TextUnitKt.getSp(0.2);
                    TextStyle label = TextStyles.of(0L, labelSize, caption, labelSpacing, 0, labelLineHeight, 16646009);
                    // The five styles go into TextStyles.typography in the order headline, title,
                    // body, bodySmall, label.
                    ThemeProvider.provide(colors, null, TextStyles.typography(headline, title, bodyStyle, bodySmall, label), content, composer, 0);
                } else {
                    // When the composer reports that nothing needs to run, the rest of the group
                    // is skipped and its previous output is kept.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.onNavigateBack;
                ComposableLambda content = (ComposableLambda) this.dispatchLambda;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The panel call gets a fixed changed mask; the Integer argument is only
                // null-checked.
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
