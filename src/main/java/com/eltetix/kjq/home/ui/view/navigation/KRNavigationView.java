/*
 * Bottom tab bar that builds its tabs from a SkinPacket in init and then sizes and places them by
 * hand. Outside teen mode it holds five children in the order home, trend, a special publish tab,
 * information and profile; in teen mode it holds only home and profile. onMeasure and onLayout
 * handle only those two child counts. Clicks from the item views all go to onClick, which tracks
 * selectedIndex, notifies the select or reselect listener and pushes the new selection to the
 * items in itemViews. The special tab is a child but is never put in itemViews, so selection and
 * red-dot calls do not reach it.
 */
package com.eltetix.kjq.home.ui.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.NavigationBean;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.RxLifeRegister;
import unnamed.SkinPacket;
import unnamed.TeenModeUtils;
import kotlin.Unit;

/**
 * 自定义底部导航栏
 */
public class KRNavigationView extends FrameLayout {
    /**
     * 首页
     */
    public final static int TAB_HOME = 0;
    /**
     * 动态
     */
    public final static int TAB_TREND = 1;
    /**
     * 发帖
     */
    public final static int TAB_PUBLISH = 2;
    /**
     * 消息
     */
    public final static int TAB_INFORMATION = 3;
    /**
     * 无
     */
    public final static int TAB_NONE = -1;
    /**
     * 选中
     */
    private int selectedIndex = TAB_HOME;

    /**
     * Tab切换监听接口
     */
    public Function1<Integer, Unit> onTabSelectListener;
    /**
     * Tab重复点击接口
     */
    public Function1<Integer, Unit> onTabReselectListener;

    /**
     * Destroyed in onDetachedFromWindow after the superclass has handled the detach.
     */
    private final RxLifeRegister subscriptions = new RxLifeRegister();
    /**
     * 菜单子项集合
     */
    private final List<KRNavigationItemView> itemViews = new ArrayList<>();

    /**
     * 添加菜单View
     */
    private void addItemView(NavigationBean navigationBean, Context context) {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // every method here except the constructors, and in the two getters its result is returned
        // in place of the lookup.
        if (PatchProxy.proxy(new Object[]{navigationBean,context},this,false,6,new Class[]{NavigationBean.class,Context.class},Void.TYPE).isSupported){
            return;
        }
        // Inflated with attachToRoot false so the cast receives the item itself rather than this
        // parent; it is added as a child explicitly below.
        KRNavigationItemView item = (KRNavigationItemView) LayoutInflater.from(context).inflate(R.layout.item_navigation, this, false);
        item.refreshData(navigationBean);
        // Marks the new item against the current selectedIndex, so a freshly added tab already
        // reflects the selection; onClick later calls the same method with both flags reversed.
        item.setSelect(selectedIndex, false, true);
        item.onItemClick = tab -> {
            // A null tab from the item is treated as a click on TAB_HOME.
            onClick(tab==null?TAB_HOME:tab);
            return Unit.INSTANCE;
        };
        // The order of addView fixes the child index that onMeasure and onLayout depend on, while
        // itemViews holds only the regular items.
        this.addView(item);
        itemViews.add(item);
    }

    /**
     * 获取是否显示小红点
     */
    public boolean getIsShowRedTab(int tag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, false, 3, new Class[]{int.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Returns the state of the first item whose tab index equals tag, or false when no item
        // matches, for example before init has added any.
        for (int index = 0; index < itemViews.size(); index++) {
            KRNavigationItemView item = itemViews.get(index);
            if (item != null && item.getTabIndex() == tag) {
                return item.getIsShowRedTab();
            }
        }
        return false;
    }

    /**
     * 获取小红点数量
     */
    public int getRedTabNumber(int tag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, false, 4, new Class[]{int.class}, int.class);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Same lookup as getIsShowRedTab, returning 0 when no item matches.
        for (int index = 0; index < itemViews.size(); index++) {
            KRNavigationItemView item = itemViews.get(index);
            if (item != null && item.getTabIndex() == tag) {
                return item.getRedTabNumber();
            }
        }
        return 0;
    }

    /**
     * 根据皮肤配置添加导航项，青少年模式下只添加首页和我的
     */
    public void init(Context context, SkinPacket activitySkin) {
        if (PatchProxy.proxy(new Object[]{context,activitySkin},this,false,1,new Class[]{Context.class,SkinPacket.class},Void.TYPE).isSupported){
            return;
        }
        // Order matters: outside teen mode children become 0 home, 1 trend, 2 special, 3
        // information, 4 profile, which onLayout places left to right around the centred child 2;
        // in teen mode profile is child 1.
        addItemView(activitySkin.getHomeNav(),context);
        // Teen mode adds only home and profile, producing the two-child case that onMeasure and
        // onLayout treat separately.
        if (!TeenModeUtils.isTeenMode()) {
            addItemView(activitySkin.getTrendNav(),context);
            // Gets the same click mapping as the other tabs but is not added to itemViews, so
            // onClick and setRedTab never update it.
            KRNavigationSpecialItemView specialTab = (KRNavigationSpecialItemView) LayoutInflater.from(context).inflate(R.layout.item_special_navigation, this, false);
            specialTab.onItemClick = tab -> {
                onClick(tab==null?TAB_HOME:tab);
                return Unit.INSTANCE;
            };
            specialTab.setSkin(activitySkin.getPublishNav());
            this.addView(specialTab);
            addItemView(activitySkin.getInformationNav(),context);
        }
        addItemView(activitySkin.getProfileNav(),context);
    }

    /**
     * Tab点击事件
     */
    public void onClick(int tag) {
        if (PatchProxy.proxy(new Object[]{tag},this,false,5,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        // Reselect fires only when a reselect listener is set; if it is null, a click on the
        // current tab falls through and is handled as a fresh selection.
        if (tag == selectedIndex && onTabReselectListener != null) {
            onTabReselectListener.invoke(selectedIndex);
        } else {
            if (onTabSelectListener != null) {
                // The select listener is invoked for every other tag, including negative ones and
                // clicks made before any item exists, even when the selection below stays
                // unchanged.
                onTabSelectListener.invoke(tag);
            }
            if (NullChecker.isEmpty(itemViews)) {
                return;
            }
            // Example: onClick(TAB_NONE) invokes onTabSelectListener with -1 but leaves
            // selectedIndex and every item as it was.
            if (tag < 0) {
                return;
            }
            selectedIndex = tag;
            for (int index = 0; index < itemViews.size(); index++) {
                KRNavigationItemView item = itemViews.get(index);
                if (item == null) {
                    continue;
                }
                // Every item receives the new tag and decides from it whether it is the selected
                // one.
                item.setSelect(tag, true, false);
            }
        }
    }

    public KRNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public KRNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{},this,false,9,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        super.onDetachedFromWindow();
        subscriptions.destroy();
    }

    /**
     * 显示或隐藏红点
     *
     * @param isShowRedDot 是否显示
     * @param redTxt       指定文字
     * @param tabs         对应的tab
     */
    public void setRedTab(int realNumberTag, boolean isShowRedDot, String redTxt, int... tabs) {
        if (PatchProxy.proxy(new Object[]{realNumberTag,isShowRedDot ? (byte) 1 : (byte) 0,redTxt,tabs},this,false,2,new Class[]{int.class, boolean.class, String.class, int[].class},Void.TYPE).isSupported){
            return;
        }
        // In teen mode red-dot changes are dropped entirely.
        if (TeenModeUtils.isTeenMode()) {
            return;
        }
        for (int index = 0; index < itemViews.size(); index++) {
            KRNavigationItemView item = itemViews.get(index);
            if (item != null) {
                // Every item receives the full arguments; whether it reacts depends on what the
                // item does with realNumberTag and tabs.
                item.setRedTab(realNumberTag, isShowRedDot, redTxt, tabs);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec,heightMeasureSpec},this,false,7,new Class[]{int.class, int.class},Void.TYPE).isSupported){
            return;
        }
        int count = getChildCount();
        // Tab widths are fractions of the size the parent offers, and the height spec is passed to
        // the children unchanged.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (TeenModeUtils.isTeenMode() && count == 2) {
            // Teen case: each of the two tabs gets 16.53% of the width, so a 1080 px width gives
            // 178 px each after the int cast.
            float w1 = width * 0.1653f;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                view.measure(MeasureSpec.makeMeasureSpec((int) w1, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The centre child at index 2 gets 20.267% of the width and the others 16.53% each; at
        // 1080 px that is 218 px plus four tabs of 178 px, 930 px in total, leaving equal margins
        // after onLayout centres the row.
        if (count == 5) {
            float w1 = width * 0.1653f;
            float w2 = width * 0.20267f;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (i == 2) {
                    view.measure(MeasureSpec.makeMeasureSpec((int) w2, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    view.measure(MeasureSpec.makeMeasureSpec((int) w1, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            }
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Any other child count leaves the children unmeasured by this method.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0,l,t,r,b},this,false,8,new Class[]{boolean.class, int.class, int.class, int.class, int.class},Void.TYPE).isSupported){
            return;
        }
        int count = getChildCount();
        if (TeenModeUtils.isTeenMode() && count == 2) {
            // Teen case leaves a gap of 21.6% of the width around the centre line: the left tab
            // ends at its left edge and the right tab starts at its right edge. At 1080 px with
            // 178 px tabs the gap is 233.28 px, so the left tab spans 245 to 423 and the right tab
            // 656 to 834.
            float w1 = getMeasuredWidth() * 0.216f;
            View leftTab = getChildAt(0);
            int leftDx = (int) (getMeasuredWidth() / 2f - w1 / 2f - leftTab.getMeasuredWidth());
            leftTab.layout(leftDx, 0, leftDx + leftTab.getMeasuredWidth(), leftTab.getMeasuredHeight());

            View rightTab = getChildAt(1);
            int rightDx = (int) (getMeasuredWidth() / 2f + w1 / 2f);
            rightTab.layout(rightDx, 0, rightDx + rightTab.getMeasuredWidth(), rightTab.getMeasuredHeight());
            return;
        }
        if (count == 5) {
            //中间的菜单布局
            View middleTab = getChildAt(2);
            // Tabs are placed outward from the centred child 2, each touching its neighbour and
            // all with top 0. At 1080 px with a 218 px centre and 178 px others, child 2 spans 431
            // to 649, child 1 253 to 431, child 0 75 to 253, child 3 649 to 827 and child 4 827 to
            // 1005.
            int middleDx = (getMeasuredWidth() - middleTab.getMeasuredWidth()) / 2;
            int middleEnd = middleDx + middleTab.getMeasuredWidth();
            middleTab.layout(middleDx, 0, middleEnd, middleTab.getMeasuredHeight());
            //中间左边布局
            View middleLeftTab = getChildAt(1);
            middleLeftTab.layout(middleDx - middleLeftTab.getMeasuredWidth(), 0, middleDx, middleLeftTab.getMeasuredHeight());
            //最左边
            View leftTab = getChildAt(0);
            leftTab.layout(middleDx - middleLeftTab.getMeasuredWidth() - leftTab.getMeasuredWidth(), 0,
                    middleDx - middleLeftTab.getMeasuredWidth(), middleLeftTab.getMeasuredHeight());
            //中间右边布局
            View rightTab = getChildAt(3);
            rightTab.layout(middleEnd, 0, middleEnd + rightTab.getMeasuredWidth(), rightTab.getMeasuredHeight());
            //最右边
            View extremeRightTab = getChildAt(4);
            extremeRightTab.layout(middleEnd + rightTab.getMeasuredWidth(), 0,
                    middleEnd + rightTab.getMeasuredWidth() + extremeRightTab.getMeasuredWidth(), extremeRightTab.getMeasuredHeight());
        } else {
            // Other child counts fall back to FrameLayout's own placement.
            super.onLayout(changed, l, t, r, b);
        }
    }
}
