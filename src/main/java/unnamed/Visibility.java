/*
 * Four access levels, declared in the order public, protected, internal, private.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
