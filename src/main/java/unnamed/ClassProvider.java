/*
 * Declares a Kotlin declaration container that also reports a target Java class.
 */
package unnamed;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

public interface ClassProvider extends ClassBasedDeclarationContainer {
    Class<?> getTargetClass();
}
