package j9;

/** An ASN.1 object identifier under its shortened name: the dotted id the OID table builds. */
public final class p_2 {
    public final String id;

    public p_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
