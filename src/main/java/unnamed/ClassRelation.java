/*
 * Annotation with an empty target list, so it can only be a member of another annotation; it is
 * kept in class files.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target ({})
@Retention (RetentionPolicy.CLASS)
public @interface ClassRelation {
	String entityColumn() default "";
	
	String parentColumn() default "";
	
	Class<?> value();
}
