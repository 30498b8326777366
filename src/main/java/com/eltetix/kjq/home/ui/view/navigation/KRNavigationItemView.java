/*
 * Renders one tab of a bottom navigation bar, made of an icon, a label, a Lottie click animation,
 * a second "special top" icon, and a red badge shown either as a dot or as number text.
 * refreshData binds a NavigationBean after inflation. setSelect then switches the tab between
 * selected and unselected. The tab whose index is 0 also listens for "HOME_IS_SHOW_TOP" messages,
 * which cross-fade between the normal icon and the special top icon. clearState is the shared
 * reset that the visual paths run first, so each one starts from hidden icons and no running
 * animation; clicks report the bound index through onItemClick, and the Messenger subscription and
 * click helper are released on detach.
 */
package com.eltetix.kjq.home.ui.view.navigation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.NavigationBean;
import com.eltetix.kjq.home.entity.ScrollTabBean;

import unnamed.BindingConsumer;
import kotlin.jvm.functions.Function1;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class KRNavigationItemView extends ConstraintLayout {
    /**
     * Receives navigationBean.index on click, and is not called while either this callback or the
     * bean is unset.
     */
    public Function1<Integer, Unit> onItemClick;

    private ImageView image;
    private ImageView specialTopImage;//只有一个顶部
    private LottieAnimationView lottieImage;
    private TextView label;
    private View redView;
    private TextView redText;

    /**
     * Last state applied by setSelect; the top-message handler acts only while it is true, and
     * clearState picks selectRes or normalRes from it.
     */
    private boolean selected = false;
    /**
     * Property animator started by playTopAnim, or null; clearState cancels it and resets it to
     * null.
     */
    private ValueAnimator animator;
    private final RxLifeRegister clickHelper = new RxLifeRegister();

    /**
     * Last HOME_IS_SHOW_TOP payload that passed every check; setSelect reads its isShowTop to
     * decide whether a newly selected tab shows the special top icon.
     */
    public ScrollTabBean scrollTab;//通知参数
    private NavigationBean navigationBean;

    public KRNavigationItemView(@NonNull Context context) {
        super(context);
    }

    public KRNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KRNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // When the PatchProxy call reports isSupported, the method body is skipped; most methods
        // here open with the same guard, and the getters return its result instead.
        if (PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, void.class).isSupported)
            return;
        super.onFinishInflate();
        // refreshData and setSelect return early while label or image is still null, so they only
        // take effect after these lookups.
        image = findViewById(R.id.image);
        specialTopImage = findViewById(R.id.special_top_img);
        lottieImage = findViewById(R.id.image_lottie);
        label = findViewById(R.id.text);
        redView = findViewById(R.id.red);
        redText = findViewById(R.id.red_txt);
        // Until refreshData binds a bean, clicks are ignored even if onItemClick is set.
        clickHelper.registerViewClick(this, unused -> {
            if (onItemClick != null && navigationBean != null) {
                onItemClick.invoke(navigationBean.index);
            }
        });
    }

    /**
     * Returns without binding if nav is null or inflation has not filled label and image; an empty
     * text leaves the label's previous text in place.
     */
    public void refreshData(NavigationBean nav) {
        // When the guard reports isSupported the whole else branch is skipped, so nothing is
        // bound.
        if (PatchProxy.proxy(new Object[]{nav}, this, false, 3, new Class[]{NavigationBean.class}, void.class).isSupported) {
        } else {
            if (nav == null || label == null || image == null) return;
            navigationBean = nav;
            if (!TextUtils.isEmpty(navigationBean.text)) {
                label.setText(navigationBean.text);
            }
            // Only the tab at index 0 subscribes; the subscription is owned by this view and
            // removed in onDetachedFromWindow.
            if (navigationBean.index == 0) {
                Messenger.getDefault().register(this, "HOME_IS_SHOW_TOP", ScrollTabBean.class, new BindingConsumer<ScrollTabBean>() {
                    @Override
                    public void call(ScrollTabBean s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{ScrollTabBean.class}, void.class).isSupported)
                            return;
                        CrashUtil.safeInvoke(() -> {
                            // Events are dropped unless this tab is selected, has a non-empty
                            // specialTopStr, and the stored channel id (default 0) equals
                            // s.gameId; for example, a stored 0 and a gameId of 7 drops the event.
                            if (selected && navigationBean != null) {
                                if (TextUtils.isEmpty(navigationBean.specialTopStr)) return;
                                if (SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 0) != s.gameId)
                                    return;
                                if (image != null && specialTopImage != null && label != null) {
                                    // scrollTab is stored only for accepted events; since selected
                                    // is true here, the ternary below always sets selectRes.
                                    scrollTab = s;
                                    //正常逻辑
                                    image.setImageResource(selected ? navigationBean.selectRes : navigationBean.normalRes);
                                    // isShowTop true returns to the normal icon with nav.text,
                                    // false shows the special top icon with specialTopStr; nav is
                                    // the bean captured when the handler was registered, while
                                    // navigationBean is the latest one bound.
                                    if (s.isShowTop) {
                                        if (s.needAnim) {
                                            // playTopAnim(true) runs its animator in reverse,
                                            // bringing the normal icon back.
                                            playTopAnim(true);
                                            label.setText(nav.text);
                                        } else {
                                            // clearState hides both icons, so the one meant to
                                            // show is made visible right after it.
                                            clearState();
                                            image.setVisibility(VISIBLE);
                                            label.setText(nav.text);
                                        }
                                    } else {
                                        if (s.needAnim) {
                                            playTopAnim(false);
                                            label.setText(navigationBean.specialTopStr);
                                        } else {
                                            clearState();
                                            specialTopImage.setVisibility(VISIBLE);
                                            label.setText(navigationBean.specialTopStr);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
            //普通状态
            image.setImageResource(nav.normalRes);
            //专用配置刷新
            specialTopImage.setImageResource(navigationBean.specialTopRes);
            //lottie动画配置
            try {
                // lottieImage has no null check; any exception here, including one from a missing
                // view, is swallowed and leaves the click animation unconfigured.
                lottieImage.setAnimation(nav.clickAnimRes);
                lottieImage.loop(false);
                // Stays hidden until playAnim shows it for a selection.
                lottieImage.setVisibility(INVISIBLE);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Acts only when navigationBean.index appears in posArr; a non-empty redNumberTxt shows the
     * text badge and hides the dot, otherwise showRedTab toggles the dot. For example,
     * setRedTab(5, true, "", 0) on tab 0 shows the dot and tags 5, yet getRedTabNumber then
     * returns 0 because the text badge is hidden.
     */
    public void setRedTab(int redNum, boolean showRedTab, String redNumberTxt, int... posArr) {
        if (PatchProxy.proxy(new Object[]{redNum, new Byte(showRedTab ? (byte) 1 : (byte) 0), redNumberTxt, posArr}, this, false, 5, new Class[]{int.class, boolean.class, String.class, int[].class}, void.class).isSupported)
            return;
        // Before refreshData has bound a bean, nothing changes.
        if (posArr == null || navigationBean == null || redView == null || redText == null) return;
        for (int i : posArr) {
            if (i == navigationBean.index) {
                if (!TextUtils.isEmpty(redNumberTxt)) {
                    redView.setVisibility(View.GONE);
                    redText.setVisibility(View.VISIBLE);
                    redText.setText(redNumberTxt);
                } else {
                    redView.setVisibility(showRedTab ? View.VISIBLE : View.GONE);
                    redText.setVisibility(View.GONE);
                }
                redText.setTag(R.id.kr_navigation_num, redNum);
            }
        }
    }

    //获取红点状态
    public boolean getIsShowRedTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // True when either badge form, dot or text, is visible.
        return redView != null && redText != null && (redView.getVisibility() == VISIBLE || redText.getVisibility() == VISIBLE);
    }

    //获取红点数量
    public int getRedTabNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // A count is reported only while the text badge is visible, so a dot-only badge gives 0.
        if (redView == null || redText == null || redText.getVisibility() != VISIBLE) return 0;
        Object tag = redText.getTag(R.id.kr_navigation_num);
        // A missing or non-Integer tag also gives 0.
        if (!(tag instanceof Integer)) return 0;

        Integer redNum = (Integer) tag;
        return redNum == null ? 0 : redNum;
    }

    //获取角标
    public int getTabIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // Gives -1 until refreshData binds a bean.
        return navigationBean == null ? -1 : navigationBean.index;
    }

    /**
     * 切换选中状态
     *
     * @param selectIndex 选中的角标
     * @param needAnim    选中时是否播放动画
     * @param isInit      是否为初始化，为true时即使选中状态未变化也会刷新
     */
    public void setSelect(int selectIndex, boolean needAnim, boolean isInit) {
        if (PatchProxy.proxy(new Object[]{selectIndex, new Byte(needAnim ? (byte) 1 : (byte) 0), new Byte(isInit ? (byte) 1 : (byte) 0)}, this, false, 9, new Class[]{int.class, boolean.class, boolean.class}, void.class).isSupported)
            return;
        if (navigationBean == null || label == null || image == null) return;

        boolean isChooseTab = selectIndex == navigationBean.index;

        //防止重新选中动画重复执行
        if (!isInit && isChooseTab == selected) return;

        //当前状态是否选中，用于动画结束
        selected = isChooseTab;

        // ARGB colours with the same RGB: fully opaque when selected, alpha 0x66 when not.
        label.setTextColor(isChooseTab ? 0xFF222222 : 0x66222222);
        //索引0要特殊处理
        if (selected && scrollTab != null && !scrollTab.isShowTop) {
            // selected is already updated, so clearState also sets the normal icon resource to
            // match the new state.
            clearState();

            specialTopImage.setVisibility(VISIBLE);
            specialTopImage.setTranslationY(0);
            specialTopImage.setAlpha(1.0f);
            label.setText(navigationBean.specialTopStr);
            return;
        }

        label.setText(navigationBean.text);

        if (selected) {
            //再处理图标
            if (needAnim) {
                // playAnim keeps the normal icon hidden until the Lottie animation ends.
                playAnim();
            } else {
                clearState();
                image.setVisibility(VISIBLE);
            }
        } else {
            clearState();
            image.setVisibility(VISIBLE);
        }
    }

    //清理掉所有的动画状态
    private void clearState() {
        // Hides the Lottie, special and normal icons, resets their translation and alpha, and
        // cancels the property animator; navigationBean must be bound, because the last line
        // dereferences it, and callers make the intended icon visible afterwards.
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported)
            return;
        //lottie状态重置
        lottieImage.removeAllAnimatorListeners();
        // Listeners are removed first, so playAnim's end listener, which would re-show the icon,
        // cannot fire after this reset.
        lottieImage.cancelAnimation();
        lottieImage.setVisibility(INVISIBLE);

        //属性动画重置
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        //首页顶部icon状态恢复
        specialTopImage.setTranslationY(0);
        specialTopImage.setAlpha(1.0f);
        specialTopImage.setVisibility(INVISIBLE);

        //正常icon
        image.setTranslationY(0);
        image.setAlpha(1.0f);
        image.setVisibility(INVISIBLE);

        //外部资源刷新
        image.setImageResource(selected ? navigationBean.selectRes : navigationBean.normalRes);
    }

    private void playAnim() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported)
            return;
        try {
            // No animation runs for a finishing Activity, and any exception below is swallowed,
            // leaving the icons as they were.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())
                return;
            if (getContext() != null && image != null && lottieImage != null) {
                clearState();

                lottieImage.setVisibility(VISIBLE);
                lottieImage.loop(false);
                // The end handler runs clearState, which removes this listener, so at most one of
                // these listeners stays attached.
                lottieImage.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, false, 1, new Class[]{Animator.class}, void.class).isSupported)
                            return;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, false, 2, new Class[]{Animator.class}, void.class).isSupported)
                            return;
                        clearState();
                        image.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, false, 3, new Class[]{Animator.class}, void.class).isSupported)
                            return;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, false, 4, new Class[]{Animator.class}, void.class).isSupported)
                            return;
                    }
                });

                lottieImage.playAnimation();
            }
        } catch (Exception ignored) {
        }
    }

    private void playTopAnim(boolean showTop) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTop ? (byte) 1 : (byte) 0)}, this, false, 4, new Class[]{boolean.class}, void.class).isSupported)
            return;

        clearState();

        // Travel distance shared by both icons in the cross-fade.
        final float offset = DimenUtil.getDimenValue(10);

        // Starting poses match the animator's first value: a reversed run starts at 400, where the
        // image is faded out at -offset and the special icon is opaque at 0, while a forward run
        // starts at 0 with the image opaque and the special icon hidden at +offset.
        if (showTop) {
            image.setAlpha(0.0f);
            image.setTranslationY(-offset);

            specialTopImage.setAlpha(1.0f);
            specialTopImage.setTranslationY(0);
        } else {
            image.setAlpha(1.0f);
            image.setTranslationY(0);

            specialTopImage.setAlpha(0.0f);
            specialTopImage.setTranslationY(offset);
        }

        image.setVisibility(VISIBLE);
        specialTopImage.setVisibility(VISIBLE);

        // Values 0 to 400 over a 400 ms duration, so each value step roughly tracks a millisecond.
        animator = ValueAnimator.ofInt(0, 400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, false, 1, new Class[]{Animator.class}, void.class).isSupported)
                    return;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, false, 2, new Class[]{Animator.class}, void.class).isSupported)
                    return;
                clearState();
                // The final poses are set again after clearState, because clearState hides both
                // icons.
                if (showTop) {
                    image.setTranslationY(0);
                    image.setAlpha(1.0f);
                    image.setVisibility(VISIBLE);

                    specialTopImage.setTranslationY(offset);
                    specialTopImage.setAlpha(0.0f);
                    specialTopImage.setVisibility(INVISIBLE);

                } else {
                    //旧
                    image.setTranslationY(0);
                    image.setAlpha(1.0f);
                    image.setVisibility(INVISIBLE);
                    //新
                    specialTopImage.setTranslationY(0);
                    specialTopImage.setAlpha(1.0f);
                    specialTopImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, false, 3, new Class[]{Animator.class}, void.class).isSupported)
                    return;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, false, 4, new Class[]{Animator.class}, void.class).isSupported)
                    return;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, false, 1, new Class[]{ValueAnimator.class}, void.class).isSupported)
                    return;

                int value = (int) animation.getAnimatedValue();

                //旧icon动画
                if (value < 250) {
                    // The old icon rises over values 0 to 250 and fades over 0 to 200; at value
                    // 100 it sits at -0.4*offset with alpha 0.5.
                    image.setTranslationY(-value / 250.0f * offset);
                } else {
                    image.setTranslationY(-offset);
                }

                if (value < 200) {
                    image.setAlpha(1.0f - value / 200.0f);
                } else {
                    image.setAlpha(0);
                }

                //新icon动画
                if (value > 150) {
                    float progress = (value - 150) / 250.0f;
                    specialTopImage.setTranslationY(offset * (1 - progress));
                    specialTopImage.setAlpha(progress);
                } else {
                    specialTopImage.setTranslationY(offset);
                    specialTopImage.setAlpha(0.0f);
                }
            }
        });
        animator.setDuration(400);
        if (showTop) {
            // reverse plays the values from 400 down to 0, so the special icon drops and fades out
            // while the normal icon returns.
            animator.reverse();
        } else {
            animator.start();
        }
    }

    private void setSrc(){
        if (PatchProxy.proxy(new Object[]{}, this, false, 11, new Class[]{}, void.class).isSupported)
            return;
        if (navigationBean != null) {
            ImageView view = image;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 12, new Class[]{}, void.class).isSupported)
            return;
        super.onDetachedFromWindow();
        // Drops the click registration and the Messenger subscription that refreshData made with
        // this view as owner.
        clickHelper.destroy();
        Messenger.getDefault().unregister(this);
    }
}
