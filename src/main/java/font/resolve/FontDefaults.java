package font.resolve;

import y6.b0_2;

public abstract class FontDefaults {
    /**
     * Created once and shared by every FontResolver.
     */
    public static final y6.b0_2 defaultCache = new y6.b0_2(3);

    static {
        new a3.o_2();
    }
}
