/*
 * Single-method callback that is handed a RectF when a matrix changes.
 */
package unnamed;

import android.graphics.RectF;

public interface MatrixChangeListener {
   void onMatrixChanged(RectF rectF);
}
