/*
 * Shows a together-days badge as nested layout nodes. An outer row holds a fixed heading, an inner
 * column, and a caption. The inner column holds a second fixed heading above the day count. One
 * node factory and one set of node setters are used for both the row and the column. The row is
 * closed only after the caption, so the column, spacers and caption are all the row's children.
 * The caption depends on whether counting has started.
 */
package app.chat.ui6;

import app.backdrop.AstroColors;

import compose.layout.Arrangement;
import compose.layout.ColumnLayout;
import compose.layout.ColumnMeasurePolicy;
import compose.layout.Layouts;
import compose.layout.RowLayout;
import compose.layout.RowMeasurePolicy;
import compose.layout.SizeModifiers;
import app.chat.coroutines2.LocalTypography;
import app.chat.coroutines2.Text;
import app.chat.coroutines2.Typography;
import compose.node.ComposeUiNodeSetters;
import compose.node.NodeFactory;
import compose.node.NodeInitializer;
import compose.node.NodeSetter;
import androidx.compose.runtime.Applier;
import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import compose.runtime.StringConcat;
import androidx.compose.ui.text.TextStyle;
import compose.ui.Alignment;
import compose.ui.EmptyModifier;
import compose.ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import compose.ui.ModifierMaterializer;

import font.resolve.ColorValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TogetherDaysContent implements Function2 {

    public final AstroColors colors;
    public final boolean started;
    /**
     * Printed as the large number. When started, it is also embedded in the caption.
     */
    public final int days;

    public TogetherDaysContent(AstroColors colors, boolean started, int days) {
        this.colors = colors;
        this.started = started;
        this.days = days;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // A low-bit pattern of 2 means no change is reported. That lets shouldExecute skip the
        // whole badge.
        boolean changedParams = (changed & 3) != 2;
        int force = changed & 1;
        Composer composerImpl = (Composer) composer;
        Applier applier = composerImpl.getApplier();
        if (composerImpl.shouldExecute(changedParams, force)) {
            // The outer row starts its children at the start and centers them vertically.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.START, Alignment.CENTER_VERTICALLY, composer, 0);
            int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier rowModifier = ModifierMaterializer.materialize(emptyModifier, composer);
            // The same factory builds the row and the nested column.
            NodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // Each setter is kept in a local so the column can reuse it later with its own values.
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            ComposeUtils.set(rowPolicy, composer, setMeasurePolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP;
            ComposeUtils.set(rowLocals, composer, setLocals);
            Integer rowKey = rowKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The row's int hash is boxed before it is handed to setKeyHash.
            ComposeUtils.setKeyHash(composer, rowKey, setKeyHash);
            NodeInitializer initNode = ComposeUiNodeSetters.INIT_NODE;
            ComposeUtils.init(composer, initNode);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            ComposeUtils.set(rowModifier, composer, setModifier);
            // One typography local supplies all four text styles below.
            CompositionLocal typographyLocal = LocalTypography.LOCAL;
            TextStyle displayStyle = ((Typography) composerImpl.consume(typographyLocal)).displayStyle;
            AstroColors colors = this.colors;
            Text.show("Us", null, colors.getTextTertiary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, displayStyle, composer, 6, 0, 131066);
            Layouts.Spacer(SizeModifiers.width(emptyModifier, 8), composer);
            HorizontalAlignment centerHorizontally = Alignment.CENTER_HORIZONTALLY;
            // The column centers its children horizontally. Its changed argument is 48, where the
            // row's was 0.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.TOP, centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(emptyModifier, composer);
            // A second node opened before the first is closed. It becomes a child of the row.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeUtils.set(columnPolicy, composer, setMeasurePolicy);
            ComposeUtils.set(columnLocals, composer, setLocals);
            // The column gets its own key hash, read after the row's children were emitted, so it
            // can differ from the row's.
            ComposeUtils.setKeyHash(composer, columnKeyHash, setKeyHash); ComposeUtils.init(composer, initNode);
            ComposeUtils.set(columnModifier, composer, setModifier);
            TextStyle titleStyle = ((Typography) composerImpl.consume(typographyLocal)).titleStyle;
            Text.show("Day", null, colors.getTextTertiary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131066);
            // This is a vertical gap, unlike the horizontal spacers in the row.
            Layouts.Spacer(SizeModifiers.height(emptyModifier, 10), composer);
            int days = this.days;
            // The day count is shown as plain decimal text. For example, 42 shows as 42, with no
            // padding or grouping.
            String dayText = String.valueOf(days);
            TextStyle numberStyle = ((Typography) composerImpl.consume(typographyLocal)).numberStyle;
            Text.show(dayText, null, colors.getAccent(), 0L, ColorValues.PRIMARY, null, 0L, null, 0L, 0, false, 0, 0, numberStyle, composer, 1572864, 0, 131002);
            // Closes only the column. The spacer and caption after it stay inside the row.
            composerImpl.endNode();
            Layouts.Spacer(SizeModifiers.width(emptyModifier, 6), composer);
            // When started, the count is placed between a fixed prefix and suffix through
            // StringConcat. For example, 42 yields the prefix, 42, then the suffix. When not
            // started, a fixed prompt is shown instead.
            String caption = this.started ? StringConcat.concat("\u6211\u4eec\u5728\u4e00\u8d77\u7684\u7b2c ", days, " \u5929")
                    : "\u804a\u804a\uff0c\u624d\u4ece\u7b2c 1 \u5929\u5f00\u59cb\u8ba1\u6570";
            TextStyle captionStyle = ((Typography) composerImpl.consume(typographyLocal)).captionStyle;
            Text.show(caption, null, colors.getTextSecondary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            // Closes the outer row opened at the start.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
