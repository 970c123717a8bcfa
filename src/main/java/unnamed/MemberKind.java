/*
 * Two-valued enum that distinguishes a field member from a property member.
 */
package unnamed;

public enum MemberKind {
    FIELD,
    PROPERTY
}
