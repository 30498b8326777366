/*
 * A grid container that inflates one item view per list entry and places the items in rows of
 * expandLineCount column slots. Each slot is expandHorFixSize wide, with expandHorPadding before
 * the first slot and after the last, and the remaining width split evenly into gaps. Each child is
 * centred horizontally in its slot, and rows are expandVerPadding apart. onMeasure and onLayout
 * share the same gap formula. The set*Holds methods clear and rebuild the children, and setRedDot
 * updates the badge of a built item through its view tag.
 */
package com.eltetix.librarycommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.MoreBean;
import com.eltetix.librarycommon.entity.ProfileServiceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAdapters;
import unnamed.MoreMenu;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MHorExpandLayout extends FrameLayout {

    /**
     * Space before the first slot and after the last; the attribute overrides this default.
     */
    private float expandHorPadding = DimenUtil.getDimenValue(30);
    /**
     * Vertical space between rows, 0 unless the attribute sets it.
     */
    private float expandVerPadding;
    /**
     * Width of each column slot; a child is centred in its slot, not stretched to fill it.
     */
    private float expandHorFixSize = DimenUtil.getDimenValue(40);
    /**
     * Expected to be at least 2, because both gap formulas divide by expandLineCount - 1.
     */
    private int expandLineCount = 4;

    public MHorExpandLayout(@NonNull Context context) {
        this(context, null);
    }

    public MHorExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MHorExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttrs(context, attrs);
    }

    private void obtainAttrs(Context context, AttributeSet attrs) {
        // a loaded hotfix patch may take over this call
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, false, 1,
                new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MHorExpandLayout);
        expandLineCount = ta.getInteger(R.styleable.MHorExpandLayout_expandLineCount, 4);
        expandVerPadding = ta.getDimension(R.styleable.MHorExpandLayout_expandVerPadding, 0);
        // The current field values act as defaults, so without these attributes the initializer
        // values stay.
        expandHorFixSize = ta.getDimension(R.styleable.MHorExpandLayout_expandHorFixSize, expandHorFixSize);
        expandHorPadding = ta.getDimension(R.styleable.MHorExpandLayout_expandHorPadding, expandHorPadding);
        ta.recycle();
    }

    /**
     * Returns the x of the centre of a 1-based column, relative to this view, or -1 for a column
     * outside 1..expandLineCount. It reads getMeasuredWidth, so its result means something only
     * after a measure pass.
     */
    public int getViewLeft(int column) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{column}, this, false, 4,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (column <= 0 || column > expandLineCount) {
            return -1;
        }
        // The gap is truncated to int exactly as in onLayout, so these centres line up with the
        // laid-out children.
        int gap = (int) ((getMeasuredWidth() - (2 * expandHorPadding) - (expandLineCount * expandHorFixSize)) / (expandLineCount - 1));
        // Example: width 400, padding 30, slot 40 and 4 columns give gap (400-60-160)/3 = 60, so
        // column 2 is at 30 + 1*(60+40) + 20 = 150.
        return (int) (expandHorPadding + (column - 1) * (gap + expandHorFixSize) + expandHorFixSize / 2);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] os = {Byte.valueOf((byte) (changed ? 1 : 0)), left, top, right, bottom};
        Class[] cs = {boolean.class, int.class, int.class, int.class, int.class};
        if (PatchProxy.proxy(os, this, false, 3, cs, void.class).isSupported) {
            return;
        }
        if (getChildCount() == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        // Every row advances by the first child's height plus expandVerPadding, whatever the
        // heights of the others.
        View child = getChildAt(0);
        int childHeight = child.getMeasuredHeight();

        int gap = (int) ((getMeasuredWidth() - (2 * expandHorPadding) - (expandLineCount * expandHorFixSize)) / (expandLineCount - 1));

        int childLeft = (int) expandHorPadding;
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            // Children fill rows in order; with 4 columns, index 4 opens row 2 at column 1.
            if (i > 0 && i % expandLineCount == 0) {
                childLeft = (int) expandHorPadding;
                childTop = (int) (childTop + (childHeight + expandVerPadding));
            }
            View view = getChildAt(i);
            // Example: childLeft 30, slot 40 and a child 60 wide give 30 + 20 - 30 = 20, which
            // centres the child on the slot.
            int left2 = (int) (childLeft + expandHorFixSize / 2 - view.getMeasuredWidth() / 2);
            view.layout(left2, childTop, left2 + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
            childLeft += gap + expandHorFixSize;
        }
    }

    /**
     * Width is taken from the spec size, and height is computed from the row count and one child
     * height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 2,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // After the loop this holds the last child's height, which is the only height the
            // formula below uses.
            childHeight = child.getMeasuredHeight();
        }

        // Example: 5 children at 4 per row gives ceil(1.25) = 2 rows, so height = 2 * childHeight
        // + 1 * expandVerPadding, plus the top and bottom padding.
        int showLine = (int) Math.ceil(getChildCount() / (expandLineCount * 1.0));
        int height = (int) (showLine * childHeight + ((showLine - 1) * (expandVerPadding)))
                + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Shows the dot view for DOT and the new view for NEW and hides both otherwise. If the item
     * layout lacks either view, nothing changes.
     */
    private void bindRedDot(View v, ProfileServiceData profileServiceData) {
        if (PatchProxy.proxy(new Object[]{v, profileServiceData}, this, false, 9,
                new Class[]{View.class, ProfileServiceData.class}, void.class).isSupported) {
            return;
        }
        View viewRed = v.findViewById(R.id.red);
        View viewNew = v.findViewById(R.id.book_new_iv);
        if (viewRed == null || viewNew == null) {
            return;
        }
        viewRed.setVisibility(profileServiceData.redDot == ProfileServiceData.RedDot.DOT ? View.VISIBLE : View.GONE);
        viewNew.setVisibility(profileServiceData.redDot == ProfileServiceData.RedDot.NEW ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds every child with layout_profile_service_list_item, setting the icon, text, badge
     * and click handler. Each entry is stored as its view's tag, which setRedDot relies on.
     */
    public void setHolds(ArrayList<ProfileServiceData> profileServiceData) {
        if (PatchProxy.proxy(new Object[]{profileServiceData}, this, false, 5,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            // Removing the old items before the empty check means an empty list leaves the layout
            // cleared.
            this.removeAllViews();
            if (NullChecker.isEmpty(profileServiceData)) {
                return;
            }
            for (int j = 0; j < profileServiceData.size(); j++) {
                ProfileServiceData p = profileServiceData.get(j);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_service_list_item, this, false);
                ImageView iconView = view.findViewById(R.id.icon);
                TextView textView = view.findViewById(R.id.text);
                bindRedDot(view, p);
                if (p.isGif) {
                    // Glide starts only when NullChecker.isIllegalContext returns false; otherwise
                    // the icon stays unset.
                    if (!NullChecker.isIllegalContext(iconView)) {
                        Glide.with(iconView).asGif().load(p.icon).listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Object[] os = {e, model, target, Byte.valueOf((byte) (isFirstResource ? 1 : 0))};
                                Class[] cs = {GlideException.class, Object.class, Target.class, boolean.class};
                                PatchProxyResult result = PatchProxy.proxy(os, this, false, 2, cs, boolean.class);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // Returning false lets Glide handle the failure in its usual way.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Object[] os = {resource, model, target, dataSource, Byte.valueOf((byte) (isFirstResource ? 1 : 0))};
                                Class[] cs = {GifDrawable.class, Object.class, Target.class, DataSource.class, boolean.class};
                                PatchProxyResult result = PatchProxy.proxy(os, this, false, 1, cs, boolean.class);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // The GIF plays once instead of looping, and returning false still
                                // lets Glide put the drawable into iconView.
                                resource.setLoopCount(1);
                                return false;
                            }
                        }).into(iconView);
                    }
                } else {
                    // For a non-GIF entry, icon is used as a drawable resource id.
                    iconView.setImageResource(p.icon);
                }
                textView.setText(p.text);
                BindingAdapters.onClickCommand(view, v -> {
                    // onItemClick is read at click time, so it reflects the entry as it is then.
                    p.onItemClick.onClick();
                });
                // The other set*Holds methods set no tag, so setRedDot cannot reach their items.
                view.setTag(p);
                this.addView(view);
            }
        });
    }


    /**
     * Rebuilds the children like setHolds, but with layout_hor_share_list_item, resource icons, no
     * badge and no tag.
     */
    public void setHorShareHolds(ArrayList<ProfileServiceData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, false, 7,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            this.removeAllViews();
            if (NullChecker.isEmpty(items)) {
                return;
            }
            for (int j = 0; j < items.size(); j++) {
                ProfileServiceData p = items.get(j);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_hor_share_list_item, this, false);
                ImageView iconView = view.findViewById(R.id.icon);
                TextView textView = view.findViewById(R.id.text);
                iconView.setImageResource(p.icon);
                textView.setText(p.text);
                BindingAdapters.onClickCommand(view, v -> {
                    p.onItemClick.onClick();
                });
                this.addView(view);
            }
        });
    }


    /**
     * 打开指定key的红点或者new标志
     *
     * @param state RedDot不为空时，显示状态
     */
    public void setRedDot(String key, ProfileServiceData.RedDot state) {
        // Finds the first child whose tagged entry has a key equal to the given one, using
        // Objects.equals, so two null keys match. It stores the new state in that shared entry and
        // redraws the badge.
        if (PatchProxy.proxy(new Object[]{key, state}, this, false, 10,
                new Class[]{String.class, ProfileServiceData.RedDot.class}, void.class).isSupported) {
            return;
        }
        int count = getChildCount();
        if (count < 1) return;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || !(child.getTag() instanceof ProfileServiceData)) continue;
            ProfileServiceData item = (ProfileServiceData) child.getTag();
            if (Objects.equals(item.key, key)) {
                // A null state clears the badge by storing NONE.
                item.redDot = state == null ? ProfileServiceData.RedDot.NONE : state;
                bindRedDot(child, item);
                // Only the first matching item is updated, even if later items share the key.
                break;
            }
        }
    }

    /**
     * Rebuilds the children from MoreBean items with item_more; a click passes its bean to
     * onClickListener, and a null listener makes clicks do nothing.
     */
    public void setShareHolds(List<MoreBean> mMoreList, MoreMenu.OnMoreClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{mMoreList, onClickListener}, this, false, 8,
                new Class[]{List.class, MoreMenu.OnMoreClickListener.class}, void.class).isSupported) {
            return;
        }

        CrashUtil.safeInvoke(() -> {
            this.removeAllViews();
            if (NullChecker.isEmpty(mMoreList)) return;

            for (int j = 0; j < mMoreList.size(); j++) {

                MoreBean moreBean = mMoreList.get(j);


                View   view     = LayoutInflater.from(getContext()).inflate(R.layout.item_more, this, false);
                TextView mTextView  = view.findViewById(R.id.tv_more_text);
                ImageView mImageView = view.findViewById(R.id.iv_more_icon);

                mTextView.setText(moreBean.getText());
                mImageView.setImageResource(moreBean.getDrawableImg());

                BindingAdapters.onClickCommand(view, v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(moreBean);
                    }
                });
                this.addView(view);
            }
        });

    }

    /**
     * Same rebuild as setHorShareHolds, but inflating layout_video_share_list_item.
     */
    public void setVideoShareHolds(ArrayList<ProfileServiceData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, false, 6,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            this.removeAllViews();
            if (NullChecker.isEmpty(items)) {
                return;
            }
            for (int j = 0; j < items.size(); j++) {
                ProfileServiceData p = items.get(j);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_share_list_item, this, false);
                ImageView iconView = view.findViewById(R.id.icon);
                TextView textView = view.findViewById(R.id.text);
                iconView.setImageResource(p.icon);
                textView.setText(p.text);
                BindingAdapters.onClickCommand(view, v -> {
                    p.onItemClick.onClick();
                });
                this.addView(view);
            }
        });
    }
}
