/*
 * Declares a package-private subclass of wj that adds no members.
 */
package unnamed;

class DefaultObjectFactory extends wj {

}
