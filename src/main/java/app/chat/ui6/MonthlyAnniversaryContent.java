/*
 * Lays out one horizontal row for the monthly anniversary. It shows a fixed heading, then the day
 * of the month or a placeholder, then a countdown or a prompt. It creates or reuses a layout node,
 * sets its measure policy, locals, key hash and modifier, emits three text children separated by
 * spacers, and closes the node. Every text style comes from the typography composition local, and
 * every color comes from the captured colors.
 */
package app.chat.ui6;

import app.backdrop.AstroColors;

import compose.layout.Arrangement;
import compose.layout.Layouts;
import compose.layout.RowLayout;
import compose.layout.RowMeasurePolicy;
import compose.layout.SizeModifiers;
import app.chat.coroutines2.LocalTypography;
import app.chat.coroutines2.Text;
import app.chat.coroutines2.Typography;
import compose.node.ComposeUiNodeSetters;
import compose.node.NodeFactory;
import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import compose.runtime.StringConcat;
import androidx.compose.ui.text.TextStyle;
import compose.ui.Alignment;
import compose.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import compose.ui.ModifierMaterializer;

import font.resolve.ColorValues;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MonthlyAnniversaryContent implements Function2 {

    public final AstroColors colors;
    public final boolean started;
    public final long anniversaryMillis;
    public final int daysLeft;

    /**
     * The parameter order differs from the field order, so callers pass daysLeft first and colors
     * third.
     */
    public MonthlyAnniversaryContent(int daysLeft, long anniversaryMillis, AstroColors colors, boolean started) {
        this.colors = colors;
        this.started = started;
        this.anniversaryMillis = anniversaryMillis;
        this.daysLeft = daysLeft;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // A low-bit pattern of 2 means the caller reports no changes. That lets shouldExecute skip
        // the whole row.
        boolean changedParams = (changed & 3) != 2;
        int force = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(changedParams, force)) {
            // Children start at the row's start and are centered vertically.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.START, Alignment.CENTER_VERTICALLY, composer, 0);
            // The composite key hash is a long. It is folded to an int with Long.hashCode before
            // it is stored on the node.
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier modifier = ModifierMaterializer.materialize(emptyModifier, composer);
            NodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
            // The node is created only while the composer is inserting new content. On
            // recomposition the existing node is reused, and the setters below update it in place.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // These setters must run after the node is created or reused and before any children
            // are emitted, so the children attach to a fully set up row.
            ComposeUtils.set(rowPolicy, composer, ComposeUiNodeSetters.SET_MEASURE_POLICY);
            ComposeUtils.set(locals, composer, ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            ComposeUtils.setKeyHash(composer, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
            ComposeUtils.init(composer, ComposeUiNodeSetters.INIT_NODE);
            ComposeUtils.set(modifier, composer, ComposeUiNodeSetters.SET_MODIFIER);
            CompositionLocal typographyLocal = LocalTypography.LOCAL;
            // Each style is read from the same typography local. Replacing the provided typography
            // therefore restyles all three texts.
            TextStyle displayStyle = ((Typography) composerImpl.consume(typographyLocal)).displayStyle;
            AstroColors colors = this.colors;
            Text.show("Monthly Anniversary", null, colors.getTextTertiary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, displayStyle, composer, 6, 0,
                    131066);
            // Fixed horizontal gap of 6 between the heading and the date.
            Layouts.Spacer(SizeModifiers.width(emptyModifier, 6), composer);
            boolean started = this.started;
            // When started, the anniversary time is formatted as the day of month in the default
            // locale and placed between a fixed prefix and suffix. For example, a time falling on
            // the 14th gives 14 between them. When not started, a fixed placeholder is shown
            // instead.
            String dateText = started
                    ? "\u6bcf\u6708 " + String.valueOf(
                    new SimpleDateFormat("d \u53f7", Locale.getDefault()).format(new Date(anniversaryMillis)))
                    : "\u5c1a\u672a\u5f00\u59cb";
            TextStyle titleStyle = ((Typography) composerImpl.consume(typographyLocal)).titleStyle;
            Text.show(dateText, null, colors.getTextPrimary(), 0L, ColorValues.SECONDARY, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            Layouts.Spacer(SizeModifiers.width(emptyModifier, 4), composer);
            String countdown;
            if (!started) {
                countdown = "\u5148\u804a\u804a\uff0c\u518d\u8bb0\u4e0b\u6bcf\u6708\u7eaa\u5ff5\u65e5";
            } else {
                int daysLeft = this.daysLeft;
                // Zero or a negative daysLeft both show the fixed same-day text. For example, 5
                // produces the prefix, then 5, then the suffix, through StringConcat.
                countdown = daysLeft <= 0 ? "\u5c31\u662f\u4eca\u5929" : StringConcat.concat("\u8fd8\u6709 ", daysLeft, " \u5929");
            }
            TextStyle captionStyle = ((Typography) composerImpl.consume(typographyLocal)).captionStyle;
            Text.show(countdown, null, colors.getTextSecondary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            // Closes the row opened above. Without it, later content would be emitted as children
            // of this row.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
