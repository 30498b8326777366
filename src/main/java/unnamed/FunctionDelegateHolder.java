/*
 * Gives access to a Kotlin Function held by the implementing object.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.Function;

@SinceKotlin(version = "1.4")
public interface FunctionDelegateHolder {

    Function<?> getFunctionDelegate();
}
