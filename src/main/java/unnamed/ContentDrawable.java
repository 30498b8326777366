/*
 * Tree nodes that draw onto a canvas under a parent matrix and alpha, and report their bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ContentDrawable extends TreeNode {

	void draw(Canvas canvas, Matrix parentMatrix, int alpha);

	void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

}
