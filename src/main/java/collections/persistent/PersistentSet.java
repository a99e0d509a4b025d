/*
 * Set interface that also extends Collection and y7.a_2, adding no members.
 */
package collections.persistent;

import java.util.Collection;
import java.util.Set;

public interface PersistentSet extends Set, Collection, y7.a_2 {
}
