package picnic;

import n0.h0_2;

/** base class */
public abstract class Picnic503Base extends h0_2 {
}
