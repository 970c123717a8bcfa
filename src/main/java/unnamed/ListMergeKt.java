/*
 * Merges two lists, each sorted ascending by natural order, into a new list in one pass and leaves
 * both inputs untouched. Two indexes advance and the smaller head is taken each step. When the
 * heads compare equal, both are added, the receiver's first. Once either list runs out, the rest
 * of the other is appended. Example: [1, 3, 3] and [2, 3] give [1, 2, 3, 3, 3].
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class ListMergeKt {
    public static final <E extends Comparable<? super E>> List<E> merge(List<? extends E> $this$merge, List<? extends E> list2) {
        Intrinsics.checkNotNullParameter($this$merge, "<this>");
        Intrinsics.checkNotNullParameter(list2, "list2");
        List<E> list = (List) new ArrayList();
        int list1Size = $this$merge.size();
        int list2Size = list2.size();
        int index1 = 0;
        int index2 = 0;
        while (index1 < list1Size && index2 < list2Size) {
            int result = ((Comparable) $this$merge.get(index1)).compareTo(list2.get(index2));
            if (result < 0) {
                list.add($this$merge.get(index1));
                index1++;
            } else if (result > 0) {
                list.add(list2.get(index2));
                index2++;
            } else {
                list.add($this$merge.get(index1));
                index1++;
                list.add(list2.get(index2));
                index2++;
            }
        }
        // At most one of these two tail loops adds anything, because the main loop ends only when
        // one index has reached its end.
        while (index1 < list1Size) {
            list.add((E) $this$merge.get(index1));
            index1++;
        }
        while (index2 < list2Size) {
            list.add((E) list2.get(index2));
            index2++;
        }
        return list;
    }
}
