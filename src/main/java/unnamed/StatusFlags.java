/*
 * Source-only annotation holding two int status values, FIRST 0 and SECOND 1.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 限定状态取值的源码级注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusFlags {
    int FIRST = 0;
    int SECOND = 1;
}
