package unnamed;

@SinceVersion(version = "1.4")
public interface FunctionDelegateHolder {

    /**
     * Returns this holder's delegate. Its type argument is left open.
     */
    FunctionDelegate<?> getFunctionDelegate();
}
