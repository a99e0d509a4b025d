/*
 * Packages the arguments of four composable calls into one Function2 so Compose can run them as
 * content. Each constructor fixes variant and stores values in the shared generic fields, whose
 * runtime types therefore depend on the variant. Variant 0 renders ChatComposeKt.MessageRow,
 * variant 1 calls v0.l_2.b with pull-to-refresh values, and variant 3 calls
 * ImageModelListKt.ModelPicker. Variant 2 builds its layout inline: a column with a text field, a
 * spacer, then exactly one of a progress indicator, a status message, an empty-list hint or the
 * model list. Variant 2 drives the composer directly, so its group and node calls must stay
 * balanced.
 */
package app.chat.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.settings.ImageModelListContent;
import models.ImageModelListKt;
import models.ModelPickerSingletons;
import app.chat.coroutines2.f5_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.o5_2;
import app.chat.coroutines2.r8_2;
import app.backdrop.AstroColors;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

/**
 * Composable content lambda; {@link #variant} selects which composable is emitted with the captured values.
 */
public final class ModelListContent implements Function2 {

    /**
     * Holds a Function0 in variant 0, a Function3 in variant 1, and a Function1 in variants 2 and
     * 3. In variant 2 it is handed to the remembered list content.
     */
    public final Function onSelect;

    /**
     * Holds a String in variants 0, 2 and 3, and a PullToRefreshState in variant 1.
     */
    public final Object title;

    /**
     * Holds a Function0 in variants 0, 1 and 3. In variant 2 it holds the AstroColors that
     * supplies accentColor, statusText and secondaryText.
     */
    public final Object models;

    /**
     * Holds a Function0 in variant 0, an Alignment in variant 1, the model List in variant 2 and a
     * String in variant 3.
     */
    public final Object subtitle;

    /**
     * In variant 2, true shows the progress indicator in place of any message or list. The other
     * variants forward it as their boolean argument.
     */
    public final boolean loading;

    /**
     * Holds a Function1 in variants 0, 2 and 3, and a ComposableLambda in variant 1.
     */
    public final Function onClick;

    /**
     * Holds a ChatMessage in variant 0, a Modifier in variant 1, the optional status String in
     * variant 2 (null means no message) and a List in variant 3.
     */
    public final Object selectedModel;

    /**
     * Fixed by the constructor. Values other than 0, 1 and 2 take the ModelPicker branch.
     */
    public final int variant;

    /**
     * Builds variant 0. The changed argument is not stored; invoke later passes a fixed flag value
     * in its place.
     */
    public ModelListContent(ChatMessage msg, String needsSendKeysHint, boolean isStreaming, Function0 onStreamToggle, Function0 isFirst, Function0 state, Function1 it, int changed) {
        this.variant = 0;
        this.selectedModel = msg;
        this.title = needsSendKeysHint;
        this.loading = isStreaming;
        this.models = onStreamToggle;
        this.subtitle = isFirst;
        this.onSelect = state;
        this.onClick = it;
    }

    /**
     * Unboxes the changed flags and hands off to the typed overload; every branch returns Unit.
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
            case 2: {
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
     * Casts the fields to the current variant's types and emits that variant's content.
     */
    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                final ChatMessage msg = (ChatMessage) this.selectedModel;
                String needsSendKeysHint = (String) this.title;
                Function0 onStreamToggle = (Function0) this.models;
                Function0 isFirst = (Function0) this.subtitle;
                Function0 state = (Function0) this.onSelect;
                Function1 it = (Function1) this.onClick;
                // The incoming changed value is ignored. The constant 3072 | 1, which is 3073,
                // goes through x0.r_2.I instead.
                ChatComposeKt.MessageRow((ChatMessage) msg,
                    (String) needsSendKeysHint,
                    (boolean) this.loading,
                    (Function0) onStreamToggle,
                    (Function0) isFirst,
                    (Function0) state,
                    (Function1) it,
                    (Composer) composer,
                    (int) x0.r_2.I(3072 | 1));
                break;
            }
            case 1: {
                Function0 keyboardController = (Function0) this.models;
                Modifier interactionSource = (Modifier) this.selectedModel;
                androidx.compose.material3.pulltorefresh.PullToRefreshState isSelected = (androidx.compose.material3.pulltorefresh.PullToRefreshState) this.title;
                androidx.compose.ui.Alignment color = (androidx.compose.ui.Alignment) this.subtitle;
                Function3 background = (Function3) this.onSelect;
                ComposableLambda it = (ComposableLambda) this.onClick;

                // Arguments follow field order: loading, models, selectedModel, title, subtitle,
                // onSelect, onClick. A fixed int replaces changed.
                v0.l_2.b(
                    this.loading,
                    keyboardController,
                    interactionSource,
                    isSelected,
                    color,
                    background,
                    it,
                    (Composer) composer,
                    (int) x0.r_2.I(1573249));
                break;
            }
            case 2: {
                String title = (String) this.title;
                Function1 onClick = (Function1) this.onClick;
                String loading = (String) this.selectedModel;
                AstroColors models = (AstroColors) this.models;
                List subtitle = (List) this.subtitle;
                Function1 onSelect = (Function1) this.onSelect;
                // shouldExecute receives whether the low two bits of changed differ from 2, plus
                // the lowest bit. For example, changed 6 has low bits 2, so parametersChanged is
                // false and the composer may skip; changed 7 gives 3, so it is true.
                boolean parametersChanged = (changed & 3) != 2;
                int changedBit = changed & 1;
                Composer impl = (Composer) composer;
                // When the composer skips, skipToGroupEnd keeps the previously composed content of
                // this group.
                if (impl.shouldExecute(parametersChanged, changedBit)) {
                    // Column: search field, spacer, then loading indicator, message, empty hint or model list
                    androidx.compose.ui.Modifier companion = o1.n_2.a;
                    // Takes the base modifier o1.n_2.a with the fixed 420 argument. The measure
                    // policy, composition locals, key hash and materialized modifier are all read
                    // before the node starts.
                    Modifier columnModifier = u.b1_2.f(companion, 420);
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0);
                    int columnKeyHash = Long.hashCode(impl.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = o1.a_2.c(columnModifier, composer);
                    o2.y_2 nodeFactory = o2.e_2.b;
                    // Node protocol: start a reusable node, create it when inserting for the first
                    // time or reuse the existing one, apply the setters, then end the node.
                    // Reordering or dropping a step unbalances the composer's slot table.
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    o2.d_2 setMeasurePolicy = o2.e_2.e;
                    // These setters apply the measure policy, locals, key hash and modifier to the
                    // node. The box below reuses the same setter objects.
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy);
                    o2.d_2 setLocals = o2.e_2.d;
                    x0.r_2.G(columnLocals, composer, setLocals);
                    Integer columnKeyHashBoxed = columnKeyHash;
                    o2.d_2 setKeyHash = o2.e_2.f;
                    x0.r_2.w(composer, columnKeyHashBoxed, setKeyHash);
                    o2.c_2 applyKeyHash = o2.e_2.g;
                    x0.r_2.C(composer, applyKeyHash);
                    o2.d_2 setModifier = o2.e_2.c;
                    x0.r_2.G(columnMaterialized, composer, setModifier);
                    // title and onClick are the field's first two arguments. It also gets a
                    // full-width modifier and ModelPickerSingletons.fieldLabel; the trailing ints
                    // are fixed flags.
                    f5_2.b(title, onClick, u.b1_2.d(companion, 1.0F), false, null, null, ModelPickerSingletons.fieldLabel, null, null, null, null, null,
                            true, 0, 0, null, null, composer, 12583296, 12582912, 8257400);
                    u.c_2.d(u.b1_2.f(companion, 8), composer);
                    // The four outcomes are exclusive and checked in order: loading beats a
                    // message, a message beats the list, and an empty list shows the hint. For
                    // example, loading false, a null message and an empty list produce the hint.
                    if (this.loading) {
                        // Each outcome has its own replace-group key, so switching outcomes
                        // replaces the content instead of updating it in place.
                        impl.startReplaceGroup(590322180);
                        Modifier boxModifier = u.c_2.q(u.b1_2.d(companion, 1.0F), 24);
                        androidx.compose.ui.layout.MeasurePolicy boxPolicy = u.o_2.d(o1.b_2.l, false);
                        int boxKeyHash = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = o1.a_2.c(boxModifier, composer);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        x0.r_2.G(boxPolicy, composer, setMeasurePolicy);
                        x0.r_2.G(boxLocals, composer, setLocals);
                        a1.b_2.x(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        x0.r_2.G(boxMaterialized, composer, setModifier);
                        // The indicator, tinted with models.accentColor, sits inside a full-width
                        // box with its own node.
                        o5_2.a(null, models.accentColor, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
                        impl.endNode();
                        impl.endReplaceGroup();
                    } else if (loading != null) {
                        impl.startReplaceGroup(590582735);
                        // The status message uses statusText as its color and bodySmall from the
                        // current Typography local.
                        long textColor = models.statusText;
                        ProvidableCompositionLocal localTypography = r8_2.a;
                        j7_2.b(loading, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((androidx.compose.material3.Typography) impl.consume(localTypography)).getBodySmall(), composer, 0, 0, 131066);
                        impl.endReplaceGroup();
                    } else if (subtitle.isEmpty()) {
                        impl.startReplaceGroup(590744400);
                        j7_2.b("没有匹配的模型", null, models.secondaryText, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                        impl.endReplaceGroup();
                    } else {
                        impl.startReplaceGroup(590886845);
                        // The non-short-circuit | makes every changed call run and record its slot
                        // on each composition. The remembered list content is rebuilt only when
                        // the list, the select callback or the colors change.
                        boolean invalid = impl.changedInstance(subtitle) | impl.changed(onSelect) | impl.changed(models);
                        Object listContent = impl.rememberedValue();
                        // A new content object is created on first composition or after
                        // invalidation; otherwise the stored one is reused.
                        if (invalid || listContent == x0.j_2.a) {
                            listContent = new ImageModelListContent(subtitle, onSelect, models, 1);
                            impl.updateRememberedValue(listContent);
                        }
                        // The remembered content object is passed as the Function1 argument of
                        // u7.a_2.a.
                        u7.a_2.a(null, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 0, 511);
                        impl.endReplaceGroup();
                    }
                    // Closes the column node that was opened before the text field.
                    impl.endNode();
                } else {
                    impl.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Variant 3 and any unlisted value land here. ModelPicker gets the fields in
                // constructor order, and a fixed int replaces changed.
                final List msg2 = (List) this.selectedModel;
                String needsSendKeysHint2 = (String) this.title;
                String onStreamToggle2 = (String) this.subtitle;
                Function1 it = (Function1) this.onClick;
                final Function1 isFirst2 = (Function1) this.onSelect;
                final Function0 state2 = (Function0) this.models;
                ImageModelListKt.ModelPicker(
                    (List) msg2,
                    (String) needsSendKeysHint2,
                    (boolean) this.loading,
                    (String) onStreamToggle2,
                    it,
                    isFirst2,
                    state2,
                    (Composer) composer,
                    (int) x0.r_2.I(1794049));
                break;
            }
        }
    }

    /**
     * Builds variant 2. selectedModel receives the status message and models the colors, as the
     * branch above expects.
     */
    public ModelListContent(String title, Function1 onClick, boolean loading, String selectedModel, AstroColors models, List subtitle, Function1 onSelect) {
        this.variant = 2;
        this.title = title;
        this.onClick = onClick;
        this.loading = loading;
        this.selectedModel = selectedModel;
        this.models = models;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
    }

    /**
     * Builds variant 3. The changed argument is discarded.
     */
    public ModelListContent(List selectedModel, String title, boolean loading, String subtitle, Function1 onClick, Function1 onSelect, Function0 models, int changed) {
        this.variant = 3;
        this.selectedModel = selectedModel;
        this.title = title;
        this.loading = loading;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.models = models;
    }

    /**
     * Builds variant 1. The changed argument is discarded.
     */
    public ModelListContent(boolean loading, Function0 models, Modifier selectedModel, androidx.compose.material3.pulltorefresh.PullToRefreshState title, androidx.compose.ui.Alignment subtitle, Function3 onSelect, ComposableLambda onClick, int changed) {
        this.variant = 1;
        this.loading = loading;
        this.models = models;
        this.selectedModel = selectedModel;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onClick = onClick;
    }
}
