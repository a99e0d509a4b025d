package bb;

/** The base of the Picnic key wrappers: it keeps the parameters the key was made with. */
public class a_2 {
    public final Object params;

    public a_2(Object params) {
        this.params = params;
    }
}
