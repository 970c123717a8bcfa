/*
 * Declares a dispatcher type that adds nothing to BaseDispatcher.
 */
package unnamed;

class DefaultDispatcher extends BaseDispatcher {
}
