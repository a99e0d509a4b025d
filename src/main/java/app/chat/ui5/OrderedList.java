/*
 * A content node holding list items with value equality: two OrderedLists are equal when their
 * ArrayLists hold equal elements in the same order, and hashCode comes from the same list, so it
 * agrees with equals.
 */
package app.chat.ui5;

import java.util.ArrayList;

public final class OrderedList extends ContentNode {
    public final ArrayList items;

    public OrderedList(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderedList)) {
            return false;
        }
        return this.items.equals(((OrderedList) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "OrderedList(items=" + this.items + ")";
    }
}
