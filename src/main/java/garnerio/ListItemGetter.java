/*
 * Index callback over a shared list: for either kind it reads the element at the given index and
 * returns null.
 */
package garnerio;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final ArrayList items;
    public final int kind;

    public ListItemGetter(ArrayList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            default: {
                // The get throws IndexOutOfBoundsException for an index below 0 or not less than
                // the list size, for example 3 on a three-item list.
                int index = ((Number) p1).intValue();
                this.items.get(index);
                return null;
            }
            case 0: {
                int index = ((Number) p1).intValue();
                this.items.get(index);
                return null;
            }
        }
    }
}
