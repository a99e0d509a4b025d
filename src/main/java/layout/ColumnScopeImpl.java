/*
 * Exposes the library's shared ColumnScope object as a static field, so Java code can call
 * ColumnScope extensions on it.
 */
package layout;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

/** ColumnScopeInstance (Kotlin-internal, public in bytecode). */
public final class ColumnScopeImpl {
    private ColumnScopeImpl() {
    }

    public static final ColumnScope INSTANCE = ColumnScopeInstance.INSTANCE;
}
