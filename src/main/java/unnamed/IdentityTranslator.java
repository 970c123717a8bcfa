package unnamed;

/**
 * Both methods return their input unchanged, null included.
 */
class IdentityTranslator implements Translator {

   @Override
   public String translate(String value) {
      return value;
   }

   @Override
   public String translateText(String text) {
      return text;
   }
}
