/*
 * Callback reporting three selected option values and the originating view.
 */
package unnamed;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * 选择项
     */
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
