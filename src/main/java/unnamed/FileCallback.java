/*
 * Callback that receives one File and decides what to do with it.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void onFile(File file);
}
