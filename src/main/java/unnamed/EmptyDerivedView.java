/*
 * Final subclass of InstanceProvider that declares no members of its own and so only inherits its
 * parent's behavior.
 */
package unnamed;

public final class EmptyDerivedView extends InstanceProvider {
}
