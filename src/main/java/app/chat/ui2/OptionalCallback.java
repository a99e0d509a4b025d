/*
 * Immutable holder of an optional callback whose equality and hash follow the callback's identity.
 */
package app.chat.ui2;
import kotlin.jvm.functions.Function1;

public final class OptionalCallback {
    /**
     * Mask 63 includes bit 0x20, so Default holds a null callback.
     */
    public static final OptionalCallback Default = new OptionalCallback(63, null);
    public final Function1 callback;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reference comparison: two holders that wrap equal but distinct lambda objects are not
        // equal.
        return (obj instanceof OptionalCallback) && this.callback == ((OptionalCallback) obj).callback;
    }

    @Override
    public final int hashCode() {
        Function1 function1 = this.callback;
        if (function1 != null) {
            return function1.hashCode();
        }
        return 0;
    }

    // Bit 0x20 of the mask drops the given callback.
    public OptionalCallback(int mask, Function1 callback) {
        this.callback = (mask & 0x20) != 0 ? null : callback;
    }
}
