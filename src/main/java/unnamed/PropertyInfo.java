/*
 * Describes a property by its declared type and lets callers look up one annotation on it by
 * annotation class.
 */
package unnamed;

import java.lang.annotation.Annotation;

public interface PropertyInfo {
    <T extends Annotation> T getAnnotation(Class<T> cls);

    Class getType();
}
