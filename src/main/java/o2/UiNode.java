package o2;

/**
 * ComposeUiNode.Companion's node factory and setters (e_2's b..f) under the names Kotlin callers
 * use: the Kotlin-internal ComposeUiNode can't be named from Kotlin, only from Java.
 */
public final class UiNode {
    private UiNode() {
    }

    public static final y_2 Constructor = e_2.b;
    public static final d_2 SetModifier = e_2.c;
    public static final d_2 SetResolvedCompositionLocals = e_2.d;
    public static final d_2 SetMeasurePolicy = e_2.e;
    public static final d_2 SetCompositeKeyHash = e_2.f;
}
