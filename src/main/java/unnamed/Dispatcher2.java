/*
 * Takes a path and a callback, and exposes start and stop with empty bodies.
 */
package unnamed;

import java.util.HashMap;

public class Dispatcher2 {

    static {
        new HashMap<>();
    }

    public Dispatcher2(String path, Callback callback) {
    }

    public void start() {
    }

    public void stop() {

    }
}
