package unnamed;

public class FormattedException2 extends ReadException {

    /**
     * Passes the message and its format arguments unchanged to ReadException.
     */
    public FormattedException2(String msg, Object ... args) {
        super(msg, args);
    }

}
