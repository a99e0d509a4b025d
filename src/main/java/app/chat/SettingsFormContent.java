package app.chat;

import j7.e0_2;

import java.util.ArrayList;

import x0.k_2;
import x0.r_2;

import x7.a_2;
import x7.c_2;
import x7.e_2;

/**
 * Holds the arguments for ChatRoomScreens.GroupInfoScreen and forwards them in that call's
 * parameter order, which differs from the field declaration order.
 */
public final class SettingsFormContent implements e_2 {
    public final boolean enabled;
    public final a_2 onBack;
    public final a_2 onClear;
    public final a_2 onEdit;
    public final a_2 onLeave;
    public final a_2 onAdd;
    public final ArrayList items;
    public final c_2 onSelect;
    public final c_2 onValueChange;
    public final String title;
    public final String subtitle;
    public final boolean visible;

    public SettingsFormContent(String title, String subtitle, ArrayList items, boolean enabled, boolean visible, c_2 onValueChange, c_2 onSelect, a_2 onBack, a_2 onEdit, a_2 onAdd, a_2 onClear, a_2 onLeave, int changed) {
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
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // The flag value passed on is always r_2.I(1), whatever obj2 or the constructor's changed
        // argument held.
        int changedFlags = r_2.I(1);
        ChatRoomScreens.GroupInfoScreen(this.title, this.subtitle, this.items, this.enabled, this.visible, this.onValueChange, this.onSelect, this.onBack, this.onEdit, this.onAdd, this.onClear, this.onLeave, composer, changedFlags);
        return e0_2.a;
    }
}
