package unnamed;

class DoubleConverter implements Converter2<Double> {
   @Override
   public Double fromString(String string) {
      // Text that is not a number throws NumberFormatException.
      return Double.valueOf(string);
   }

   @Override
   public String format(Double value) {
      return value.toString();
   }
}
