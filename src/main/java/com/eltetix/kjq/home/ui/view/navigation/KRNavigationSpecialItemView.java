/*
 * Shows the navigation bar's publish button and reports taps on it as -1 through onItemClick.
 * setSkin swaps its image. The click registration is made in onFinishInflate, dropped on detach
 * and rebuilt on the next attach, with clickReleased marking that a rebuild is due.
 */
package com.eltetix.kjq.home.ui.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.NavigationBean;

import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class KRNavigationSpecialItemView extends ConstraintLayout {
    public Function1<Integer, Unit> onItemClick;

    private ImageView publishImage;
    private RxLifeRegister clickHelper = new RxLifeRegister();
    /**
     * Set on detach and cleared once onAttachedToWindow has rebuilt the click registration.
     */
    private boolean clickReleased;

    public KRNavigationSpecialItemView(@NonNull Context context) {
        super(context);
    }

    public KRNavigationSpecialItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KRNavigationSpecialItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, void.class).isSupported)
            return;
        super.onFinishInflate();
        //发布按钮
        publishImage = findViewById(R.id.special_publish_image);
        // Only taps on publishImage count, not taps elsewhere in this layout.
        clickHelper.registerViewClick(publishImage, unused -> {
            if (onItemClick != null) {
                onItemClick.invoke(-1);
            }
        });
    }

    /**
     * Only normalRes is used; before inflation fills publishImage, the call does nothing.
     */
    public void setSkin(@NotNull NavigationBean navigationBean) {
        if (PatchProxy.proxy(new Object[]{navigationBean}, this, false, 3, new Class[]{NavigationBean.class}, void.class).isSupported)
            return;
        if (publishImage != null)
            publishImage.setImageResource(navigationBean.normalRes);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 2, new Class[]{}, void.class).isSupported)
            return;
        super.onDetachedFromWindow();
        // Releases the click registration; it is made again when the view is re-attached.
        clickHelper.destroy();
        clickReleased = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after inflation is skipped, because onFinishInflate already registered;
        // a rebuild happens only after a detach.
        if (clickReleased && publishImage != null) {
            clickReleased = false;
            // A fresh helper is created, since the old one was destroyed on detach.
            clickHelper = new RxLifeRegister();
            clickHelper.registerViewClick(publishImage, unused -> {
                if (onItemClick != null) {
                    onItemClick.invoke(-1);
                }
            });
        }
    }
}
