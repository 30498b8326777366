/*
 * Load-more footer for the SmartRefreshLayout library, showing an arrow, a progress image and a
 * title whose text follows the refresh state. The constructor inflates kr_classics_footer, binds
 * the base class's mArrowView, mProgressView and mTitleText, then reads the KrFooter attributes.
 * Each text comes from its attribute, else from the matching static REFRESH_FOOTER_ string, else
 * from a string resource. onStateChanged and onFinish change the title and arrow only while
 * mNoMoreData is false, and setNoMoreData switches between that mode and the normal pulling text.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.drawable.ProgressDrawable;

public class KrClassicsFooter extends ClassicsAbstract<KrClassicsFooter> implements RefreshFooter {
    /**
     * These static overrides are read only in a constructor, so setting one affects footers
     * created afterwards, and an XML attribute on a footer still takes precedence over them.
     */
    public static String REFRESH_FOOTER_PULLING = null;
    public static String REFRESH_FOOTER_RELEASE = null;
    public static String REFRESH_FOOTER_REFRESHING = null;
    public static String REFRESH_FOOTER_LOADING = null;
    public static String REFRESH_FOOTER_FINISH = null;
    public static String REFRESH_FOOTER_NOTHING = null;
    public static String REFRESH_FOOTER_FAILED = null;
    /**
     * While true, state changes and finishes leave the title and arrow alone, so the nothing text
     * stays on screen.
     */
    public boolean mNoMoreData = false;

    public String mTextPulling;
    public String mTextRelease;
    public String mTextLoading;
    public String mTextRefreshing;
    public String mTextFinish;
    public String mTextFailed;
    public String mTextNothing;

    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    /**
     * Does nothing until mTitleText is bound. It shows the text at once even when mNoMoreData is
     * false, and the stored mTextNothing is also what a later setNoMoreData(true) shows.
     */
    public void noMoreText(String text) {
        if (null != mTitleText) {
            mTextNothing = text;
            mTitleText.setText(text);
        }
    }

    public KrClassicsFooter(Context context) {
        this(context, null);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The base class runs first. mFinishDuration is returned so the layout holds the finished
        // or failed text for that delay; in no-more-data mode 0 is returned and the title is left
        // alone.
        super.onFinish(layout, success);
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed); //刷新结束
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ImageView arrowView = mArrowView;
        if (!mNoMoreData) {
            // States not listed here pass through the switch without changing the title or the
            // arrow.
            switch (newState) {
                // There is no break here: None falls through into PullUpToLoad, so returning to
                // rest shows the arrow again, sets the pulling text and turns the arrow to 180
                // degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                // Turning the arrow back to 0 shows the flip between pull and release; the two
                // rotations only make sense as a pair.
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowView.animate().rotation(0);
                    break;
                // Refreshing is reported while the layout refreshes rather than loads more, and
                // the footer hides its arrow and shows mTextRefreshing for that time.
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The view is updated only on a real change, so repeated calls with the same value keep
        // whatever text is shown. true is returned in every case, telling the layout that this
        // footer handles the no-more-data state itself.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            ImageView arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colors are forwarded only when the spinner style is SpinnerStyle.FixedBehind. Otherwise the
        // call is ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    public KrClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation must come before the findViewById calls, since the ids live in the inflated
        // layout, and the base class fields must be set before any state callback can use them.
        View.inflate(context, R.layout.kr_classics_footer, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        mArrowView = arrowView;
        mProgressView = progressView;

        //定义的样式属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KrFooter);
        // Without the attribute, the finish delay keeps the value the base class already holds.
        mFinishDuration = ta.getInt(R.styleable.KrFooter_srlFinishDuration, mFinishDuration);
        // The attribute value is used as an index into SpinnerStyle.values, so a value outside
        // that array throws. It defaults to the current style's id.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.KrFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from the attribute wins; otherwise a grey ArrowDrawable is created only when
        // the layout's ImageView has no image of its own.
        if (ta.hasValue(R.styleable.KrFooter_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.KrFooter_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff999999);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        // The progress image follows the same order, with a grey ProgressDrawable as the fallback.
        if (ta.hasValue(R.styleable.KrFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.KrFooter_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff999999);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // The colors are applied only when their attribute is present, so otherwise the base class
        // defaults stay in place.
        if (ta.hasValue(R.styleable.KrFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.KrFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.KrFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.KrFooter_srlAccentColor, 0));
        }

        // Each text below is resolved in the same order: the XML attribute, then the static
        // override, then the library string resource.
        if (ta.hasValue(R.styleable.KrFooter_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.KrFooter_srlTextPulling);
        } else {
            if (REFRESH_FOOTER_PULLING != null) {
                mTextPulling = REFRESH_FOOTER_PULLING;
            } else {
                mTextPulling = context.getString(R.string.srl_footer_pulling);
            }
        }
        if (ta.hasValue(R.styleable.KrFooter_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.KrFooter_srlTextRelease);
        } else {
            if (REFRESH_FOOTER_RELEASE != null) {
                mTextRelease = REFRESH_FOOTER_RELEASE;
            } else {
                mTextRelease = context.getString(R.string.srl_footer_release);
            }
        }
        if (ta.hasValue(R.styleable.KrFooter_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.KrFooter_srlTextLoading);
        } else {
            if (REFRESH_FOOTER_LOADING != null) {
                mTextLoading = REFRESH_FOOTER_LOADING;
            } else {
                mTextLoading = context.getString(R.string.srl_footer_loading);
            }
        }
        if (ta.hasValue(R.styleable.KrFooter_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.KrFooter_srlTextRefreshing);
        } else {
            if (REFRESH_FOOTER_REFRESHING != null) {
                mTextRefreshing = REFRESH_FOOTER_REFRESHING;
            } else {
                mTextRefreshing = context.getString(R.string.srl_footer_refreshing);
            }
        }

        if (ta.hasValue(R.styleable.KrFooter_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.KrFooter_srlTextFinish);
        } else {
            if (REFRESH_FOOTER_FINISH != null) {
                mTextFinish = REFRESH_FOOTER_FINISH;
            } else {
                mTextFinish = context.getString(R.string.srl_footer_finish);
            }
        }
        if (ta.hasValue(R.styleable.KrFooter_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.KrFooter_srlTextFailed);
        } else {
            if (REFRESH_FOOTER_FAILED != null) {
                mTextFailed = REFRESH_FOOTER_FAILED;
            } else {
                mTextFailed = context.getString(R.string.srl_footer_failed);
            }
        }
        if (ta.hasValue(R.styleable.KrFooter_srlTextNothing)) {
            mTextNothing = ta.getString(R.styleable.KrFooter_srlTextNothing);
        } else {
            if (REFRESH_FOOTER_NOTHING != null) {
                mTextNothing = REFRESH_FOOTER_NOTHING;
            } else {
                mTextNothing = context.getString(R.string.srl_footer_nothing);
            }
        }

        // Recycled only after the last attribute is read; the TypedArray must not be used past
        // this point.
        ta.recycle();

        // A null interpolator on an animator means linear timing, so later progress animations run
        // at a constant rate.
        progressView.animate().setInterpolator(null);

        // In the layout editor the footer shows its loading look with the arrow hidden; at runtime
        // it starts in the pulling look with the progress image hidden.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }
}
