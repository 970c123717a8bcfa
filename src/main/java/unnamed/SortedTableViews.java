package unnamed;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public final class SortedTableViews<R, C, V> {

  /**
   * Returns the row keys of the given table, in the table's row ordering.
   */
  public static Set rowKeySet(RowSortedTable table) {
    // Guava returns live views here, so later changes to the table show through the returned set
    // and map.
    return table.rowKeySet();
  }

  /**
   * Returns the row map of the given table, in the table's row ordering.
   */
  public static Map rowMap(RowSortedTable table) {
    return table.rowMap();
  }
}
