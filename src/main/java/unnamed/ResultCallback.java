/*
 * Callback that takes a result string and returns a boolean.
 */
package unnamed;

public interface ResultCallback{
        boolean onResultCallback(String result);
    }
