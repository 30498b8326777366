/*
 * Marks a method, or another annotation, with the attribute it binds and an optional event name
 * that defaults to empty.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface AttributeBinding {
    String attribute();
    String event() default "";
}
