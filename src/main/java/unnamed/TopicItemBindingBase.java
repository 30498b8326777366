/*
 * Holds the views of one topic search-result row and the TopicResultItemViewModel bound to them.
 * The constructor takes each view once and keeps it in a final field for the binding's lifetime. A
 * subclass implements setViewModel, while getViewModel returns the @Bindable viewModel field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.svga.SVGAImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_topic_new_big: one topic of the topic search results (TopicResultItemViewModel)
 */
public abstract class TopicItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView activityNumText;
    @NonNull
    public final ImageView activityIcon;
    @NonNull
    public final TextView argumentNumText;
    @NonNull
    public final View bottomArea;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final RoundedImageView topicIconImage;
    @NonNull
    public final ImageView activityIndicator;
    @NonNull
    public final ImageView rectangle5;
    @NonNull
    public final TextView browseCountText;
    @NonNull
    public final SVGAImageView svga;
    @NonNull
    public final TextView topicNameText;
    @Bindable
    protected TopicResultItemViewModel viewModel;

    /**
     * Views are assigned by parameter position. Several share a type (four TextViews and three
     * ImageViews), so passing two of them in swapped order compiles but binds the wrong views; a
     * subclass must follow this parameter list exactly.
     */
    protected TopicItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView activityNumText, ImageView activityIcon, TextView argumentNumText, View bottomArea, TextView remarkText, RoundedImageView topicIconImage, ImageView activityIndicator, ImageView rectangle5, TextView browseCountText, SVGAImageView svga, TextView topicNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityNumText = activityNumText;
        this.activityIcon = activityIcon;
        this.argumentNumText = argumentNumText;
        this.bottomArea = bottomArea;
        this.remarkText = remarkText;
        this.topicIconImage = topicIconImage;
        this.activityIndicator = activityIndicator;
        this.rectangle5 = rectangle5;
        this.browseCountText = browseCountText;
        this.svga = svga;
        this.topicNameText = topicNameText;
    }

    /**
     * Left to a subclass; getViewModel only returns the field as that subclass leaves it.
     */
    public abstract void setViewModel(@Nullable TopicResultItemViewModel viewModel);

    @Nullable
    public TopicResultItemViewModel getViewModel() {
        return viewModel;
    }
}
