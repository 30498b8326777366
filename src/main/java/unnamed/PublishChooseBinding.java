/*
 * Binds the publish-choice layout to a PublishChooseView, which supplies a click command for each
 * of seven clickable views. setView stores the view and sets dirty bit 1, while invalidateAll sets
 * bit 2. Both then request a rebind, and executeBindings later reads and clears the bits under the
 * lock. If either bit is set, executeBindings fetches the seven BindingCommands from the view, or
 * uses nulls when no view is set, and attaches each one through BindingAdapters.onClickCommand.
 * All dirty-flag access goes through synchronized(this), so setView may be called while a binding
 * pass is running.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.home.PublishChooseView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PublishChooseBinding extends PublishChooseBindingBase{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Maps view ids to bindings-array slots 8 through 45. Slots 1 to 7 and the root in slot 0
        // have no entry here, so mapBindings fills them some other way. Those eight are the views
        // whose tags the constructor clears, and seven of them receive click commands.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_0, 8);
        sViewsWithIds.put(R.id.blur_1, 9);
        sViewsWithIds.put(R.id.blur_2, 10);
        sViewsWithIds.put(com.eltetix.qr.R.id.top_area, 11);
        sViewsWithIds.put(R.id.choos_way_area, 12);
        sViewsWithIds.put(com.eltetix.qr.R.id.guild_line, 13);
        sViewsWithIds.put(R.id.pic_img, 14);
        sViewsWithIds.put(R.id.pic_tv, 15);
        sViewsWithIds.put(R.id.video_img, 16);
        sViewsWithIds.put(R.id.video_tv, 17);
        sViewsWithIds.put(R.id.topic_all, 18);
        sViewsWithIds.put(R.id.choos_way_bottom, 19);
        sViewsWithIds.put(R.id.choos_way_topic, 20);
        sViewsWithIds.put(R.id.choose_splash, 21);
        sViewsWithIds.put(R.id.topic_content, 22);
        sViewsWithIds.put(R.id.topic_ln_1, 23);
        sViewsWithIds.put(R.id.topic_tv_1, 24);
        sViewsWithIds.put(R.id.topic_hot_1, 25);
        sViewsWithIds.put(R.id.topic_content_1, 26);
        sViewsWithIds.put(R.id.line_11, 27);
        sViewsWithIds.put(R.id.guild_line_11, 28);
        sViewsWithIds.put(R.id.topic_ln_2, 29);
        sViewsWithIds.put(R.id.topic_tv_2, 30);
        sViewsWithIds.put(R.id.topic_hot_2, 31);
        sViewsWithIds.put(R.id.topic_content_2, 32);
        sViewsWithIds.put(R.id.content_2, 33);
        sViewsWithIds.put(R.id.topic_ln_3, 34);
        sViewsWithIds.put(R.id.topic_tv_3, 35);
        sViewsWithIds.put(R.id.topic_hot_3, 36);
        sViewsWithIds.put(R.id.topic_content_3, 37);
        sViewsWithIds.put(R.id.line_12, 38);
        sViewsWithIds.put(R.id.guild_line_12, 39);
        sViewsWithIds.put(R.id.topic_ln_4, 40);
        sViewsWithIds.put(R.id.topic_tv_4, 41);
        sViewsWithIds.put(R.id.topic_hot_4, 42);
        sViewsWithIds.put(R.id.topic_content_4, 43);
        sViewsWithIds.put(R.id.publish_icon, 44);
        sViewsWithIds.put(R.id.lottie, 45);
    }

    public PublishChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the array size: slot 0 plus the highest slot used in the static block, 45.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset in one locked step. A setView that arrives after this
        // point sets bit 1 again and triggers another pass rather than being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PublishChooseView view = this.mView;
        BindingCommand<Object> topic2Click;
        BindingCommand<Object> topic3Click;
        BindingCommand<Object> topic4Click;
        BindingCommand<Object> topic1Click;
        BindingCommand<Object> picClick;
        BindingCommand<Object> suggestTopicClick;
        BindingCommand<Object> videoClick;
        // Bit 1 comes from setView and bit 2 from invalidateAll. Masking with 3 catches either
        // one: after construction the flags are 2, and 2 & 3 = 2, so the first pass always binds.
        long viewChanged = dirtyFlags & 3L;
        // With no view set, every command stays null. The adapters below are still called, but
        // with null commands.
        if (viewChanged == 0L || view == null) {
            topic2Click = null;
            topic3Click = null;
            videoClick = null;
            topic4Click = null;
            topic1Click = null;
            picClick = null;
            suggestTopicClick = null;
        } else {
            topic2Click = view.getTopic2Click();
            topic3Click = view.getTopic3Click();
            topic4Click = view.getTopic4Click();
            topic1Click = view.getTopic1Click();
            picClick = view.getPicClick();
            suggestTopicClick = view.getSuggestTopicClick();
            videoClick = view.getVideoClick();
        }

        // Adapters run only when a bit was set. A pass with flags 0 leaves the current click
        // commands in place.
        if (viewChanged != 0L) {
            BindingAdapters.onClickCommand(this.suggestTopicIcon, suggestTopicClick, false, (String)null);
            BindingAdapters.onClickCommand(this.picChooseArea, picClick, false, (String)null);
            BindingAdapters.onClickCommand(this.videoChooseArea, videoClick, false, (String)null);
            BindingAdapters.onClickCommand(this.topicClick1, topic1Click, false, (String)null);
            BindingAdapters.onClickCommand(this.topicClick2, topic2Click, false, (String)null);
            BindingAdapters.onClickCommand(this.topicClick3, topic3Click, false, (String)null);
            BindingAdapters.onClickCommand(this.topicClick4, topic4Click, false, (String)null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing them in, so a pending setView bit is replaced
            // by bit 2. Both bits pass the mask of 3, so the view is still re-read.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;

        // Variable id 14 is the same id that setView reports through notifyPropertyChanged. Any
        // other id returns false so the caller knows it was not handled.
        if (14 == variableId) {
            this.setView((PublishChooseView)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setView(@Nullable PublishChooseView view) {
        // The field is written outside the lock. executeBindings reads it only after taking and
        // releasing the same lock.
        this.mView = view;
        synchronized(this) {
            // OR-ing keeps any bit that is already pending, such as bit 2 from invalidateAll.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    private PublishChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each bindings slot to the widget type the base class expects. The argument order
        // follows the base class's parameters, not slot order.
        super(bindingComponent, root, 0, (View)bindings[8], (ImageView)bindings[9], (View)bindings[10], (View)bindings[12], (View)bindings[19], (View)bindings[20], (ImageView)bindings[3], (ImageView)bindings[21], (View)bindings[1], (View)bindings[2], (ConstraintLayout)bindings[33], (ConstraintLayout)bindings[0], (Guideline) bindings[13], (Guideline) bindings[28], (Guideline) bindings[39], (View)bindings[27], (View)bindings[38], (LottieAnimationView)bindings[45], (ImageView)bindings[14], (TextView)bindings[15], (ImageView)bindings[44], (View) bindings[11], (Group)bindings[18], (View)bindings[4], (View)bindings[5], (View)bindings[6], (View)bindings[7], (LinearLayout)bindings[22], (TextView)bindings[26], (TextView)bindings[32], (TextView)bindings[37], (TextView)bindings[43], (ImageView)bindings[25], (ImageView)bindings[31], (ImageView)bindings[36], (ImageView)bindings[42], (MaxTextLinearView)bindings[23], (MaxTextLinearView)bindings[29], (MaxTextLinearView)bindings[34], (MaxTextLinearView)bindings[40], (TextView)bindings[24], (TextView)bindings[30], (TextView)bindings[35], (TextView)bindings[41], (ImageView)bindings[16], (TextView)bindings[17]);
        // Starts with every bit set. invalidateAll, run at the end of the constructor, then
        // replaces this with 2.
        this.mDirtyFlags = -1L;
        // Clears the tags of the slot 0 to 7 views once they have been mapped, so a tag value is
        // not left on them.
        this.suggestTopicIcon.setTag((Object)null);
        this.picChooseArea.setTag((Object)null);
        this.videoChooseArea.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.topicClick1.setTag((Object)null);
        this.topicClick2.setTag((Object)null);
        this.topicClick3.setTag((Object)null);
        this.topicClick4.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
