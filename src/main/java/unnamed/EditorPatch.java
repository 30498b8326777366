package unnamed;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.webeditor.RichEditorDetail;

public final class EditorPatch {

    // Hotfix hook: gives an installed patch the chance to handle the call.
    public static final void applyEditorText(RichEditorDetail.JsBridge editor, String str) {
        // Only str goes in the argument array, and nothing else runs either way.
        if (PatchProxy.proxy(new Object[]{str}, editor, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    }
}
