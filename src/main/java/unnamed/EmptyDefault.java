/*
 * Runtime-retained annotation with one flag, empty, which defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EmptyDefault {
    boolean empty() default true;
}
