package sync;

import java.util.concurrent.Semaphore;

/** The lock ResourceHolder guards its entries with: permits holders at a time (1: one). */
public final class Mutex extends Semaphore {
    public Mutex(int permits) {
        super(permits);
    }
}
