/*
 * Wraps a call to ChatComponentsKt.showAgentHeader as a Compose Function2 content lambda. It
 * passes twelve captured values in field order and a fixed flag value in place of the incoming
 * changed argument.
 */
package app.chat.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final String title;

    public final boolean enabled;

    public final Function0 onBack;

    public final boolean showBar;

    public final Function0 onAdd;

    public final Function0 onEdit;

    public final Function0 onDelete;

    public final Function0 onRefresh;

    public final boolean showFab;

    public final boolean isBusy;

    public final boolean isEmpty;

    public final Function0 onConfirm;

    /**
     * Parameter names differ from field names, and values are stored by position; for example, the
     * third argument becomes onBack. The changed argument is discarded.
     */
    public ScreenLambda(String companionName, boolean enabled, Function0 coroutineScope, boolean lunarMatrix, boolean showFab, Function0 lunarGram, Function0 lunarCount, Function0 flowFor, Function0 inlineArray, boolean solarGram, boolean isEmpty, Function0 main, int changed) {
        this.title = companionName;
        this.enabled = enabled;
        this.onBack = coroutineScope;
        this.showBar = lunarMatrix;
        this.showFab = showFab;
        this.onAdd = lunarGram;
        this.onEdit = lunarCount;
        this.onDelete = flowFor;
        this.onRefresh = inlineArray;
        this.isBusy = solarGram;
        this.isEmpty = isEmpty;
        this.onConfirm = main;
    }

    /**
     * Unboxes changed only to satisfy the typed overload's signature, then returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Always passes x0.r_2.I(1) as the flags, whatever changed holds.
     */
    public final void invoke(Composer composer, int changed) {
        ChatComponentsKt.showAgentHeader(this.title,
        this.enabled,
        this.onBack,
        this.showBar,
        this.showFab,
        this.onAdd,
        this.onEdit,
        this.onDelete,
        this.onRefresh,
        this.isBusy,
        this.isEmpty,
        this.onConfirm,
        composer,
        x0.r_2.I(1));
    }
}
