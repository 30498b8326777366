/*
 * setViewPager rebuilds the tab views from the pager's titles and registers one listener that
 * feeds currentTab and currentOffset, which onDraw reads to place the bar. A click goes through
 * setCurrentTab, which restyles the tabs at once and then moves the pager. Text styles change only
 * on selection, but the bar moves continuously during a swipe.
 */
package com.eltetix.librarycommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.TabPager;

/**
 * The app's tab strip: one text tab per title of the TabPager it is given, the selected one bold
 * and dark with a short bar under it that follows the pager's scrolling. A tab click, or
 * setCurrentTab, moves the pager; the pager's page changes move the selection.
 */
public class KRCommonNewStyleTabLayout2 extends HorizontalScrollView {

    /** Page events of the pager behind the tabs, handed in by TabPager implementations. */
    public interface PageChangeListener {
        /**
         * onDraw treats positionOffset as the fraction of the way from position toward position +
         * 1.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_INDICATOR = 0xFF1DB5B8;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorWidth;
    private final float indicatorHeight;

    private TabPager pager;
    private int currentTab = 0;
    /**
     * Fraction of the way from currentTab toward the next tab; reset to 0 whenever a selection is
     * applied.
     */
    private float currentOffset = 0f;

    private final PageChangeListener pageListener = new PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the bar moves here; the text styles wait for onPageSelected, so during a swipe
            // currentTab can differ from the bold tab.
            currentTab = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public KRCommonNewStyleTabLayout2(Context context) {
        this(context, null);
    }

    public KRCommonNewStyleTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRCommonNewStyleTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container across the whole width when the tabs are narrower
        // than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and without this the bar would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Scaled by the screen density: at density 3 the bar is 48 by 9 pixels.
        indicatorWidth = dp(16);
        indicatorHeight = dp(3);
        indicatorPaint.setColor(COLOR_INDICATOR);
    }

    /** Shows the pager's titles as tabs and follows its pages; a previous pager is let go. */
    public void setViewPager(TabPager tabPager) {
        // The old pager is unregistered first so that its page changes stop moving this strip.
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageListener);
        }
        pager = tabPager;
        tabsContainer.removeAllViews();
        if (tabPager == null) {
            return;
        }
        // Each title becomes one tab that captures its own index for clicks, so tab order matches
        // page order.
        List<String> titles = tabPager.titles();
        int padding = (int) dp(12);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        tabPager.registerOnPageChangeCallback(pageListener);
        updateSelection(tabPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        // Positions out of range are ignored, and so is any call made while there are no tabs.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        updateSelection(position);
        // Skipped when the pager is already on that page, so clicking the selected tab does not
        // set the same page again.
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * The page the bar is on, which during a swipe follows onPageScrolled rather than the selected
     * tab.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    private void updateSelection(int position) {
        currentTab = position;
        currentOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View selectedTab = tabsContainer.getChildAt(position);
        if (selectedTab != null) {
            // Centres the tab: a left edge of 600, a width of 100 and a strip width of 400 give
            // 600 - 150 = 450; Math.max keeps the first tabs from asking for a negative scroll.
            smoothScrollTo(Math.max(0, selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The bar's centre moves from this tab's centre toward the next one's by currentOffset:
        // centres of 50 and 150 with an offset of 0.4 give 90.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0f) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * currentOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the height rounds both ends.
        canvas.drawRoundRect(center - indicatorWidth / 2, bottom - indicatorHeight, center + indicatorWidth / 2, bottom,
                indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
