/*
 * Declares p_2 identifier constants. Interface fields are static and initialize in textual order:
 * rootOid first, then defaultOid from createDefaultOid, then initialized from initialize, which
 * builds one more p_2 and discards it.
 */
package asn1.oids;

import j9.p_2;

public interface ObjectIds {
    public static final p_2 rootOid = new p_2("1.2.410.200004.1.4");
    public static final p_2 defaultOid = createDefaultOid();
    public static final boolean initialized = initialize();

    // the other identifiers are built but not kept
    public static p_2 createDefaultOid() {
        new p_2("1.2.410.200004.1.7");
        new p_2("1.2.410.200004.1.15");
        return new p_2("1.2.410.200004.7.1.1.1");
    }

    public static boolean initialize() {
        new p_2("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
