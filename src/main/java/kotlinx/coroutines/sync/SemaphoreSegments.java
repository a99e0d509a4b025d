package kotlinx.coroutines.sync;

/**
 * kotlinx.coroutines' Semaphore.kt as app/sync/CreateSegmentFunction.kt names it (app.sync.h_2, the
 * owner of its createSegment reference): SemaphoreSegment is private to this package, its
 * constructor public, so this holder builds it here.
 */
public final class SemaphoreSegments {
    private SemaphoreSegments() {
    }

    /** A segment of the semaphore's waiter queue, with its id, its predecessor and pointers. */
    public static Object create(long id, Object prev, int pointers) {
        return new SemaphoreSegment(id, (SemaphoreSegment) prev, pointers);
    }
}
