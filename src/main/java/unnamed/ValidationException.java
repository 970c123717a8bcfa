/*
 * Checked exception carrying only a message, used to report a failed validation.
 */
package unnamed;

public class ValidationException extends Exception {
   public ValidationException(String message) {
      super(message);
   }
}
