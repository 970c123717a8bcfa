/*
 * Converts between a File and its path string, in both directions.
 */
package unnamed;

import java.io.File;

class FileStringConverter implements StringConverter<File> {
   @Override
   public File fromString(String value) {
      return new File(value);
   }

   @Override
   public String toStringValue(File value) {
      return value.getPath();
   }
}
