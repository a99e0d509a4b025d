/*
 * When its effect is disposed, removes one key from a shared set and, if the key was present and
 * is not listed in the exclusions, passes it to the callback of every Callback held in the
 * listeners state. The removal always happens. The notification depends on both checks.
 */
package app.lifecycle2;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import k7.l_2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class SetRemovalDisposable implements DisposableEffectResult {
    public final Set entries;
    public final Object key;
    public final Set exclusions;
    public final MutableState listeners;

    public SetRemovalDisposable(Set entries, Object key, Set exclusions, MutableState listeners) {
        this.entries = entries;
        this.key = key;
        this.exclusions = exclusions;
        this.listeners = listeners;
    }

    @Override
    public final void dispose() {
        Set set = this.entries;
        Object key = this.key;
        // Removal runs before the exclusion check, so an excluded key is still dropped from the
        // set, just without notifying anyone.
        boolean removed = set.remove(key);
        if (!this.exclusions.contains(key) && removed) {
            List observerList = (List) this.listeners.getValue();
            // Callbacks are notified in reverse order
            if (observerList instanceof RandomAccess) {
                // Counting down from the last index visits a three-item list as 2, 1, 0. For an
                // empty list the index starts at -1 and the loop is skipped.
                int index = observerList.size() - 1;
                if (index >= 0) {
                    while (true) {
                        int next = index - 1;
                        ((Callback) observerList.get(index)).callback.invoke(key);
                        if (next < 0) {
                            break;
                        }
                        index = next;
                    }
                }
            } else {
                // Lists without random access go through l_2.a1 and are then walked forward with
                // an iterator.
                Iterator iterator = l_2.a1(observerList).iterator();
                while (iterator.hasNext()) {
                    ((Callback) iterator.next()).callback.invoke(key);
                }
            }
        }
    }
}
