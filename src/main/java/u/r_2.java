package u;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

/** BoxScopeInstance (Kotlin-internal, public in bytecode): a is the instance. */
public final class r_2 {
    private r_2() {
    }

    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
