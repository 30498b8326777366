/*
 * Wraps a font load so its outcome can be dropped. The loaded typeface, or the fallback font given
 * at construction when loading fails, goes to the applier unless cancel() ran first.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;
import com.google.android.material.resources.TextAppearanceFontCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CancellableFontCallback extends TextAppearanceFontCallback {
    private final TypefaceApplier callback;
    private final Typeface typeface;
    /**
     * Set only by cancel() and never cleared, so a cancelled instance ignores every later result.
     */
    private boolean cancelled;

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }

    public CancellableFontCallback(TypefaceApplier callback, Typeface defaultFont) {
        this.typeface = defaultFont;
        this.callback = callback;
    }

    private void updateIfNotCancelled(Typeface result) {
        if (!this.cancelled) {
            this.callback.apply(result);
        }
    }

    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isCached) {
        this.updateIfNotCancelled(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // On failure the stored fallback font is applied instead, so the applier still receives a
        // typeface.
        this.updateIfNotCancelled(this.typeface);
    }
}
