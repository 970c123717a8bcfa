/*
 * Unchecked IllegalStateException subtype that carries only a message.
 */
package unnamed;

public final class DriverStateException extends IllegalStateException {
   private static final long serialVersionUID = 1644750035281290266L;

   public DriverStateException(String s) {
      super(s);
   }
}
