/*
 * Type-level annotation carrying a from and to integer pair and an optional spec class, kept in
 * class files only.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface RangeSpec {
    int from();
    int to();

    Class<?> spec() default Object.class;
}
