/*
 * Interface joining PersistentSet, Collection and y7.a_2, with no members of its own.
 */
package collections.persistent;

import java.util.Collection;

public interface PersistentCollection extends PersistentSet, Collection, y7.a_2 {
}
