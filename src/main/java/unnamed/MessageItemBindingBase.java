/*
 * Abstract data binding for the information_head layout: the constructor stores each view once in
 * a final field, the subclass implements setViewModel, and getViewModel returns the stored field,
 * which is null until a model is set. Every static inflate and bind overload funnels into
 * inflateInternal or bind with R.layout.information_head; the overloads without a component pass
 * DataBindingUtil's default one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;

/**
 * Binding for the information_head layout: the head of the message page with the @, comment, like and fans entries and their unread counts, and the push-notice bar.
 */
public abstract class MessageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View chatArea;

    @NonNull
    public final ImageView atIcon;

    @NonNull
    public final TextView chatCount;

    @NonNull
    public final View hideArea;

    @NonNull
    public final View commentArea;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final View contentArea;

    @NonNull
    public final View fansArea;

    @NonNull
    public final ImageView fansIcon;

    @NonNull
    public final TextView fansCount;

    @NonNull
    public final ImageView pushIcon;

    @NonNull
    public final ImageView tabArea;

    @NonNull
    public final View likeArea;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final Group notifyGroup;

    @NonNull
    public final View areaLayout;

    @NonNull
    public final TextView pushText;

    @NonNull
    public final TextView pushCenterText;

    /**
     * Written by the subclass's setViewModel and read by getViewModel; it stays null until then.
     */
    @Bindable
    protected InformationItemViewModel mViewModel;

    /**
     * The view arguments arrive in this fixed order from the subclass, which takes them from its
     * mapped bindings array. Swapping two views of the same type still compiles but wires the
     * wrong view. _localFieldCount is how many observables the subclass can register.
     */
    protected MessageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View chatArea, ImageView atIcon, TextView chatCount, View hideArea, View commentArea, ImageView commentIcon, TextView commentCount, View contentArea, View fansArea, ImageView fansIcon, TextView fansCount, ImageView pushIcon, ImageView tabArea, View likeArea, ImageView likeIcon, TextView likeCount, Group notifyGroup, View areaLayout, TextView pushText, TextView pushCenterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatArea = chatArea;
        this.atIcon = atIcon;
        this.chatCount = chatCount;
        this.hideArea = hideArea;
        this.commentArea = commentArea;
        this.commentIcon = commentIcon;
        this.commentCount = commentCount;
        this.contentArea = contentArea;
        this.fansArea = fansArea;
        this.fansIcon = fansIcon;
        this.fansCount = fansCount;
        this.pushIcon = pushIcon;
        this.tabArea = tabArea;
        this.likeArea = likeArea;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.notifyGroup = notifyGroup;
        this.areaLayout = areaLayout;
        this.pushText = pushText;
        this.pushCenterText = pushCenterText;
    }

    public abstract void setViewModel(@Nullable InformationItemViewModel mViewModel);

    @Nullable
    public InformationItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MessageItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the layout is added to root
        // before returning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes from the XML are not applied and the view
        // is not attached.
        return ViewDataBinding.<MessageItemBindingBase>inflateInternal(inflater, R.layout.information_head, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MessageItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MessageItemBindingBase>inflateInternal(inflater, R.layout.information_head, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from information_head, using the default component.
     */
    public static MessageItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binding made for the view is the information_head one, which
        // the cast expects.
        return (MessageItemBindingBase) bind(component, view, R.layout.information_head);
    }
}
