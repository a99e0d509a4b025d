/*
 * Holds a sparse array as a keys list and a values list in a form kotlinx.serialization can
 * encode. A hand-built descriptor names both elements as required, and the constructor rejects
 * input that lacks either one.
 */
package app.icons;

import androidx.savedstate.serialization.serializers.SparseArraySerializer$SparseArraySurrogate$Companion;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.List;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class SparseArraySurrogate<T> {
    public static final SparseArraySerializer$SparseArraySurrogate$Companion Companion = new SparseArraySerializer$SparseArraySurrogate$Companion();
    /**
     * Slots follow the descriptor's element order. The first wraps LazyProvider variant 0, a
     * list-of-Int serializer, for keys, and the second slot is null.
     */
    public static final Lazy[] childSerializers = {z7.a_2.E(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(0)), null};
    public static final PluginGeneratedSerialDescriptor descriptor;
    public final List keys;
    public final List values;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", null, 2);
        pluginGeneratedSerialDescriptor.addElement("keys", false);
        pluginGeneratedSerialDescriptor.addElement("values", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public SparseArraySurrogate(int seen0, List keys, List values) {
        // seen0 has bit 0 set when keys was read and bit 1 when values was. Both are required, so
        // any other pattern, such as seen0 = 1, throws the missing-field exception before either
        // field is assigned.
        if (3 != (seen0 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 3, descriptor);
        }
        this.keys = keys;
        this.values = values;
    }
}
