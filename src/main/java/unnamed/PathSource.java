package unnamed;

import android.graphics.Path;

/**
 * Provides a {@link Path}.
 */
public interface PathSource extends TreeNode {
    /**
     * Get the {@link Path}.
     */
    Path getPath();
}
