/*
 * Captures the twelve arguments of one ChatRoomScreens.GroupInfoScreen call and replays them each
 * time it is invoked with a Composer, returning Unit. The flags passed on are not built from the
 * incoming Integer.
 */
package app.chat;

import kotlin.Unit;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsFormContent implements Function2 {
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onClear;
    public final Function0 onEdit;
    public final Function0 onLeave;
    public final Function0 onAdd;
    public final ArrayList items;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final String title;
    public final String subtitle;
    public final boolean visible;

    /**
     * Values are stored as given. items keeps the same ArrayList reference, so changes made to
     * that list later are seen on the next invoke.
     */
    public SettingsFormContent(String title, String subtitle, ArrayList items, boolean enabled, boolean visible, Function1 onValueChange, Function1 onSelect, Function0 onBack, Function0 onEdit, Function0 onAdd, Function0 onClear, Function0 onLeave, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.enabled = enabled;
        this.visible = visible;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onAdd = onAdd;
        this.onClear = onClear;
        this.onLeave = onLeave;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from r_2.I(1) rather than from the second argument. That argument
        // is only dereferenced, so a null there throws NullPointerException.
        int changedFlags = r_2.I(1);
        // Arguments go in the same order as the constructor's parameters, so adding or reordering
        // one means updating both lists together.
        ChatRoomScreens.GroupInfoScreen(this.title, this.subtitle, this.items, this.enabled, this.visible, this.onValueChange, this.onSelect, this.onBack, this.onEdit, this.onAdd, this.onClear, this.onLeave, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
