/*
 * Declares a type-level annotation, kept at runtime, carrying one optional string element named
 * appId.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationId {
    /**
     * 应用id
     */
    String appId() default "";
}
