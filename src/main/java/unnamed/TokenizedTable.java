package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@MinApiLevel(16)
public @interface TokenizedTable {
    // Defaults to the "simple" tokenizer with no extra arguments.
    String tokenizer() default "simple";

    String[] tokenizerArgs() default {};
}
