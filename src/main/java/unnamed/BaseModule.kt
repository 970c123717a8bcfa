package unnamed

/**
 * A feature module: a subscriber that brings the subscribers of its feature with it.
 * MdAppBootstrap registers everything [getSubscribers] returns.
 */
abstract class BaseModule : EventSubscriber() {

    /** This module and the subscribers it brings; by default only the module itself. */
    open fun getSubscribers(): Array<EventSubscriber> = arrayOf(this)
}
