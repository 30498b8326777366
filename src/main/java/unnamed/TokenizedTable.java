/*
 * Class-retained type annotation requiring API 16; it names a tokenizer (default "simple") and its
 * arguments (default an empty array).
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.annotation.RequiresApi;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@RequiresApi(16)
public @interface TokenizedTable {
    String tokenizer() default "simple";

    String[] tokenizerArgs() default {};
}
