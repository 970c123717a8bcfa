/*
 * Abstract zero-argument callable whose invoke returns the value of get(), with constructor
 * arguments handed unchanged to its superclass.
 */
package unnamed

import kotlin.jvm.internal.c

public abstract class ReflectiveCallable : c, ZeroArgFunction {
    public constructor(owner: Any?, klass: Class<*>?, name: String?, signature: String?, flags: Int) : super(
        owner,
        klass,
        name,
        signature,
        flags
    ) {
    }

    protected override fun computeReflected(): kn0 {
        return sj1.e(this)
    }

    public override fun invoke(): Any? {
        return get()
    }
}
