package j9;

/** The value a node entry carries (Util.putNode). */
public class Payload {
}
