package unnamed;

import org.simpleframework.xml.core.PersistenceException;

public class FormattedException2 extends PersistenceException {

    /**
     * Passes the message and its format arguments unchanged to PersistenceException.
     */
    public FormattedException2(String msg, Object ... args) {
        super(msg, args);
    }

}
