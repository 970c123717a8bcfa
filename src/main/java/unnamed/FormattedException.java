/*
 * Persistence exception whose message is built by String.format from a pattern and its arguments.
 */
package unnamed;

import org.simpleframework.xml.core.PersistenceException;

public class FormattedException extends PersistenceException {
  public FormattedException( String str, Object... args ) {
    super( String.format( str, args ) );
  }
}
