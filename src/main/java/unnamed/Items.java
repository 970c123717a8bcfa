package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read the Item array. The empty default means no items.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Items {
    Item[] value() default {};
}
