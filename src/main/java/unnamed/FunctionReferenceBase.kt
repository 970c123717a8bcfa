/*
 * Abstract class whose three constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package unnamed

abstract class FunctionReferenceBase : kotlin.jvm.internal.c {
    constructor() : super()
    constructor(receiver: Any?) : super(receiver)
    constructor(receiver: Any?, owner: Class<*>?, name: String?, desc: String?, bindingFlags: Int) : super(receiver, owner, name, desc, bindingFlags)
}
