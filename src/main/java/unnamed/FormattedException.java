package unnamed;

public class FormattedException extends ReadException {
  /**
   * The message is formatted before the superclass sees it, so a bad format throws here.
   */
  public FormattedException( String str, Object... args ) {
    super( String.format( str, args ) );
  }
}
