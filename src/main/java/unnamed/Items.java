package unnamed;

import org.simpleframework.xml.Element;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read the Element array. The empty default means no items.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Items {
    Element[] value() default {};
}
