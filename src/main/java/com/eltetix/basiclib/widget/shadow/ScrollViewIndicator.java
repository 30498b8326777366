/*
 * Draws a vertical scroll indicator for a bound ScrollView: a background track plus a thumb whose
 * length is a fixed fraction of the view height and whose top offset follows the scroll position.
 * init reads the colours, rounding, thumb length and fade timings, then registers a one-shot
 * layout listener that turns off the ScrollView's own scrollbars and overscroll. That listener
 * shows the indicator only when the ScrollView's first child is taller than the ScrollView. Scroll
 * callbacks go through bindScrollViewFromScrollListener, which turns scrollY into a 0–1 fraction,
 * stores it as a pixel offset and redraws. onDraw uses the size cached by onMeasure and
 * onSizeChanged.
 */
package com.eltetix.basiclib.widget.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.eltetix.basiclib.R;

import unnamed.AnimationHelper;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

public class ScrollViewIndicator extends View {

    private int mViewWidth;
    private int mViewHeight;

    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private ScrollView mBindScrollView;
    /**
     * Scale for mProgress: a thumb fraction of 0.2 is stored as 20 out of 100.
     */
    private int mMaxProgress = 100;
    /**
     * Thumb length in mMaxProgress units, not the scroll position; setProgress changes mStartTop
     * instead.
     */
    private float mProgress = 0;
    /**
     * Pixel offset of the thumb's top edge from the view's top, set by setProgress.
     */
    private float mStartTop = 0;

    /**
     * Passed to AnimationHelper.alphaHide as the fade length, with mDelayDuration as its delay
     * before fading.
     */
    private long mDuration = 500;
    private long mDelayDuration = 1500;
    private boolean mBackgroundRound = false;
    private boolean mAlwaysShow = false;

    public ScrollViewIndicator(Context context) {
        this(context, null);
    }

    public ScrollViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollViewIndicator);
        //Background Color
        int indicatorBackgroundColor = ta.getColor(R.styleable.ScrollViewIndicator_hl_indicatorBackground, getResources().getColor(R.color.default_background_color));
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(indicatorBackgroundColor);
        //Background of ScrollbarThumb
        setBackgroundResource(0);

        mBackgroundRound = ta.getBoolean(R.styleable.ScrollViewIndicator_hl_background_round, false);
        mAlwaysShow = ta.getBoolean(R.styleable.ScrollViewIndicator_hl_alwaysShow, false);
        //Color of ScrollbarThumb
        int indicatorColor = ta.getColor(R.styleable.ScrollViewIndicator_hl_indicatorColor, getResources().getColor(R.color.default_indicator_color));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(indicatorColor);
        //ScrollbarThumb-Length
        float indicatorLength = ta.getFloat(R.styleable.ScrollViewIndicator_hl_indicatorLength, 0.2f);
        // Negative values, and values of 1 or more, fall back to 0.2, so the thumb never fills the
        // whole track.
        if (indicatorLength < 0 || indicatorLength >= 1) {
            indicatorLength = 0.2f;
        }
        mProgress = indicatorLength * mMaxProgress;
        //执行时间
        mDuration = (long) ta.getFloat(R.styleable.ScrollViewIndicator_hl_animalDuration, 500);
        mDelayDuration = (long) ta.getFloat(R.styleable.ScrollViewIndicator_hl_showDuration, 1500);
        ta.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBindScrollView != null) {
                    /*
                     * OVER_SCROLL_ALWAYS = 0;
                     * 无论是否为空 都会进入可滑动状态
                     *
                     * OVER_SCROLL_IF_CONTENT_SCROLLS = 1;
                     * 如果内容满屏 会进入可滑动状态
                     *
                     * OVER_SCROLL_NEVER = 2;
                     * 无论大小 统一不会进入 可滑动状态 不跟随系统本身的滑动处理
                     * */
                    mBindScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

                    mBindScrollView.setHorizontalScrollBarEnabled(false);
                    mBindScrollView.setVerticalScrollBarEnabled(false);

                    // Requires the ScrollView to have a child at index 0; only content taller than
                    // the viewport can scroll, so only then is the indicator shown.
                    if (mBindScrollView.getMeasuredHeight() < mBindScrollView.getChildAt(0).getMeasuredHeight()) {
                        ScrollViewIndicator.this.setVisibility(VISIBLE);
                        if (!mAlwaysShow) {
                            AnimationHelper.cancleAnimate(ScrollViewIndicator.this);
                            AnimationHelper.alphaHide(ScrollViewIndicator.this, mDuration, 1.0f, 0.0f, mDelayDuration);
                        }

                    } else {
                        ScrollViewIndicator.this.setVisibility(GONE);
                    }
                }

                // Removes itself, so this check runs once; mBindScrollView is only acted on if
                // bindScrollView was called before that first layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setProgress(float precent) {
        // Maps the fraction onto the free part of the track: at 0.5 with mProgress 20 and height
        // 200 this gives 0.5*80*200/100 = 80 px, and at 1.0 it gives 160, so a 40 px thumb ends
        // exactly at the bottom.
        mStartTop = precent * (mMaxProgress - mProgress) * mViewHeight / mMaxProgress;
        postInvalidate();
    }

    /**
     * @--绑定ScrollView
     */
    public void bindScrollView(ScrollView scrollView) {
        mBindScrollView = scrollView;
        // Below API 23 only the reference is stored, and the caller must forward scroll events to
        // bindScrollViewFromScrollListener itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> bindScrollViewFromScrollListener(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    public void bindScrollViewFromScrollListener(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The view passed in must be a ScrollView, or the cast throws.
        mBindScrollView = (ScrollView) v;

        if (mBindScrollView.getMeasuredHeight() < mBindScrollView.getChildAt(0).getMeasuredHeight()) {
            ScrollViewIndicator.this.setVisibility(VISIBLE);
            View contentView = mBindScrollView.getChildAt(0);
            // Scroll offset divided by the scrollable range, e.g. 300 / (1500 − 900) = 0.5.
            float process = (float) mBindScrollView.getScrollY() / (contentView.getMeasuredHeight() - mBindScrollView.getHeight());
            ScrollViewIndicator.this.setProgress(process);
            // Each scroll cancels any running fade and starts a new one, so the indicator stays
            // visible while scrolling continues.
            if (!mAlwaysShow) {
                AnimationHelper.cancleAnimate(ScrollViewIndicator.this);
                AnimationHelper.alphaHide(ScrollViewIndicator.this, mDuration, 1.0f, 0.0f, mDelayDuration);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackgroundRound) {
            RectF bgRectF = new RectF(0, 0, mViewWidth, mViewHeight);
            // The corner radius is half the height, using integer division, which gives a
            // pill-shaped track.
            canvas.drawRoundRect(bgRectF, mViewHeight / 2, mViewHeight / 2, mBackgroundPaint);
        } else {
            Rect bgRect = new Rect(0, 0, mViewWidth, mViewHeight);
            canvas.drawRect(bgRect, mBackgroundPaint);
        }

        // Thumb length in pixels: 200 * (20/100) + 0.5 = 40.5.
        float lenth = (float) (mViewHeight * (mProgress * 1.0f / mMaxProgress) + 0.5);

        // A thumb no longer than the view is wide is drawn as a circle centred in its span; a
        // longer one is drawn as a rounded bar.
        if (lenth <= mViewWidth) {
            canvas.drawCircle(mViewWidth / 2, mStartTop + lenth / 2, lenth / 2, mProgressPaint);
        } else {
            RectF rectF = new RectF(0, mStartTop, mViewWidth, mStartTop + lenth);
            canvas.drawRoundRect(rectF, mViewHeight / 2, mViewHeight / 2, mProgressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the cached size in step with layout changes, as onMeasure does, because onDraw and
        // setProgress read these fields.
        mViewWidth = w;
        mViewHeight = h;
        invalidate();
    }

    public void setIndicatorBackgroundColor(@ColorInt int color) {
        mBackgroundPaint.setColor(color);
        postInvalidate();
    }

    public void setIndicatorColor(@ColorInt int color) {
        mProgressPaint.setColor(color);
        postInvalidate();
    }

    //设定 比率
    @SuppressLint("SupportAnnotationUsage")
    @FloatRange(from = 0, to = 1)
    public void setProcessPrecent(float precent) {
        // Changes the thumb's length fraction (0.3 becomes 30); mStartTop keeps its old value
        // until the next scroll calls setProgress.
        mProgress = precent * mMaxProgress;
        postInvalidate();
    }
}
