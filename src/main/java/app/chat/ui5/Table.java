/*
 * A content node holding table rows with value equality: equals compares the row lists element by
 * element in order, and hashCode and toString come from the same list.
 */
package app.chat.ui5;

import java.util.ArrayList;

public final class Table extends ContentNode {
    public final ArrayList rows;

    public Table(ArrayList arrayList) {
        this.rows = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Table)) {
            return false;
        }
        return this.rows.equals(((Table) obj).rows);
    }

    @Override
    public final int hashCode() {
        return this.rows.hashCode();
    }

    @Override
    public final String toString() {
        return "Table(rows=" + this.rows + ")";
    }
}
