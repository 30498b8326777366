/*
 * Holds typed references to the views of post_view_layout, so callers reach them without lookups.
 * This class carries only views and no bindable variable. PostViewLayoutBindingImpl finds each
 * view and passes it to the constructor, whose parameter order must match the slot order there.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.webeditor.RichEditorDetail;

/**
 * Binding of post_view_layout (a post shown by PostView: header, HTML body, topics, edit and
 * review notes).
 */
public abstract class PostViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aiLabelLayout;
    @NonNull
    public final TextView aiLabelText;
    @NonNull
    public final ImageView articleFollowImage;
    /**
     * The header views come in two sets. The plain ones are headView, userNameText, identifyImage,
     * identifyText, followImage and rangeView; the others are their article-prefixed counterparts.
     * Both sets are always bound as fields.
     */
    @NonNull
    public final HeadView articleHeadView;
    @NonNull
    public final ImageView articleIdentifyImage;
    @NonNull
    public final TextView articleIdentifyText;
    /**
     * articleRangeView, noAiLabelView and rangeView are typed only as View, so code that needs a
     * more specific view type must cast.
     */
    @NonNull
    public final View articleRangeView;
    @NonNull
    public final TextView articleUserNameText;
    @NonNull
    public final TextView copyrightView;
    @NonNull
    public final LinearLayout extraViewContainer;
    @NonNull
    public final ImageView foldImage;
    @NonNull
    public final ImageView followImage;
    @NonNull
    public final TextView gameForumText;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ImageView identifyImage;
    @NonNull
    public final TextView identifyText;
    @NonNull
    public final TextView ipRegionText;
    @NonNull
    public final TextView lastEditIpRegionText;
    @NonNull
    public final TextView lastEditTimeText;
    @NonNull
    public final View noAiLabelView;
    @NonNull
    public final ImageView playCountIcon;
    @NonNull
    public final TextView playCountText;
    @NonNull
    public final TextView postTimeText;
    @NonNull
    public final View rangeView;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView reviewStatusText;
    /**
     * This is the only field of type RichEditorDetail, a class from the webeditor package rather
     * than a platform widget.
     */
    @NonNull
    public final RichEditorDetail richEditor;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topicLayout;
    @NonNull
    public final TextView userNameText;

    /**
     * The parameters follow the fields in alphabetical order, which is also slot order 1 to 30 in
     * PostViewLayoutBindingImpl. Swapping two arguments of the same type there would still compile
     * but put the wrong view in a field.
     */
    protected PostViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout aiLabelLayout, TextView aiLabelText, ImageView articleFollowImage, HeadView articleHeadView, ImageView articleIdentifyImage, TextView articleIdentifyText, View articleRangeView, TextView articleUserNameText, TextView copyrightView, LinearLayout extraViewContainer, ImageView foldImage, ImageView followImage, TextView gameForumText, HeadView headView, ImageView identifyImage, TextView identifyText, TextView ipRegionText, TextView lastEditIpRegionText, TextView lastEditTimeText, View noAiLabelView, ImageView playCountIcon, TextView playCountText, TextView postTimeText, View rangeView, TextView readCountText, TextView reviewStatusText, RichEditorDetail richEditor, TextView titleText, LinearLayout topicLayout, TextView userNameText) {
        // _localFieldCount is the number of observables the subclass tracks;
        // PostViewLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Assigns each field straight from its argument; no view is checked or changed here.
        this.aiLabelLayout = aiLabelLayout;
        this.aiLabelText = aiLabelText;
        this.articleFollowImage = articleFollowImage;
        this.articleHeadView = articleHeadView;
        this.articleIdentifyImage = articleIdentifyImage;
        this.articleIdentifyText = articleIdentifyText;
        this.articleRangeView = articleRangeView;
        this.articleUserNameText = articleUserNameText;
        this.copyrightView = copyrightView;
        this.extraViewContainer = extraViewContainer;
        this.foldImage = foldImage;
        this.followImage = followImage;
        this.gameForumText = gameForumText;
        this.headView = headView;
        this.identifyImage = identifyImage;
        this.identifyText = identifyText;
        this.ipRegionText = ipRegionText;
        this.lastEditIpRegionText = lastEditIpRegionText;
        this.lastEditTimeText = lastEditTimeText;
        this.noAiLabelView = noAiLabelView;
        this.playCountIcon = playCountIcon;
        this.playCountText = playCountText;
        this.postTimeText = postTimeText;
        this.rangeView = rangeView;
        this.readCountText = readCountText;
        this.reviewStatusText = reviewStatusText;
        this.richEditor = richEditor;
        this.titleText = titleText;
        this.topicLayout = topicLayout;
        this.userNameText = userNameText;
    }
}
