/*
 * Runtime-retained class annotation read by TypeMetadata. It carries a member kind (FIELD by
 * default) and a required flag (true by default).
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldConfig {

    boolean required() default true;

    /**
     * @return Value
     */
    MemberKind value() default MemberKind.FIELD;
}
