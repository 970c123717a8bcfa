/*
 * A HandlerBase subclass that adds nothing of its own.
 */
package unnamed;

class PlaceholderHandler extends HandlerBase {}
