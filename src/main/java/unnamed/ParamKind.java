/*
 * Parameter marker kept only in source, with two int kind constants: default 0 and custom 1.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface ParamKind {
    int TYPE_DEFAULT = 0x0000;
    int TYPE_CUSTOM  = 0x0001;
}
