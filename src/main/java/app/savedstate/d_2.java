package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** SavedStateRegistry.SavedStateProvider under its shortened name: a() is saveState(). */
public interface d_2 extends SavedStateRegistry.SavedStateProvider {
    Bundle a();

    @Override
    default Bundle saveState() {
        return a();
    }
}
