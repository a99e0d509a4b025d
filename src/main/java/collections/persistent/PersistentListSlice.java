/*
 * A read-only window onto a range of another c_2 list. It keeps the source, a start offset and a
 * length, and reads each element by adding the offset to the index. A slice of a slice points
 * straight at the original source.
 */
package collections.persistent;

import e1.c_2;

import k7.d_2;

import java.util.List;

public final class PersistentListSlice extends d_2 {
    public final int offset;
    public final c_2 source;
    public final int size;

    public PersistentListSlice(c_2 source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        a.a_2.w(fromIndex, toIndex, source.b());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        a.a_2.u(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final int b() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        a.a_2.w(fromIndex, toIndex, this.size);
        c_2 source = this.source;
        int offset = this.offset;
        // Both offsets are shifted so the new slice reads the source directly; e.g. offset 2 with
        // subList(1, 3) gives source range 3 to 5.
        return new PersistentListSlice(source, fromIndex + offset, offset + toIndex);
    }
}
