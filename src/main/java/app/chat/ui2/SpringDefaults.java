/*
 * Builds one shared y6.p_2 from 3 and a new c0.b1_2(0) at class load.
 */
package app.chat.ui2;

public abstract class SpringDefaults {
    public static final y6.p_2 springSpec;

    static {
        int i = c0.c1.i;
        c0.b1_2 factory = new c0.b1_2(0);
        springSpec = new y6.p_2(3, factory);
    }
}
