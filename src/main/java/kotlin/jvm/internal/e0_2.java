package kotlin.jvm.internal;

/** Reflection.getOrCreateKotlinClass under its shortened name; d() is the class's simple name. */
public final class e0_2 {
    private final Class<?> jClass;

    private e0_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public static e0_2 a(Class<?> jClass) {
        return new e0_2(jClass);
    }

    public String d() {
        return Reflection.getOrCreateKotlinClass(jClass).getSimpleName();
    }
}
