/*
 * Mutable Map counterpart whose build() returns a PersistentMap; also extends y7.d_2.
 */
package collections.persistent;

import java.util.Map;

public interface PersistentMapBuilder extends Map, y7.d_2 {
    PersistentMap build();
}
