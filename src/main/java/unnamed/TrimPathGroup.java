package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class TrimPathGroup {
    private final List<TrimPath> trimPaths = new ArrayList<>();

    public void addTrimPath(TrimPath trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        // Trim paths are applied last to first.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            // Each trim works on the path already trimmed by trims added after it.
            TrimPathApplier.applyTrimPathIfNeeded(path, trimPaths.get(i));
        }
    }
}
