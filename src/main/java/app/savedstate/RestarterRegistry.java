/*
 * Registers itself with a SavedStateRegistry under "androidx.savedstate.Restarter" as soon as it
 * is built. Each call to a() turns the current restorableClasses set into a Bundle entry named
 * "classes_to_restore".
 */
package app.savedstate;

import android.os.Bundle;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import k7.l_2;

import app.savedstate.d_2;

import androidx.savedstate.SavedStateRegistry;

public final class RestarterRegistry implements d_2 {
    /**
     * Entries end up in a string array list, so they must be Strings; the set drops duplicates and
     * keeps insertion order.
     */
    public final LinkedHashSet restorableClasses = new LinkedHashSet();

    public RestarterRegistry(SavedStateRegistry registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = u5.b_2.c(Arrays.copyOf(new Pair[0], 0));
        List list = l_2.h1(restorableClasses);
        // putStringArrayList needs an ArrayList, so any other List is copied into one first.
        if (!(list instanceof ArrayList)) {
            list = new ArrayList(list);
        }
        bundle.putStringArrayList("classes_to_restore", (ArrayList) list);
        return bundle;
    }
}
