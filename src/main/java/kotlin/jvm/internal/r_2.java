package kotlin.jvm.internal;

import java.util.Arrays;

/** Intrinsics' stack-trace cleaning under its shortened name: drops the frames up to the last one of the named class. */
public final class r_2 {
    private r_2() {
    }

    public static <T extends Throwable> T j(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
