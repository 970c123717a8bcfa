/*
 * A runtime-retained annotation with two flags, empty defaulting to true and inline to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EmptyInlineFlag {

    boolean empty() default true;

    boolean inline() default false;
}
