/*
 * Renders a settings section, or a whole about page, depending on which constructor built it. In
 * mode 0 it opens a vertical column node, optionally shows a first button when the title is not
 * blank, always shows a second button, and closes the node. In mode 1 it forwards the title and
 * both callbacks to the about page with forced flags.
 */
package app.chat.ui6;

import app.settings.AboutScreenKt;

import compose.layout.Arrangement;
import compose.layout.ColumnLayout;
import compose.layout.ColumnMeasurePolicy;
import app.chat.coroutines2.AlertDialog;
import compose.node.ComposeUiNodeSetters;
import compose.node.NodeFactory;
import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import compose.ui.Alignment;
import compose.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import compose.ui.ModifierMaterializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import text.StringUtils;

public final class SettingsSectionContent implements Function2 {

    // 0 renders the section's buttons, otherwise the whole page is recomposed.
    public final int mode;
    public final String title;
    public final Function0 firstItem;
    public final Function0 secondItem;

    /**
     * This constructor always selects mode 0.
     */
    public SettingsSectionContent(String title, Function0 firstItem, Function0 secondItem) {
        this.mode = 0;
        this.title = title;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // A low-bit pattern of 2 means no change is reported. That lets the composer skip
                // the whole column.
                boolean changedParams = (changed & 3) != 2;
                int force = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changedParams, force)) {
                    // Children are stacked from the top and aligned to the start.
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.TOP, Alignment.START, composer, 0);
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifier = ModifierMaterializer.materialize(EmptyModifier.INSTANCE, composer);
                    NodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                    // A node is created while inserting and reused on recomposition, and the
                    // setters then apply to whichever node is current.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUtils.set(columnPolicy, composer, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                    ComposeUtils.set(locals, composer, ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP);
                    ComposeUtils.setKeyHash(composer, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                    ComposeUtils.init(composer, ComposeUiNodeSetters.INIT_NODE);
                    ComposeUtils.set(modifier, composer, ComposeUiNodeSetters.SET_MODIFIER);
                    // Each branch opens a replace group with its own key. Switching between a
                    // blank and a non-blank title then replaces the group's contents instead of
                    // mismatching slots. Both branches share the single endReplaceGroup that
                    // follows.
                    if (!StringUtils.isBlank(this.title)) {
                        composerImpl.startReplaceGroup(1301477097);
                        AlertDialog.show(firstItem, null, false, null, null, null, CompanionScreensKt.statRowLambda, composer, 805306368, 510);
                    } else {
                        composerImpl.startReplaceGroup(1275769045);
                    }
                    composerImpl.endReplaceGroup();
                    // The second button sits outside the conditional group, so it is emitted
                    // whatever the title is.
                    AlertDialog.show(secondItem, null, false, null, null, null, CompanionScreensKt.footerLambda, composer, 805306368, 510);
                    // Closes the column opened above, so later content does not become its child.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                // The fixed value 385 is run through updateChangedFlags for the about page. The
                // incoming changed value is not used.
                int flags = ComposeUtils.updateChangedFlags(385);
                AboutScreenKt.AboutPage(this.title, firstItem, secondItem, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always selects mode 1, and its flags argument is not stored.
     */
    public SettingsSectionContent(String title, Function0 firstItem, Function0 secondItem, int flags) {
        this.mode = 1;
        this.title = title;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }
}
