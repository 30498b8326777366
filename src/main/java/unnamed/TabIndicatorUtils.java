/*
 * Computes the horizontal extent of a TabLayout selection indicator and applies it to a drawable.
 * getTabIndicatorBounds uses either the whole tab or its content box, centered on the tab and at
 * least 24 dp wide. The two instance methods take left and right from those bounds, either
 * interpolating between two tabs by a fraction or copying one tab, and keep the drawable's own top
 * and bottom.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Dimension;

public class TabIndicatorUtils {

	@Dimension(unit = 0)
	private static final int defaultWidthDp = 24;

	/**
	 * 获取指定视图的滑动块界限的矩形
	 */
	public static RectF getTabIndicatorBounds(TabLayout tabLayout, @Nullable View targetView) {
		RectF 	rectF;

		// A null tab gives an empty rectangle, so the indicator shrinks to zero width at x 0.
		if (targetView == null) {
			rectF = new RectF();
		} else if (tabLayout.isTabIndicatorFullWidth() || !(targetView instanceof TabLayout.TabView)) {
			rectF = new RectF(targetView.getLeft(),
					targetView.getTop(),
					targetView.getRight(),
					targetView.getBottom());
		} else {
			rectF = getContentBounds((TabLayout.TabView) targetView, defaultWidthDp);
		}

		return rectF;
	}

	/**
	 * 获取指定tab item中内容的bounds
	 */
	public static RectF getContentBounds(@NonNull TabLayout.TabView targetView,
										 @Dimension(unit = 0) int defaultMinIndicatorDp) {
		RectF rectF;
		int 	contentWidth = targetView.getContentWidth();
		int contentHeight = targetView.getContentHeight();
		int 	minIndicatorWidth = (int) DisplayUtils.dpToPx(targetView.getContext(), defaultMinIndicatorDp);

		// 如果指定的宽度小于最小的宽度,则使用最小的宽度
		if (contentWidth < minIndicatorWidth) {
			contentWidth = minIndicatorWidth;
		}

		// Centers the box on the tab using integer halves. For example, a tab from 100 to 200 with
		// content 30 px wide gives center 150 and span 135 to 165, while an odd width such as 31
		// loses one pixel.
		int 	horizontalOffsetC = (targetView.getLeft() + targetView.getRight()) / 2;
		int verticalOffsetC = (targetView.getTop() + targetView.getBottom()) / 2;
		int halfContentWidth = contentWidth / 2;
		int halfContentHeight = contentHeight / 2;
		rectF = new RectF(horizontalOffsetC - halfContentWidth,
				verticalOffsetC - halfContentHeight,
				horizontalOffsetC + halfContentWidth,
				verticalOffsetC + halfContentHeight);
		return rectF;
	}

	/**
	 * 插入计算滑块的大小,使其平滑过度到目标tab
	 */
	public void interpolateIndicatorBounds(TabLayout tabLayout,
											View startTab,
											View endTab,
											@FloatRange(from = 0.0, to = 1.0) float fraction,
											@NonNull Drawable drawable) {
		RectF maxRectF = getTabIndicatorBounds(tabLayout, startTab);
		RectF endRectF = getTabIndicatorBounds(tabLayout, endTab);
		// Edges are cut to int before interpolating; fraction 0 matches the start tab and fraction
		// 1 matches the end tab.
		int left = MotionUtils.lerp((int) maxRectF.left, (int) endRectF.left, fraction);
		int right = MotionUtils.lerp((int) maxRectF.right, (int) endRectF.right, fraction);
		Rect bounds = drawable.getBounds();
		drawable.setBounds(left, bounds.top, right, bounds.bottom);
	}

	/**
	 * 设置指定的小图标bounds
	 */
	public void setIndicatorBounds(TabLayout tabLayout, View startTab, @NonNull Drawable drawable) {
		RectF 	tabIndicatorBounds = getTabIndicatorBounds(tabLayout, startTab);
		int 	left = (int) tabIndicatorBounds.left;
		int 	right = (int) tabIndicatorBounds.right;
		Rect bounds = drawable.getBounds();
		drawable.setBounds(left, bounds.top, right, bounds.bottom);
	}
}
