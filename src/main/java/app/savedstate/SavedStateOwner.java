package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

import y6.b0_2;

/**
 * Lifecycle owner that also exposes its saved-state registry.
 */
public interface SavedStateOwner extends LifecycleOwner {
    b0_2 getSavedStateRegistry();
}
