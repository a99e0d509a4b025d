package e1;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList;

/** The runtime's ImmutableList under its shortened name; b() is its size. */
public interface c_2 extends ImmutableList {
    default int b() {
        return size();
    }
}
