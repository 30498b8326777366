package unnamed;

import android.graphics.RectF;

/**
 * Evaluates interpolated shape bounds and which part of the start shape should be masked.
 */
public interface ShapeMaskEvaluator
{
	/**
	 * Evaluates the shape bounds for the given values.
	 */
	ShapeBounds evaluate(float progress, float scaleStartFraction, float scaleEndFraction, float startWidth,
						 float startHeight, float endWidth, float endHeight);

	/**
	 * Whether part of the start shape should be masked.
	 */
	boolean shouldMaskStartBounds(ShapeBounds currentBounds);

	/**
	 * Applies the mask to the start shape bounds.
	 */
	void applyMask(RectF maskBounds, float maskFraction, ShapeBounds bounds);
}
