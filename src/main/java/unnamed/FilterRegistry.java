/*
 * Keeps two separate lists, plain names and named items, filled through package-private adders.
 * Lookups use only the items: a normalized key is matched against each item's name, then its
 * alias, in insertion order. The first match wins.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FilterRegistry implements Serializable {
   private static final long serialVersionUID = 1L;
   private List names;
   private List items;

   FilterRegistry() {
      this.names = new LinkedList();
      this.items = new ArrayList();
   }

   // Matches the normalized key against either name of each item.
   private NamedItem findItem(String key) {
      String normalizedKey = TextNormalizer.normalize(key);
      for (NamedItem item : (List<NamedItem>) this.items) {
         if (normalizedKey.equals(item.getName())) {
            return item;
         }
         if (normalizedKey.equals(item.getAlias())) {
            return item;
         }
      }
      return null;
   }

   void addName(String name) {
      this.names.add(name);
   }

   void addItem(NamedItem item) {
      this.items.add(item);
   }

   public List getNames() {
      return this.names;
   }

   /**
    * A miss makes findItem return null, so the result then depends on whether a null item was ever
    * added.
    */
   public boolean containsName(String key) {
      return this.items.contains(this.findItem(key));
   }
}
