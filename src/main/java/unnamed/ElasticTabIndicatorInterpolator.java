/*
 * Moves a TabLayout indicator between two tabs by easing its left and right edges on different
 * curves, so the indicator stretches during the move. Top and bottom stay as they are in the
 * indicator's current bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * TabLayout 指示器的弹性插值：左右两边分别按加速、减速曲线移动。
 */
public class ElasticTabIndicatorInterpolator extends TabIndicatorUtils {

    /**
     * 1 - cos(f·π/2) gives 0 at 0, 1 at 1 and about 0.29 at 0.5, so it starts slow.
     */
    private static float accInterp(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (float) (1.0 - Math.cos(fraction * Math.PI / 2));
    }

    /**
     * sin(f·π/2) gives about 0.71 at 0.5, so it starts fast.
     */
    private static float decInterp(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (float) (Math.sin(fraction * Math.PI / 2));
    }

    @Override
    public void interpolateIndicatorBounds(TabLayout tabLayout,
                                           View selectedTitle, View unselectedTitle, float fraction, @NonNull Drawable indicator) {
        // 根据fraction的值插值指示器的左右边界
        RectF selectedRectF = getTabIndicatorBounds(tabLayout, selectedTitle);
        RectF unselectedRectF = getTabIndicatorBounds(tabLayout, unselectedTitle);
        // 根据移动方向决定左右两边使用加速或减速插值
        float leftFraction;
        float rightFraction;
        // When moving right at fraction 0.5, the trailing left edge has covered about 29% of its
        // distance and the leading right edge about 71%.
        if (selectedRectF.left < unselectedRectF.left) {
            leftFraction = accInterp(fraction);
            rightFraction = decInterp(fraction);
        } else {
            leftFraction = decInterp(fraction);
            rightFraction = accInterp(fraction);
        }
        // The edges are cast to int before interpolation, which drops fractional pixels.
        indicator.setBounds(MathUtils.lerp((int) selectedRectF.left, (int) unselectedRectF.left, leftFraction),
                indicator.getBounds().top, MathUtils.lerp((int) selectedRectF.right, (int) unselectedRectF.right,
                        rightFraction), indicator.getBounds().bottom);
    }

}
