/*
 * Turns a list index into a value for a lazy list. If a key lambda was given, the result is that
 * lambda applied to the item at the index. Otherwise the item is read and null is returned,
 * whatever the variant. Which constructor was used decides the path, because invoke checks keyOf
 * before it looks at variant.
 */
package app.chat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexLambda implements Function1<Integer, Object> {
    /**
     * Only consulted when keyOf is null. Every value takes the same path, including negatives and
     * values above 20, which reach the default branch.
     */
    public final int variant;
    /**
     * Read with List.get, so an index outside 0..size-1 throws IndexOutOfBoundsException from the
     * list itself.
     */
    public final List items;

    /** A key lambda: the key of items[index] is keyOf(items[index]). */
    public final Function1 keyOf;

    /**
     * Variant is stored here but has no effect, because invoke returns through keyOf before it
     * reaches the switch.
     */
    public ListIndexLambda(Function1 keyOf, int variant, List items) {
        this.keyOf = keyOf;
        this.variant = variant;
        this.items = items;
    }

    /**
     * keyOf stays null, so invoke always goes through the switch and returns null.
     */
    public ListIndexLambda(List items, int variant) {
        this.keyOf = null;
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Integer index) {
        // Unboxing the index throws NullPointerException on a null index, in both this path and
        // the switch.
        if (this.keyOf != null) {
            // For example, with index 2 the item items.get(2) is passed to keyOf, and whatever
            // keyOf returns becomes the result.
            return this.keyOf.invoke(this.items.get(((Number) index).intValue()));
        }
        switch (this.variant) {
            case 0:
                // The item read is discarded. Its only effect is that an out-of-range index raises
                // before null is returned, and the other cases behave the same way.
                this.items.get(((Number) index).intValue());
                return null;
            case 1:
                this.items.get(((Number) index).intValue());
                return null;
            case 2:
                this.items.get(((Number) index).intValue());
                return null;
            case 3:
                this.items.get(((Number) index).intValue());
                return null;
            case 4:
                this.items.get(((Number) index).intValue());
                return null;
            case 5:
                this.items.get(((Number) index).intValue());
                return null;
            case 6:
                this.items.get(((Number) index).intValue());
                return null;
            case 7:
                this.items.get(((Number) index).intValue());
                return null;
            case 8:
                this.items.get(((Number) index).intValue());
                return null;
            case 9:
                this.items.get(((Number) index).intValue());
                return null;
            case 10:
                this.items.get(((Number) index).intValue());
                return null;
            case 11:
                this.items.get(((Number) index).intValue());
                return null;
            case 12:
                this.items.get(((Number) index).intValue());
                return null;
            case 13:
                this.items.get(((Number) index).intValue());
                return null;
            case 14:
                this.items.get(((Number) index).intValue());
                return null;
            case 15:
                this.items.get(((Number) index).intValue());
                return null;
            case 16:
                this.items.get(((Number) index).intValue());
                return null;
            case 17:
                this.items.get(((Number) index).intValue());
                return null;
            case 18:
                this.items.get(((Number) index).intValue());
                return null;
            case 19:
                this.items.get(((Number) index).intValue());
                return null;
            case 20:
                this.items.get(((Number) index).intValue());
                return null;
            default:
                this.items.get(((Number) index).intValue());
                return null;
        }
    }
}
