package app.navigation.back;

/** Idle under its shortened name (ViewState's first transition state). */
public final class j_2 {
    public static final Idle a = Idle.INSTANCE;

    private j_2() {
    }
}
