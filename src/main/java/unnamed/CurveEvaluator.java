/*
 * Declares one evaluate method that maps four float values to a CurveResult, limited to API 21 and
 * above.
 */
package unnamed;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface CurveEvaluator {
	public CurveResult evaluate(float start, float pos0, float pos1, float end);
}
