package unnamed;

import com.eltetix.kjq.webeditor.RichEditor;

import java.util.List;

/**
 * The default answers of RichEditor.EditorCallback for an editor that has no use for an event
 * (the video post's text: no style bar, no pictures to cover or delete, no @ card to open): the
 * event is taken and nothing follows.
 */
public final class EditorCallbackHelper {
    private EditorCallbackHelper() {
    }

    public static void onStateChangeListener(RichEditor.EditorCallback callback, List<RichEditor.Type> types) {
    }

    public static void editCover(RichEditor.EditorCallback callback, String url) {
    }

    public static void cancelCover(RichEditor.EditorCallback callback, String url) {
    }

    public static void reCover(RichEditor.EditorCallback callback, String url) {
    }

    public static void onClickAt(RichEditor.EditorCallback callback, String userId) {
    }

    public static void onImgDelete(RichEditor.EditorCallback callback, String url) {
    }
}
