/*
 * Builds Picnic parameter sets by prime size. When load is true, it reads one properties resource
 * for 434, 503, 610 or 751 and passes each key, with its figures, to the h0_2 helpers. The static
 * fields build all eight sets during class initialization, so the four loaded sets read their
 * files at that point. An exception thrown while loading surfaces as an
 * ExceptionInInitializerError when the class is first used. Each case opens its file next to its
 * matching Picnic*Base class. EMPTY and the unloaded sets read nothing.
 */
package picnic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import n0.h0_2;

/**
 * Parameters for Picnic.
 *
 */
public final class PicnicParams {

    /** A Picnic parameter set using {@code p434} parameters. */
    public static final PicnicParams P434 = new PicnicParams(434, true);

    /** An {@code unloaded} Picnic parameter set using {@code p503} parameters. */
    public static final PicnicParams P503_UNLOADED = new PicnicParams(503, false);

    /** An {@code unloaded} Picnic parameter set using {@code p610} parameters. */
    public static final PicnicParams P610_UNLOADED = new PicnicParams(610, false);

    /** An {@code unloaded} Picnic parameter set using {@code p751} parameters. */
    public static final PicnicParams P751_UNLOADED = new PicnicParams(751, false);

    /** An empty parameter set. */
    public static final PicnicParams EMPTY = new PicnicParams();

    /** A Picnic parameter set using {@code p503} parameters. */
    public static final PicnicParams P503 = new PicnicParams(503, true);

    /** A Picnic parameter set using {@code p610} parameters. */
    public static final PicnicParams P610 = new PicnicParams(610, true);

    /** A Picnic parameter set using {@code p751} parameters. */
    public static final PicnicParams P751 = new PicnicParams(751, true);

    /** Reads the property tables for the given prime size when {@code load} is set. */
    public PicnicParams(int size, boolean load) {
        // A size with no case, such as 512, leaves the switch without reading anything, and so
        // does load set to false.
        switch (size) {
            case 434: {
                if (load) {
                    // The bare name resolves inside the picnic package of Picnic434Base. A missing
                    // file yields null, and Properties.load(null) then throws NullPointerException
                    // rather than the IllegalStateException below.
                    InputStream inputStream = Picnic434Base.class.getResourceAsStream("p434.properties");
                    Properties properties = new Properties();
                    // try-with-resources on the existing variable closes the stream whether or not
                    // parsing succeeds.
                    try (inputStream) {
                        properties.load(inputStream);
                    } catch (IOException e) {
                        // A constructor called from static initializers cannot let a checked
                        // IOException through, so it is rethrown unchecked with its cause and
                        // message.
                        throw new IllegalStateException("unable to load Picnic properties: " + e.getMessage(), e);
                    }
                    int[] ph2_path = h0_2.d(properties, "ph2_path", 55);
                    int[] ph3_path = h0_2.d(properties, "ph3_path", 47);
                    // For p434, every single-key figure is a multiple of 7, the same value passed
                    // to c and a below. For example, A_gen is 42 = 6 * 7 and B_gen_3_tors is 112 =
                    // 16 * 7.
                    h0_2.b(properties, "A_gen", 42);
                    h0_2.b(properties, "B_gen", 42);
                    h0_2.b(properties, "XQB3", 14);
                    h0_2.b(properties, "A_basis_zero", 56);
                    h0_2.b(properties, "B_basis_zero", 56);
                    h0_2.b(properties, "B_gen_3_tors", 112);
                    // Unlike the other three sizes, p434 reads g_phiR_phiS_re and g_phiR_phiS_im
                    // and does not read Montgomery_R2 or Montgomery_one.
                    h0_2.b(properties, "g_R_S_im", 7);
                    h0_2.b(properties, "g_phiR_phiS_re", 7);
                    h0_2.b(properties, "g_phiR_phiS_im", 7);
                    h0_2.b(properties, "Montgomery_RB1", 7);
                    h0_2.b(properties, "Montgomery_RB2", 7);
                    h0_2.b(properties, "threeinv", 7);
                    h0_2.b(properties, "u_entang", 14);
                    h0_2.b(properties, "u0_entang", 14);
                    // The c calls pass 17 for the table_r keys and 34 for the table_v keys, each
                    // followed by the per-size multiplier.
                    h0_2.c(properties, "table_r_qr", 17, 7);
                    h0_2.c(properties, "table_r_qnr", 17, 7);
                    h0_2.c(properties, "table_v_qr", 34, 7);
                    h0_2.c(properties, "table_v_qnr", 34, 7);
                    h0_2.a(properties, 7);
                    // Writing these as a product with the multiplier lets them be compared across
                    // sizes. T_tate3 is 820 * 7 = 5740 here and 952 * 8 = 7616 for p503.
                    h0_2.b(properties, "T_tate3",                820 * 7);
                    h0_2.b(properties, "T_tate2_firststep_P",    4 * 7);
                    h0_2.b(properties, "T_tate2_P",             642 * 7);
                    h0_2.b(properties, "T_tate2_firststep_Q",    4 * 7);
                    h0_2.b(properties, "T_tate2_Q",             642 * 7);
                    h0_2.b(properties, "ph2_T",                 864 * 7);
                    // p434 and p751 read two tables, ph3_T1 and ph3_T2, where p503 and p610 read a
                    // single ph3_T.
                    h0_2.b(properties, "ph3_T1",         1196 * 7);
                    h0_2.b(properties, "ph3_T2",         1196 * 7);
                    // Scratch buffers sized from the last path entries; they are not kept
                    long[] buf0 = new long[(ph2_path[54] + 423) * 2];
                    long[] buf1 = new long[(ph2_path[54] + 423) * 2];
                    // Only p434 sizes a buffer from ph3_path, reading ph3_path[46], the last of 47
                    // entries, with an offset of 584.
                    long[] buf2 = new long[(ph3_path[46] + 584) * 2];
                }
                break;
            }
            // p503 follows the p434 pattern with 8 in place of 7. For example, A_gen is 48 = 6 * 8
            // and table_v_qr is 34 by 8.
            case 503: {
                if (load) {
                    InputStream inputStream = Picnic503Base.class.getResourceAsStream("p503.properties");
                    Properties properties = new Properties();
                    try (inputStream) {
                        properties.load(inputStream);
                    } catch (IOException e) {
                        throw new IllegalStateException("unable to load Picnic properties: " + e.getMessage(), e);
                    }
                    // ph2_path is held because its last entry sizes the buffers at the end of this
                    // case.
                    int[] ph2_path = h0_2.d(properties, "ph2_path", 51);
                    h0_2.d(properties, "ph3_path", 54);
                    h0_2.b(properties, "A_gen", 48);
                    h0_2.b(properties, "B_gen", 48);
                    h0_2.b(properties, "XQB3", 16);
                    h0_2.b(properties, "A_basis_zero", 64);
                    h0_2.b(properties, "B_basis_zero", 64);
                    h0_2.b(properties, "B_gen_3_tors", 128);
                    h0_2.b(properties, "g_R_S_im", 8);
                    h0_2.b(properties, "Montgomery_R2", 8);
                    h0_2.b(properties, "Montgomery_RB1", 8);
                    h0_2.b(properties, "Montgomery_RB2", 8);
                    h0_2.b(properties, "Montgomery_one", 8);
                    h0_2.b(properties, "threeinv", 8);
                    h0_2.b(properties, "u_entang", 16);
                    h0_2.b(properties, "u0_entang", 16);
                    h0_2.c(properties, "table_r_qr", 17, 8);
                    h0_2.c(properties, "table_r_qnr", 17, 8);
                    h0_2.c(properties, "table_v_qr", 34, 8);
                    h0_2.c(properties, "table_v_qnr", 34, 8);
                    h0_2.a(properties, 8);
                    h0_2.b(properties, "T_tate3",                952 * 8);
                    h0_2.b(properties, "T_tate2_firststep_P",    4 * 8);
                    h0_2.b(properties, "T_tate2_P",             744 * 8);
                    h0_2.b(properties, "T_tate2_firststep_Q",    4 * 8);
                    h0_2.b(properties, "T_tate2_Q",             744 * 8);
                    h0_2.b(properties, "ph2_T",       1600 * 8);
                    h0_2.b(properties, "ph3_T",       1378 * 8);
                    // Scratch buffers sized from the last path entry; they are not kept
                    long[] buf0 = new long[(ph2_path[50] + 783) * 2];
                    long[] buf1 = new long[(ph2_path[50] + 783) * 2];
                }
                break;
            }
            case 610: {
                if (load) {
                    // p610 uses 10 as its multiplier throughout. For example, T_tate2_P is 909 *
                    // 10 = 9090.
                    InputStream inputStream = Picnic610Base.class.getResourceAsStream("p610.properties");
                    Properties properties = new Properties();
                    try (inputStream) {
                        properties.load(inputStream);
                    } catch (IOException e) {
                        throw new IllegalStateException("unable to load Picnic properties: " + e.getMessage(), e);
                    }
                    int[] ph2_path = h0_2.d(properties, "ph2_path", 62);
                    h0_2.d(properties, "ph3_path", 65);
                    h0_2.b(properties, "A_gen", 60);
                    h0_2.b(properties, "B_gen", 60);
                    h0_2.b(properties, "XQB3", 20);
                    h0_2.b(properties, "A_basis_zero", 80);
                    h0_2.b(properties, "B_basis_zero", 80);
                    h0_2.b(properties, "B_gen_3_tors", 160);
                    h0_2.b(properties, "g_R_S_im", 10);
                    h0_2.b(properties, "Montgomery_R2", 10);
                    h0_2.b(properties, "Montgomery_RB1", 10);
                    h0_2.b(properties, "Montgomery_RB2", 10);
                    h0_2.b(properties, "Montgomery_one", 10);
                    h0_2.b(properties, "threeinv", 10);
                    h0_2.b(properties, "u_entang", 20);
                    h0_2.b(properties, "u0_entang", 20);
                    h0_2.c(properties, "table_r_qr", 17, 10);
                    h0_2.c(properties, "table_r_qnr", 17, 10);
                    h0_2.c(properties, "table_v_qr", 34, 10);
                    h0_2.c(properties, "table_v_qnr", 34, 10);
                    h0_2.a(properties, 10);
                    h0_2.b(properties, "T_tate3",                1150 * 10);
                    h0_2.b(properties, "T_tate2_firststep_P",    4 * 10);
                    h0_2.b(properties, "T_tate2_P",             909 * 10);
                    h0_2.b(properties, "T_tate2_firststep_Q",    4 * 10);
                    h0_2.b(properties, "T_tate2_Q",             909 * 10);
                    h0_2.b(properties, "ph2_T",         1952 * 10);
                    h0_2.b(properties, "ph3_T",        1664 * 10);
                    // Scratch buffers sized from the last path entry; they are not kept
                    long[] buf0 = new long[(ph2_path[61] + 959) * 2];
                    long[] buf1 = new long[(ph2_path[61] + 959) * 2];
                }
                break;
            }
            case 751: {
                if (load) {
                    // p751 uses 12 as its multiplier. For example, ph2_T is 1488 * 12 = 17856 and
                    // each ph3 table is 2080 * 12 = 24960.
                    InputStream inputStream = Picnic751Base.class.getResourceAsStream("p751.properties");
                    Properties properties = new Properties();
                    try (inputStream) {
                        properties.load(inputStream);
                    } catch (IOException e) {
                        throw new IllegalStateException("unable to load Picnic properties: " + e.getMessage(), e);
                    }
                    int[] ph2_path = h0_2.d(properties, "ph2_path", 94);
                    h0_2.d(properties, "ph3_path", 81);
                    h0_2.b(properties, "A_gen", 72);
                    h0_2.b(properties, "B_gen", 72);
                    h0_2.b(properties, "XQB3", 24);
                    h0_2.b(properties, "A_basis_zero", 96);
                    h0_2.b(properties, "B_basis_zero", 96);
                    h0_2.b(properties, "B_gen_3_tors", 192);
                    h0_2.b(properties, "g_R_S_im", 12);
                    h0_2.b(properties, "Montgomery_R2", 12);
                    h0_2.b(properties, "Montgomery_RB1", 12);
                    h0_2.b(properties, "Montgomery_RB2", 12);
                    h0_2.b(properties, "Montgomery_one", 12);
                    h0_2.b(properties, "threeinv", 12);
                    h0_2.b(properties, "u_entang", 24);
                    h0_2.b(properties, "u0_entang", 24);
                    h0_2.c(properties, "table_r_qr", 17, 12);
                    h0_2.c(properties, "table_r_qnr", 17, 12);
                    h0_2.c(properties, "table_v_qr", 34, 12);
                    h0_2.c(properties, "table_v_qnr", 34, 12);
                    h0_2.a(properties, 12);
                    h0_2.b(properties, "T_tate3",                1432 * 12);
                    h0_2.b(properties, "T_tate2_firststep_P",    4 * 12);
                    h0_2.b(properties, "T_tate2_P",             1110 * 12);
                    h0_2.b(properties, "T_tate2_firststep_Q",    4 * 12);
                    h0_2.b(properties, "T_tate2_Q",             1110 * 12);
                    h0_2.b(properties, "ph2_T",                 1488 * 12);
                    h0_2.b(properties, "ph3_T1",               2080 * 12);
                    h0_2.b(properties, "ph3_T2",               2080 * 12);
                    // Scratch buffers sized from the last path entry; they are not kept
                    long[] buf0 = new long[(ph2_path[93] + 735) * 2];
                    long[] buf1 = new long[(ph2_path[93] + 735) * 2];
                }
                break;
            }
        }
    }

    /**
     * Reads no resource, so this set has nothing loaded. EMPTY is built this way.
     */
    public PicnicParams() {
    }

}
