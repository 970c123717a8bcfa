/*
 * Groups expression nodes by path name, keeps names in insertion order and lets callers iterate
 * the groups directly. The context is used only to name the map in error messages.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

class PathMap extends LinkedHashMap<String, NodeGroup> implements Iterable<NodeGroup> {
   private final ConfigOptions context;

   public PathMap(ConfigOptions context) {
      this.context = context;
   }

   public PathMap copy() throws Exception {
      PathMap copy = new PathMap(this.context);
      Iterator<String> keys = this.keySet().iterator();

      while(keys.hasNext()) {
         String key = keys.next();
         NodeGroup entry = this.get(key);
         NodeGroup alias = null;
         if (entry != null) {
            // Each non-null group is replaced by the result of NodeGroup.copy; a null group stays
            // null.
            alias = entry.copy();
         }

         boolean contains = copy.containsKey(key);
         if (contains) {
            throw new PathException("Path with name '%s' is a duplicate in %s ", new Object[]{key, this.context});
         }

         copy.put(key, alias);
      }

      return copy;
   }

   public void addEntry(String key, ExpressionNode node) {
      NodeGroup entry = this.get(key);
      // The first node for a key creates its group, and later nodes for the same key go into that
      // group.
      if (entry == null) {
         entry = new NodeGroup();
         this.put(key, entry);
      }

      entry.addNode(node);
   }

   public ExpressionNode findEntry(String key, int index) {
      NodeGroup entry = this.get(key);
      // An unknown key gives null; otherwise the node at index comes from the group.
      return entry != null ? entry.getNode(index) : null;
   }

   @Override
   public Iterator<NodeGroup> iterator() {
      return this.values().iterator();
   }
}
