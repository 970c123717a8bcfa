/*
 * FIFO queue on a circular array whose capacity is a power of two, starting at 16, so indexes wrap
 * by masking with size minus one.
 */
package unnamed

open class ArrayQueue<T : Any> {
    private var array: Array<Any?>? = null
    private var head = 0
    private var tail = 0

    // Doubles the capacity and moves the elements so that the queue starts at index 0
    private fun grow() {
        val X = array!!.size
        val Y = X shl 1
        val Z = arrayOfNulls<Any>(Y)
        // With size 16 and head 5, slots 5..15 move to 0..10 and slots 0..4 move to 11..15,
        // leaving tail at 16.
        array!!.copyInto(Z, 0, head, X)
        array!!.copyInto(Z, X - head, 0, head)
        array = Z
        head = 0
        tail = X
    }

    fun addLast(toAdd: T) {
        array!![tail] = toAdd
        tail = tail + 1 and array!!.size - 1
        // Growing as soon as tail reaches head keeps head == tail meaning empty, never full.
        if (tail == head) {
            grow()
        }
    }

    fun removeFirst(): T? {
        if (head == tail) {
            return null
        }
        val toReturn = array!![head]
        array!![head] = null
        head = head + 1 and array!!.size - 1
        return toReturn as T
    }

    fun isEmpty(): Boolean {
        return head == tail
    }

    init {
        val initialSize = 1 shl 4
        array = arrayOfNulls(initialSize)
    }
}
