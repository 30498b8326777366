package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.appcompat.widget.WithHint;

public class InputConnectionUtils {
    private InputConnectionUtils() {
    }

    public static InputConnection applyHint(InputConnection connection, EditorInfo out, View view) {
        // Leaves an existing hint untouched and does nothing for a null connection.
        if (connection != null && out.hintText == null) {
            ViewParent parent = view.getParent();
            // 从最近的 WithHint 父布局取 hint
            while (parent instanceof View) {
                // The nearest WithHint ancestor wins; the walk ends at the first parent that is
                // not a View.
                if (parent instanceof WithHint) {
                    out.hintText = ((WithHint) parent).getHint();
                    return connection;
                }
                parent = parent.getParent();
            }
        }
        return connection;
    }
}
