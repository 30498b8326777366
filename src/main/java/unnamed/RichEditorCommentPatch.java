/*
 * Gives each type and image setter of the editor callback a static entry point. Each one hands its
 * argument, the callback instance and a fixed integer index for that method to PatchProxy.proxy.
 */
package unnamed;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.webeditor.RichEditorComment;

import java.util.List;

// Each method only dispatches through the hotfix proxy; the result is not acted on.
public final class RichEditorCommentPatch {
    public static void setTypes(RichEditorComment.EditorCallback _this, List types) {
        // The argument is wrapped in a one-element array, matched by a one-element parameter-type
        // array and a void return type.
        if (PatchProxy.proxy(new Object[] { types }, _this, false, 1, new Class[] { List.class }, void.class).isSupported) {}
    }

    public static void setImageTitle(RichEditorComment.EditorCallback _this, String title) {
        if (PatchProxy.proxy(new Object[] { title }, _this, false, 2, new Class[] { String.class }, void.class).isSupported) {}
    }

    public static void setImageLink(RichEditorComment.EditorCallback _this, String link) {
        if (PatchProxy.proxy(new Object[] { link }, _this, false, 3, new Class[] { String.class }, void.class).isSupported) {}
    }

    public static void setImageSize(RichEditorComment.EditorCallback _this, String size) {
        // Index 5 here and 4 in setImageUrl do not follow the order of declaration, so each index
        // belongs to its method, not its position.
        if (PatchProxy.proxy(new Object[] { size }, _this, false, 5, new Class[] { String.class }, void.class).isSupported) {}
    }

    public static void setImageUrl(RichEditorComment.EditorCallback _this, String url) {
        if (PatchProxy.proxy(new Object[] { url }, _this, false, 4, new Class[] { String.class }, void.class).isSupported) {}
    }
}
