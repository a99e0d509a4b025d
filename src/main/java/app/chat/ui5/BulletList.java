/*
 * Holds the item list of a bullet-list content node. Equality, hashing and the text form all rest
 * on that list alone.
 */
package app.chat.ui5;

import java.util.ArrayList;

public final class BulletList extends ContentNode {
    public final ArrayList items;

    public BulletList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; any other type, including null, gives false.
        if (this != obj) {
            return (obj instanceof BulletList) && this.items.equals(((BulletList) obj).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "BulletList(items=" + this.items + ")";
    }
}
