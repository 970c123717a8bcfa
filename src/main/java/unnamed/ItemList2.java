/*
 * Declares an abstract list of items that subclasses extend; it keeps all ArrayList behaviour
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;

abstract class ItemList2 extends ArrayList<Item> {
   protected ItemList2() { }

}
