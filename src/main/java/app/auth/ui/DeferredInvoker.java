/*
 * Holds a no-argument callback and a one-argument callback, and when invoked as a composable
 * lambda passes them to ResetPasswordScreen or ScanQrScreen. kind is not a parameter; it comes
 * from which constructor ran. Function0 first gives 0 and Function1 first gives 1.
 */
package app.auth.ui;

import app.chat.ChatRoomScreens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredInvoker implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function1 second;

    /**
     * Function0-first order yields kind 0, the ResetPasswordScreen path; the trailing int is
     * ignored.
     */
    public DeferredInvoker(Function0 first, Function1 second, int unused) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                AuthScreensKt.ResetPasswordScreen(this.first, this.second, composer, r_2.I(7));
                break;
            default:
                // ScanQrScreen takes the r_2.I value and the Composer first, then the callbacks,
                // unlike ResetPasswordScreen, which takes them last.
                ChatRoomScreens.ScanQrScreen(r_2.I(1), composer, this.first, this.second);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Function1-first order yields kind 1. The two fields hold the same kinds of callback either
     * way, so only argument order at the call site decides which screen renders.
     */
    public DeferredInvoker(Function1 second, Function0 first, int unused) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }
}
