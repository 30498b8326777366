/*
 * Abstract web resource error exposing an integer code and a non-null description; ErrorType is a
 * source-only marker for the code values and, like the constructor, is restricted to library use.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.NonNull;

public abstract class WebResourceErrorCompat {
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public WebResourceErrorCompat(){}
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ErrorType{

    }

    /**
     * 获取错误代码
     */
    @ErrorType public abstract int getErrorCode();

    /**
     * 获取错误描述
     */
    public abstract @NonNull CharSequence getDescription();
}
