/*
 * Shares a WebShareBean either through a dialog with a bitmap or to a given package.
 */
package unnamed;

import android.graphics.Bitmap;

import com.eltetix.librarycommon.entity.WebShareBean;

public interface WebShareHandler {

    void shareDialog(WebShareBean bean, Bitmap bitmap);

    void share(WebShareBean bean, String packageName);
}
