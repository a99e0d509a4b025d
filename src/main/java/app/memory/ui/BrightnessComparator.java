/*
 * Orders MemoryStar objects by their MemoryStore brightness at one fixed moment, now, which is
 * captured at construction so that every comparison within one sort sees the same time. Variant 0
 * maps pinned and immortal stars to Float.MAX_VALUE, while any other variant compares raw
 * brightness.
 */
package app.memory.ui;

import com.misatia.chat.data.MemoryStar;
import com.misatia.chat.data.MemoryStore;

import java.util.Comparator;

public final class BrightnessComparator implements Comparator {
    public final int variant;
    public final long now;

    public BrightnessComparator(long now, int variant) {
        this.variant = variant;
        this.now = now;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int variant = this.variant;
        long now = this.now;
        switch (variant) {
            case 0: {
                // pinned and immortal stars rank as brightest; the order is descending
                MemoryStar memoryStar3 = (MemoryStar) obj2;
                // Values are passed obj2 first, the reverse of the default branch. A pinned star
                // and an immortal star both map to the same Float.MAX_VALUE.
                Float valueOf = memoryStar3.getPinned() ? Float.MAX_VALUE : memoryStar3.getImmortal() ? Float.MAX_VALUE : Float.valueOf(MemoryStore.INSTANCE.brightness(memoryStar3, now));
                MemoryStar memoryStar4 = (MemoryStar) obj;
                return b9.d_2.l(valueOf, memoryStar4.getPinned() ? Float.MAX_VALUE : memoryStar4.getImmortal() ? Float.MAX_VALUE : Float.valueOf(MemoryStore.INSTANCE.brightness(memoryStar4, now)));
            }
            default: {
                MemoryStar memoryStar = (MemoryStar) obj;
                MemoryStar memoryStar2 = (MemoryStar) obj2;
                MemoryStore memoryStore = MemoryStore.INSTANCE;
                // Brightness is recomputed for both stars on every comparison, each time using the
                // same captured now.
                return b9.d_2.l(memoryStore.brightness(memoryStar, now), memoryStore.brightness(memoryStar2, now));
            }
        }
    }
}
