package unnamed;

/**
 * A checked exception carrying only a message and no cause.
 */
public class InvalidInputException extends Exception {
   public InvalidInputException(String message) {
      super(message);
   }
}
