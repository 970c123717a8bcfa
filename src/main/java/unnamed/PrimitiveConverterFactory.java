/*
 * Gives a string converter for each of the eight primitive types, matched by exact class.
 */
package unnamed;

class PrimitiveConverterFactory implements ObjectFactory {
   @Override
   public StringConverter createConverter(Class type) throws Exception {
      if (type == Integer.TYPE) {
         return new IntegerConverter();
      } else if (type == Boolean.TYPE) {
         return new BooleanConverter();
      } else if (type == Long.TYPE) {
         return new LongConverter();
      } else if (type == Double.TYPE) {
         return new DoubleConverter();
      } else if (type == Float.TYPE) {
         return new FloatConverter();
      } else if (type == Short.TYPE) {
         return new ShortConverter();
      } else if (type == Byte.TYPE) {
         return new ByteConverter();
      } else {
         // Any type that is not primitive, including void, ends up here and returns null.
         return type == Character.TYPE ? new CharacterConverter() : null;
      }
   }

   public PrimitiveConverterFactory() {
   }
}
