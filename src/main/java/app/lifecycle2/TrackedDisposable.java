package app.lifecycle2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import k7.l_2;
import k7.m_2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

/**
 * Decides on disposal whether a key is still used by any NavEntry in the listeners state. If no
 * entry's contentKey matches, the key is removed from the entries set. When that removal changed
 * the set and the key is not excluded, the key is passed to the callback of every Callback in the
 * observers state. Unlike SetRemovalDisposable, a key still in use stays in the set and triggers
 * nothing.
 */
public final class TrackedDisposable implements DisposableEffectResult {
    public final Object key;
    public final Set entries;
    public final Set exclusions;
    public final MutableState listeners;
    public final MutableState observers;

    public TrackedDisposable(Object key, Set entries, Set exclusions, MutableState listeners, MutableState observers) {
        this.key = key;
        this.entries = entries;
        this.exclusions = exclusions;
        this.listeners = listeners;
        this.observers = observers;
    }

    @Override
    public final void dispose() {
        List observerList = (List) this.listeners.getValue();
        ArrayList keys;
        if (observerList instanceof RandomAccess) {
            // Random-access lists are sized exactly and read by index. Other lists use an
            // iterator, with a capacity taken from m_2.E0.
            keys = new ArrayList(observerList.size());
            int size = observerList.size();
            int index = 0;
            while (index < size) {
                keys.add(((NavEntry) observerList.get(index)).contentKey);
                ++index;
            }
        } else {
            keys = new ArrayList(m_2.E0(observerList, 10));
            Iterator iterator = observerList.iterator();
            while (iterator.hasNext()) {
                keys.add(((NavEntry) iterator.next()).contentKey);
            }
        }

        Object key = this.key;
        boolean shouldCallback = false;
        // With entries {A, B} and live content keys [A], disposing with key B removes B and then
        // notifies, while key A leaves the set unchanged. The remove result also stops a key that
        // was already gone from triggering callbacks.
        if (!keys.contains(key)) {
            shouldCallback = this.entries.remove(key);
        }

        if (shouldCallback && !this.exclusions.contains(key)) {
            List callbacks = (List) this.observers.getValue();
            // Callbacks are notified in reverse order
            if (callbacks instanceof RandomAccess) {
                // The walk runs from the last index down to 0, so with callbacks [X, Y] Y hears
                // first. An empty list gives index -1 and nobody is called.
                int index = callbacks.size() - 1;
                if (index >= 0) {
                    while (true) {
                        int next = index - 1;
                        ((Callback) callbacks.get(index)).callback.invoke(key);
                        if (next < 0) {
                            break;
                        }
                        index = next;
                    }
                }
            } else {
                // Non-random-access callback lists are passed through l_2.a1 and then walked
                // forward.
                Iterator iterator = l_2.a1(callbacks).iterator();
                while (iterator.hasNext()) {
                    ((Callback) iterator.next()).callback.invoke(key);
                }
            }
        }
    }
}
