/*
 * Exposes the shared EmptyBackdrop instance as a Backdrop through one static call.
 */
package com.daldemex.backdrop.backdrops;

import com.daldemex.backdrop.Backdrop;

public final class EmptyBackdropKt {

    public static final Backdrop emptyBackdrop() {
        return EmptyBackdrop.INSTANCE;
    }
}
