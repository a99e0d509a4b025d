/*
 * Composable content lambda with three variants. Variant 0 renders a MarketPluginItem card. Any
 * variant other than 0 and 1 renders a ViewState through ViewStateActions. Variant 1, built only
 * by the four-argument constructor, lays out a column holding an avatar, a spacer and a weighted
 * row with a quoted line and a caption. In that variant the primary and secondary fields carry the
 * quote string and the colour set instead of callbacks. Variants 0 and 2 ignore the received
 * change flags.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.audio.AvatarKt;
import app.backdrop.AstroColors;
import ui.actions.ViewState;
import app.ui.actions.ViewStateActions;

import com.misatia.chat.data.models.MarketPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.r8_2;

import u.b1_2;
import u.x0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;


public final class PluginCardLambda implements Function2 {
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;

    /**
     * The changed argument is not stored. For variants 0 and 2, primary and secondary must be
     * Function0 and subject must match the branch, or invoke's casts throw ClassCastException.
     */
    public PluginCardLambda(Object subject, boolean flag, Function0 primary, Function0 secondary, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                AgentScreens.MarketPluginItem((MarketPlugin) this.subject, this.flag, (Function0) this.primary, (Function0) this.secondary, (Composer) composerArg, x0.r_2.I(1));
                break;
            case 1:
                {
                    String name = (String) this.subject;
                    String quote = (String) this.primary;
                    AstroColors colors = (AstroColors) this.secondary;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The low two bits of changed decide whether this may skip. For example,
                    // changed 2 gives shouldRender false and forceFlag 0, so the composer may
                    // skip; changed 1 gives true and 1, so the body runs.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    androidx.compose.runtime.Applier applier = composerImpl.getApplier();
                    // When the composer reports nothing to do, the whole group is skipped at
                    // skipToGroupEnd and no nodes are opened.
                    if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                        // Column: avatar, spacer and a row with the quote
                        androidx.compose.ui.Alignment.Vertical horizontalAlignment = o1.b_2.r;
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = x0_2.a(u.i_2.a, horizontalAlignment, composer, 48);
                        // The long composite key hash is folded to an int with Long.hashCode
                        // before it is stored on the node.
                        int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
                        Modifier.Companion modifier = Modifier.Companion;
                        Modifier columnModifier = o1.a_2.c(modifier, composer);
                        o2.y_2 nodeFactory = o2.e_2.b;
                        // On first composition a new node is created; on recomposition the
                        // existing one is reused. Each start here must be closed by one of the
                        // endNode calls at the bottom.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        o2.d_2 setMeasurePolicy = o2.e_2.e;
                        x0.r_2.G(columnPolicy, composer, setMeasurePolicy);
                        o2.d_2 setLocals = o2.e_2.d;
                        x0.r_2.G(columnLocals, composer, setLocals);
                        Integer columnKeyHashBoxed = columnKeyHash;
                        o2.d_2 setKeyHash = o2.e_2.f;
                        x0.r_2.w(composer, columnKeyHashBoxed, setKeyHash);
                        o2.c_2 applyKeyHash = o2.e_2.g;
                        x0.r_2.C(composer, applyKeyHash);
                        o2.d_2 setModifier = o2.e_2.c;
                        x0.r_2.G(columnModifier, composer, setModifier);
                        // The avatar uses the stored name, size 44, and the flag passed as its
                        // third argument.
                        AvatarKt.AvatarImage(name, 44, this.flag, false, false, null, null, false, null, composer, 48, 504);
                        u.c_2.d(b1_2.r(modifier, 12), composer);
                        // The weight is the constant 1.0, so this check always passes.
                        if (!(1.0F > 0.0)) {
                            v.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Row taking the remaining weight
                        Modifier weight = u.LayoutWeight.element(1.0F, true);
                        androidx.compose.ui.layout.MeasurePolicy rowPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0);
                        int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                        Modifier rowModifier = o1.a_2.c(weight, composer);
                        // The row node is opened inside the column. It reuses the node factory and
                        // setters fetched for the column.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        x0.r_2.G(rowPolicy, composer, setMeasurePolicy);
                        x0.r_2.G(rowLocals, composer, setLocals);
                        a1.b_2.x(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        x0.r_2.G(rowModifier, composer, setModifier);
                        // Wraps the quote in curly quotation marks, so hello becomes “hello”.
                        String quoted = "\u201c" + quote + "\u201d";
                        ProvidableCompositionLocal localTypography = r8_2.a;
                        Composer typographyComposer = (Composer) composer;
                        // Typography is read from the composition local: bodyMedium for the quote
                        // and, below, labelSmall for the caption.
                        androidx.compose.ui.text.TextStyle quoteStyle = ((androidx.compose.material3.Typography) typographyComposer.consume(localTypography)).getBodyMedium();
                        // The quote is drawn in the primary text colour from the stored colour
                        // set.
                        j7_2.b(quoted, null, colors.getTextPrimary(), 0L, null, null, 0L, null, 0L, 2, false, 3, 0, quoteStyle, composer, 0, 24960, 110586);
                        androidx.compose.ui.text.TextStyle captionStyle = ((androidx.compose.material3.Typography) typographyComposer.consume(localTypography)).getLabelSmall();
                        long captionColor = colors.getTextTertiary();
                        // Fixed caption text, drawn in the tertiary text colour.
                        j7_2.b("Today's Whisper", u.c_2.t(modifier, 0.0F, 4, 0.0F, 0.0F, 13), captionColor, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, captionStyle, composer, 54, 0, 131064);
                        // The first endNode closes the row and the second closes the column. This
                        // mirrors the order in which they were started.
                        composerImpl.endNode();
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Reached by every variant other than 0 and 1.
                ViewStateActions.showViewState((ViewState) this.subject, this.flag, (Function0) this.primary, (Function0) this.secondary, (Composer) composerArg, x0.r_2.I(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes variant 1 and reuses primary and secondary to carry the quote string and the colours.
     */
    public PluginCardLambda(String name, boolean flag, String quote, AstroColors colors) {
        this.variant = 1;
        this.subject = name;
        this.flag = flag;
        this.primary = quote;
        this.secondary = colors;
    }
}
