/*
 * Merges a second list of date groups into this mutable list in place, walking both lists with two
 * indexes like the merge step of a merge sort. It expects both lists in ascending date order.
 * Groups with the same date become one copied group: each of its lists keeps this side's value
 * when list2's is null, and otherwise combines the two through merge.
 */
package com.norrono.driver.kit.model.response

import unnamed.ListMergeKt.merge

fun MutableList<MdRidesGroup>.mergeRidesGroup(list2: List<MdRidesGroup>) {
    val mergedList = ArrayList<MdRidesGroup>()
    var index1 = 0
    var index2 = 0

    // Compare and merge elements from the two lists
    while (index1 < size && index2 < list2.size) {
        // A comparison of 0 builds one combined group and advances both indexes. For example, this
        // list [1st, 3rd] and list2 [2nd, 3rd] give 1st, 2nd, then a merged 3rd.
        val comparison: Int = this[index1].compareTo(list2[index2])
        if (comparison < 0) {
            mergedList.add(this[index1])
            index1++
        } else if (comparison > 0) {
            mergedList.add(list2[index2])
            index2++
        } else {
            mergedList.add(
                this[index1].copy(
                    reservations = if (list2[index2].reservations == null) {
                        this[index1].reservations
                    } else {
                        if (this[index1].reservations != null) {
                            // If merge returns null, list2's reservations are used instead.
                            merge(
                                this[index1].reservations!!,
                                list2[index2].reservations!!
                            ) ?: list2[index2].reservations
                        } else {
                            list2[index2].reservations
                        }
                    },
                    freeSlots = if (list2[index2].freeSlots == null) {
                        this[index1].freeSlots
                    } else {
                        if (this[index1].freeSlots != null) {
                            merge(
                                this[index1].freeSlots!!,
                                list2[index2].freeSlots!!
                            ) ?: list2[index2].freeSlots
                        } else {
                            list2[index2].freeSlots
                        }
                    }
                )
            )
            index1++
            index2++
        }
    }

    // Add any remaining elements from this list
    while (index1 < size) {
        mergedList.add(this[index1])
        index1++
    }

    // Add any remaining elements from list2
    while (index2 < list2.size) {
        mergedList.add(list2[index2])
        index2++
    }

    // The result is built in a separate list first because every loop above reads this list by
    // index.
    clear()
    addAll(mergedList)
}
