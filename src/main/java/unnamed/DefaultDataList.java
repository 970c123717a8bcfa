/*
 * A list of XML attributes that also acts as element data, reporting a start node with no value,
 * not an end or text node, and line -1.
 */
package unnamed;

import java.util.ArrayList;

abstract class DefaultDataList extends ArrayList<XmlAttribute> implements ElementData {
   @Override
   public String getValue() {
      return null;
   }

   @Override
   public boolean isEnd() {
      return false;
   }

   @Override
   public boolean isStart() {
      return true;
   }

   @Override
   public boolean isText() {
      return false;
   }

   @Override
   public int getLine() {
      return -1;
   }
}
