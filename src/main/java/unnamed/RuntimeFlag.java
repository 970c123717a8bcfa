/*
 * Marker annotation with no members, kept at runtime for reflection checks.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeFlag {
}
