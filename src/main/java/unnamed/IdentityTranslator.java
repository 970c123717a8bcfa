/*
 * Simple XML style that returns every attribute and element name unchanged.
 */
package unnamed;

import org.simpleframework.xml.stream.Style;

class IdentityTranslator implements Style {

   @Override
   public String getAttribute(String value) {
      return value;
   }

   @Override
   public String getElement(String text) {
      return text;
   }
}
