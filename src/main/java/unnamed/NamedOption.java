package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime so the annotation can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedOption {
    /**
     * Name of the named option.
     *
     * @return the name of the option
     */
    String name() default "";

    /**
     * Defaults to {@code true}.
     *
     * @return whether the option is strict
     */
    boolean strict() default true;
}
