/*
 * Owns a StateRegistry and an insertion-ordered provider map for a SavedStateOwner. attach
 * validates the owner's lifecycle state, forces the lazy restore callback, and then registers a
 * lifecycle observer built around this restorer.
 */
package app.savedstate2;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

import app.lifecycle.LifecycleEventAdapter;

import app.savedstate.SavedStateOwner;

import ui.effects.LazyValue;

import v4.StateRegistry;

/**
 * Attaches a saved state registry to the lifecycle of its owner.
 * <br>
 * Attaching is only allowed once, while the owner is still in its INITIALIZED state.
 */
public final class SavedStateRestorer {
    public boolean attached;
    public Bundle restoredState;
    public boolean restored;
    public final SavedStateOwner owner;
    public final LazyValue restoreCallback;
    public final StateRegistry registry;
    public final LinkedHashMap providers;
    public boolean allowRestore;

    public SavedStateRestorer(SavedStateOwner owner, LazyValue restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        registry = new StateRegistry();
        providers = new LinkedHashMap<>();
        allowRestore = true;
    }

    public final void attach() {
        // SavedStateOwner is assigned directly to LifecycleOwner, so every owner exposes a
        // lifecycle.
        LifecycleOwner lifecycleOwner = owner;
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        // Both checks run before any side effect, so a rejected call neither runs the callback nor
        // adds an observer. attached is set last, so if the callback or addObserver throws, attach
        // can be called again.
        restoreCallback.invoke();
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventAdapter(2, this));
        attached = true;
    }
}
