/*
 * Method annotation listing entity classes; kept in class files, not at run time, empty by
 * default.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ObservedEntities {
    Class<?>[] observedEntities() default {};
}
