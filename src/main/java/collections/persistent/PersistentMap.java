/*
 * Map interface that also extends y7.a_2 and can hand out a PersistentMapBuilder.
 */
package collections.persistent;

import java.util.Map;

public interface PersistentMap extends Map, y7.a_2 {
    PersistentMapBuilder builder();
}
