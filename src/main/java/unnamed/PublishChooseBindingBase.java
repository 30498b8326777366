/*
 * Holds the publish panel layout, with static factories that inflate it or attach to an existing
 * view through the default DataBindingComponent. The constructor stores the views a subclass
 * resolves: background layers, picture and video choose areas, four numbered topic slots, and the
 * publish button with its Lottie view. Each topic slot has a click area, a MaxTextLinearView, a
 * text, a content and a hot icon. The one variable is a PublishChooseView, which the subclass's
 * setView assigns and getView returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.home.PublishChooseView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;

/**
 * Binding for R.layout.publish_choose, the publish panel: picture/video entries, hot topics and the publish button.
 */
public abstract class PublishChooseBindingBase extends ViewDataBinding {
    @NonNull
    public final View bgMask;

    @NonNull
    public final ImageView bgBlur;

    @NonNull
    public final View bgCover;

    @NonNull
    public final View chooseLayout;

    @NonNull
    public final View chooseAlphaView6;

    @NonNull
    public final View topicLayout;

    @NonNull
    public final ImageView suggestTopicIcon;

    @NonNull
    public final ImageView chooseAlphaView5;

    @NonNull
    public final View picChooseArea;

    @NonNull
    public final View videoChooseArea;

    @NonNull
    public final ConstraintLayout topicRow2;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Despite sharing a prefix with topicAlphaView1, which is a LinearLayout, this field and the
     * next two are Guideline instances. A Guideline only positions other views inside a
     * ConstraintLayout and draws nothing.
     */
    @NonNull
    public final Guideline topicAlphaView2;

    @NonNull
    public final Guideline topicAlphaView3;

    @NonNull
    public final Guideline topicAlphaView4;

    @NonNull
    public final View topicDivider1;

    @NonNull
    public final View topicDivider2;

    @NonNull
    public final LottieAnimationView publishLottie;

    @NonNull
    public final ImageView chooseAlphaView1;

    @NonNull
    public final TextView chooseAlphaView2;

    @NonNull
    public final ImageView publishIcon;

    @NonNull
    public final View dismissArea;

    /**
     * This is a ConstraintLayout Group, so visibility set on it applies to every view it
     * references in the layout. That lets the topic views be shown or hidden in one call.
     */
    @NonNull
    public final Group topicContainer;

    @NonNull
    public final View topicClick1;

    @NonNull
    public final View topicClick2;

    @NonNull
    public final View topicClick3;

    @NonNull
    public final View topicClick4;

    @NonNull
    public final LinearLayout topicAlphaView1;

    @NonNull
    public final TextView topicContent1;

    @NonNull
    public final TextView topicContent2;

    @NonNull
    public final TextView topicContent3;

    @NonNull
    public final TextView topicContent4;

    @NonNull
    public final ImageView topicHot1;

    @NonNull
    public final ImageView topicHot2;

    @NonNull
    public final ImageView topicHot3;

    @NonNull
    public final ImageView topicHot4;

    @NonNull
    public final MaxTextLinearView topicLn1;

    @NonNull
    public final MaxTextLinearView topicLn2;

    @NonNull
    public final MaxTextLinearView topicLn3;

    @NonNull
    public final MaxTextLinearView topicLn4;

    @NonNull
    public final TextView topicTv1;

    @NonNull
    public final TextView topicTv2;

    @NonNull
    public final TextView topicTv3;

    @NonNull
    public final TextView topicTv4;

    @NonNull
    public final ImageView chooseAlphaView3;

    @NonNull
    public final TextView chooseAlphaView4;

    /**
     * Public, and null until setView runs. getView returns it unchanged.
     */
    @Nullable
    public PublishChooseView mView;

    /**
     * Every view is stored in the order received. Neighbouring parameters often share a type
     * (View, ImageView, TextView), so a caller that shifts one argument still compiles but binds
     * the wrong view.
     */
    protected PublishChooseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View bgMask, ImageView bgBlur, View bgCover, View chooseLayout, View chooseAlphaView6, View topicLayout, ImageView suggestTopicIcon, ImageView chooseAlphaView5, View picChooseArea, View videoChooseArea, ConstraintLayout topicRow2, ConstraintLayout rootLayout, Guideline topicAlphaView2, Guideline topicAlphaView3, Guideline topicAlphaView4, View topicDivider1, View topicDivider2, LottieAnimationView publishLottie, ImageView chooseAlphaView1, TextView chooseAlphaView2, ImageView publishIcon, View dismissArea, Group topicContainer, View topicClick1, View topicClick2, View topicClick3, View topicClick4, LinearLayout topicAlphaView1, TextView topicContent1, TextView topicContent2, TextView topicContent3, TextView topicContent4, ImageView topicHot1, ImageView topicHot2, ImageView topicHot3, ImageView topicHot4, MaxTextLinearView topicLn1, MaxTextLinearView topicLn2, MaxTextLinearView topicLn3, MaxTextLinearView topicLn4, TextView topicTv1, TextView topicTv2, TextView topicTv3, TextView topicTv4, ImageView chooseAlphaView3, TextView chooseAlphaView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgMask = bgMask;
        this.bgBlur = bgBlur;
        this.bgCover = bgCover;
        this.chooseLayout = chooseLayout;
        this.chooseAlphaView6 = chooseAlphaView6;
        this.topicLayout = topicLayout;
        this.suggestTopicIcon = suggestTopicIcon;
        this.chooseAlphaView5 = chooseAlphaView5;
        this.picChooseArea = picChooseArea;
        this.videoChooseArea = videoChooseArea;
        this.topicRow2 = topicRow2;
        this.rootLayout = rootLayout;
        this.topicAlphaView2 = topicAlphaView2;
        this.topicAlphaView3 = topicAlphaView3;
        this.topicAlphaView4 = topicAlphaView4;
        this.topicDivider1 = topicDivider1;
        this.topicDivider2 = topicDivider2;
        this.publishLottie = publishLottie;
        this.chooseAlphaView1 = chooseAlphaView1;
        this.chooseAlphaView2 = chooseAlphaView2;
        this.publishIcon = publishIcon;
        this.dismissArea = dismissArea;
        this.topicContainer = topicContainer;
        this.topicClick1 = topicClick1;
        this.topicClick2 = topicClick2;
        this.topicClick3 = topicClick3;
        this.topicClick4 = topicClick4;
        this.topicAlphaView1 = topicAlphaView1;
        this.topicContent1 = topicContent1;
        this.topicContent2 = topicContent2;
        this.topicContent3 = topicContent3;
        this.topicContent4 = topicContent4;
        this.topicHot1 = topicHot1;
        this.topicHot2 = topicHot2;
        this.topicHot3 = topicHot3;
        this.topicHot4 = topicHot4;
        this.topicLn1 = topicLn1;
        this.topicLn2 = topicLn2;
        this.topicLn3 = topicLn3;
        this.topicLn4 = topicLn4;
        this.topicTv1 = topicTv1;
        this.topicTv2 = topicTv2;
        this.topicTv3 = topicTv3;
        this.topicTv4 = topicTv4;
        this.chooseAlphaView3 = chooseAlphaView3;
        this.chooseAlphaView4 = chooseAlphaView4;
    }

    /**
     * The subclass implementation is where mView gets assigned. This base never writes it.
     */
    public abstract void setView(@Nullable PublishChooseView view);

    @Nullable
    public PublishChooseView getView() {
        return mView;
    }

    /**
     * inflateInternal inflates R.layout.publish_choose and returns the binding the data-binding
     * mapper builds for that layout id. When attachToRoot is false, root only supplies layout
     * params. The component is whatever DataBindingUtil holds as its default.
     */
    @NonNull
    public static PublishChooseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PublishChooseBindingBase>inflateInternal(inflater, R.layout.publish_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PublishChooseBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied until the view
        // is added to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from publish_choose. The layout id tells the mapper which
     * binding class to create, and the cast relies on that class being this one.
     */
    public static PublishChooseBindingBase bind(@NonNull View view) {
        return (PublishChooseBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.publish_choose);
    }
}
