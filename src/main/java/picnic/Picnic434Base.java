/*
 * An empty subclass of h0_2, used by PicnicParams to locate p434.properties.
 */
package picnic;

import n0.h0_2;

public abstract class Picnic434Base extends h0_2 {
}
