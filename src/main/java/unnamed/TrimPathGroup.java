/*
 * Collects Lottie trim path contents and applies all of them to a given path.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

public class TrimPathGroup {
    private final List<TrimPathContent> trimPaths = new ArrayList<>();

    public void addTrimPath(TrimPathContent trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        // Trim paths are applied last to first.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            // Because of the reverse loop, the trim added last acts on the path first. With no
            // trims added, the loop does not run and the path is left as it is.
            Utils.applyTrimPathIfNeeded(path, trimPaths.get(i));
        }
    }
}
