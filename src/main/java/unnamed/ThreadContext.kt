/*
 * Sets and later restores per-thread state for each ThreadContextElement in a Config by folding
 * over the context's elements. updateThreadContext counts them first. With none, it returns the
 * NO_THREAD_ELEMENTS marker. With one element, it updates that element directly and returns the
 * value from updateState. With several, it updates each through an ArgumentBuffer and returns that
 * buffer. restoreThreadContext expects the value that updateThreadContext returned for the same
 * context and undoes it by the same three-way split.
 */
package unnamed

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
private val COUNT_ELEMENTS: (Any?, Config.Element) -> Any? = { c, e ->
    when {
        e is ThreadContextElement<*> -> {
            val count = c as? Int ?: 1
            // The first element sees 0 and becomes the accumulator itself; the second finds a
            // non-Int, counts it as 1 and yields 2; a third yields 3.
            if (count == 0) e else count + 1
        }
        else -> c
    }
}
private val FIND_ELEMENT: (ThreadContextElement<*>?, Config.Element) -> ThreadContextElement<*>? = { c, e ->
    when {
        // Keeps the first element found; restore reaches this only when exactly one exists.
        c != null -> c
        e is ThreadContextElement<*> -> e
        else -> null
    }
}

@Suppress("UNCHECKED_CAST")
private val UPDATE_STATE:
        (ArgumentBuffer, Config.Element) -> ArgumentBuffer

        = { state, e ->
    when {
        e is ThreadContextElement<*> -> {
            state.put(
                e as ThreadContextElement<Any?>,
                e.updateState(state.target)
            )
            state
        }
        else -> state
    }
}

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: Config, state: Any?): Unit {
    when {
        // Nothing was set, so there is nothing to restore.
        state === NO_THREAD_ELEMENTS -> return
        state is ArgumentBuffer -> state.apply(context)
        else -> return (context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>)
            .restoreState(context, state)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(
    context: Config,
    oldState: Any? = null
): Any {
    // A caller may pass a count computed earlier by threadContextCount, which skips a second fold.
    val countOrElement = oldState
        ?: threadContextCount(context)
    return when {
        countOrElement === 0 -> {
            NO_THREAD_ELEMENTS
        }
        countOrElement is Int -> {
            context.fold(
                ArgumentBuffer(context, countOrElement),
                UPDATE_STATE
            )
        }
        else -> {
            (countOrElement as ThreadContextElement<Any?>).updateState(context)
        }
    }
}

/**
 * The fold starts from Int 0, so it returns 0, the single element, or a count of two or more.
 */
internal fun threadContextCount(context: Config): Any = context.fold(0, COUNT_ELEMENTS)!!
