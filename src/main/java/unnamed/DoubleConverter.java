/*
 * Converts between Double values and their strings via Double.valueOf and Double.toString.
 */
package unnamed;

class DoubleConverter implements StringConverter<Double> {
   @Override
   public Double fromString(String string) {
      return Double.valueOf(string);
   }

   @Override
   public String toStringValue(Double value) {
      return value.toString();
   }
}
