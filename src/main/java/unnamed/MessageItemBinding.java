/*
 * Binds one message row from an InformationItemViewModel: four unread counters (chat, comment,
 * fans, like) with text, visibility and background, six click areas, and a notification group's
 * visibility. setViewModel, invalidateAll and changes to the two observed fields set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then recomputes and applies only the view groups whose masks match. Bit 0x1 tracks the
 * messageList field, 0x2 the notifyVisibility field, 0x4 a new view model and 0x8 a full refresh.
 * So 0xc selects the click commands, 0xd the counters and 0xe the notification group.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.information.entity.MessageListBean;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class MessageItemBinding extends MessageItemBindingBase {

    /**
     * Null because the layout has no include slots for mapBindings to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 through 20 of the array handed to the private constructor;
     * mapBindings fills the lower slots from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_area, 12);
        sViewsWithIds.put(R.id.tv_push_center, 13);
        sViewsWithIds.put(R.id.iv_push, 14);
        sViewsWithIds.put(R.id.tv_push, 15);
        sViewsWithIds.put(R.id.content_area, 16);
        sViewsWithIds.put(R.id.comment_im, 17);
        sViewsWithIds.put(R.id.like_im, 18);
        sViewsWithIds.put(R.id.at_im, 19);
        sViewsWithIds.put(R.id.fans_im, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the private constructor's invalidateAll replaces this with 0x8
     * before any bind can run.
     */
    private long mDirtyFlags = -1L;

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 is the highest slot used (20) plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * Receives changes from the messageList observable registered under local id 0; only field id
     * 0 sets bit 0x1 and returns true, and any other id is ignored and returns false.
     */
    private boolean onChangeViewModelEntity(ObservableField<MessageListBean> ViewModelEntity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme for the notifyVisibility observable under local id 1, which sets bit 0x2.
     */
    private boolean onChangeViewModelNotificationShow(ObservableField<Integer> ViewModelNotificationShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters and change handlers use, so a
        // bit set while this method runs is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step below works on the same view model even if
        // setViewModel runs meanwhile.
        InformationItemViewModel viewModel = mViewModel;
        int entityLikeShowNumStyle = 0;
        BindingCommand viewModelSelectTabCommand;
        BindingCommand viewModelChatCommand;
        BindingCommand viewModelHideNotifyCommand;
        BindingCommand viewModelLikeCommand;
        BindingCommand viewModelFansCommand;
        BindingCommand viewModelCommentCommand;
        Drawable chatCountBackground;
        Drawable commentCountBackground;
        int viewModelNotificationShowMGetValue;
        String likeUnReadStr;
        int chatCountVisibility;
        int likeCountVisibility;
        String chatUnReadStr;
        String fansUnReadStr;
        int fansCountVisibility;
        Drawable likeCountBackground;
        Drawable fansCountBackground;
        int commentCountVisibility;
        String commentUnReadStr;

        // 0xf is any pending bit; each apply mask below is a subset of it, so with no bit set the
        // defaults in the last else branch are never applied.
        if ((dirtyFlags & 0xfL) != 0) {
            // Commands are re-read only for a new view model or a full refresh; a null view model
            // leaves all six null, and those nulls are what onClickCommand receives.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelSelectTabCommand = viewModel.selectTabCommand;
                viewModelChatCommand = viewModel.chatCommand;
                viewModelHideNotifyCommand = viewModel.hideNotifyCommand;
                viewModelLikeCommand = viewModel.likeCommand;
                viewModelFansCommand = viewModel.fansCommand;
                viewModelCommentCommand = viewModel.commentCommand;
            } else {
                viewModelSelectTabCommand = null;
                viewModelCommentCommand = null;
                viewModelLikeCommand = null;
                viewModelFansCommand = null;
                viewModelHideNotifyCommand = null;
                viewModelChatCommand = null;
            }
            // 0xd means the entity changed, the view model was replaced, or a full refresh is due.
            long entityDirtyFlags = dirtyFlags & 0xdL;
            if (entityDirtyFlags != 0) {
                ObservableField<MessageListBean> viewModelEntity;
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.messageList;
                } else {
                    viewModelEntity = null;
                }
                // Ties local id 0 to the current messageList observable so its later changes come
                // back through onFieldChange case 0; redoing this each pass keeps the registration
                // on the field of whichever view model is current.
                updateRegistration(0, viewModelEntity);
                // read viewModel.entity.get()
                MessageListBean entity;
                if (viewModelEntity != null) {
                    entity = viewModelEntity.get();
                } else {
                    entity = null;
                }
                int entityLikeUnReadCount;
                int entityChatUnReadCount;
                int entityCommentUnReadCount;
                int entityFanUnReadCount;
                int entityFanShowNumStyle;
                int entityChatShowNumStyle;
                int entityCommentShowNumStyle;
                // A null entity leaves every count and style at zero, which hides all four
                // counters and picks the gray background for each.
                if (entity != null) {
                    entityLikeUnReadCount = entity.getLikeUnReadCount();
                    entityChatUnReadCount = entity.getChatUnReadCount();
                    entityCommentUnReadCount = entity.getCommentUnReadCount();
                    entityLikeShowNumStyle = entity.getLikeShowNumStyle();
                    entityFanUnReadCount = entity.getFanUnReadCount();
                    entityChatShowNumStyle = entity.getChatShowNumStyle();
                    entityCommentShowNumStyle = entity.getCommentShowNumStyle();
                    entityFanShowNumStyle = entity.getFanShowNumStyle();
                } else {
                    entityFanShowNumStyle = 0;
                    entityChatShowNumStyle = 0;
                    entityCommentShowNumStyle = 0;
                    entityLikeUnReadCount = 0;
                    entityChatUnReadCount = 0;
                    entityCommentUnReadCount = 0;
                    entityFanUnReadCount = 0;
                }
                // Example: a like count of 3 gives hasLikeUnRead true, visibility 0 and the text
                // MessageNoticeHelper.getUnReadStr(3); a count of 0 or below gives visibility 8.
                boolean hasLikeUnRead = entityLikeUnReadCount > 0;
                likeUnReadStr = MessageNoticeHelper.getUnReadStr(entityLikeUnReadCount);
                chatUnReadStr = MessageNoticeHelper.getUnReadStr(entityChatUnReadCount);
                boolean hasChatUnRead = entityChatUnReadCount > 0;
                commentUnReadStr = MessageNoticeHelper.getUnReadStr(entityCommentUnReadCount);
                boolean hasCommentUnRead = entityCommentUnReadCount > 0;
                // Only the style value 1 selects the red rectangle; any other value, including the
                // 0 used for a null entity, selects the gray one.
                boolean entityLikeShowNumStyle1 = entityLikeShowNumStyle == 1;
                fansUnReadStr = MessageNoticeHelper.getUnReadStr(entityFanUnReadCount);
                boolean hasFanUnRead = entityFanUnReadCount > 0;
                boolean entityChatShowNumStyle1 = entityChatShowNumStyle == 1;
                boolean entityCommentShowNumStyle1 = entityCommentShowNumStyle == 1;
                boolean entityFanShowNumStyle1 = entityFanShowNumStyle == 1;
                // record the chosen branch of each condition in the dirty flags
                if (entityDirtyFlags != 0) {
                    dirtyFlags |= hasLikeUnRead ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasChatUnRead ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasCommentUnRead ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= entityLikeShowNumStyle1 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasFanUnRead ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= entityChatShowNumStyle1 ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= entityCommentShowNumStyle1 ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= entityFanShowNumStyle1 ? 0x80L : 0x40L;
                }
                // 0 and 8 are the values of View.VISIBLE and View.GONE, so a counter is removed
                // from layout when it has nothing unread.
                likeCountVisibility = hasLikeUnRead ? 0 : 8;
                chatCountVisibility = hasChatUnRead ? 0 : 8;
                commentCountVisibility = hasCommentUnRead ? 0 : 8;
                // Each drawable is loaded through the context of the view it will be set on.
                likeCountBackground = entityLikeShowNumStyle1
                        ? AppCompatResources.getDrawable(this.likeCount.getContext(), com.eltetix.qr.R.drawable.shape_main_red_rect)
                        : AppCompatResources.getDrawable(this.likeCount.getContext(), com.eltetix.qr.R.drawable.shape_main_gray_rect);
                fansCountVisibility = hasFanUnRead ? 0 : 8;
                chatCountBackground = entityChatShowNumStyle1
                        ? AppCompatResources.getDrawable(this.chatCount.getContext(), com.eltetix.qr.R.drawable.shape_main_red_rect)
                        : AppCompatResources.getDrawable(this.chatCount.getContext(), com.eltetix.qr.R.drawable.shape_main_gray_rect);
                commentCountBackground = entityCommentShowNumStyle1
                        ? AppCompatResources.getDrawable(this.commentCount.getContext(), com.eltetix.qr.R.drawable.shape_main_red_rect)
                        : AppCompatResources.getDrawable(this.commentCount.getContext(), com.eltetix.qr.R.drawable.shape_main_gray_rect);
                fansCountBackground = entityFanShowNumStyle1
                        ? AppCompatResources.getDrawable(this.fansCount.getContext(), com.eltetix.qr.R.drawable.shape_main_red_rect)
                        : AppCompatResources.getDrawable(this.fansCount.getContext(), com.eltetix.qr.R.drawable.shape_main_gray_rect);
            } else {
                // These defaults never reach the views, since the counter block below runs only
                // under the same 0xd mask that was false here.
                fansCountBackground = null;
                chatCountBackground = null;
                commentCountBackground = null;
                likeCountBackground = null;
                likeUnReadStr = null;
                chatCountVisibility = 0;
                commentCountVisibility = 0;
                likeCountVisibility = 0;
                chatUnReadStr = null;
                commentUnReadStr = null;
                fansUnReadStr = null;
                fansCountVisibility = 0;
            }
            // 0xe means notifyVisibility changed, the view model was replaced, or a full refresh
            // is due.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> viewModelNotificationShow;
                if (viewModel != null) {
                    // read viewModel.notificationShow
                    viewModelNotificationShow = viewModel.notifyVisibility;
                } else {
                    viewModelNotificationShow = null;
                }
                // Follows notifyVisibility under local id 1, matching onFieldChange case 1.
                updateRegistration(1, viewModelNotificationShow);
                // read safeUnbox(viewModel.notificationShow)
                viewModelNotificationShowMGetValue = ViewDataBinding.safeUnbox(viewModelNotificationShow != null ? viewModelNotificationShow.get() : null);
            } else {
                viewModelNotificationShowMGetValue = 0;
            }
        } else {
            commentCountVisibility = 0;
            fansCountBackground = null;
            chatUnReadStr = null;
            viewModelSelectTabCommand = null;
            viewModelCommentCommand = null;
            chatCountVisibility = 0;
            viewModelLikeCommand = null;
            viewModelFansCommand = null;
            chatCountBackground = null;
            commentCountBackground = null;
            viewModelHideNotifyCommand = null;
            commentUnReadStr = null;
            viewModelChatCommand = null;
            viewModelNotificationShowMGetValue = 0;
            likeUnReadStr = null;
            likeCountBackground = null;
            likeCountVisibility = 0;
            fansUnReadStr = null;
            fansCountVisibility = 0;
        }



        // Click handlers are rebound only when the view model changed or a full refresh is due,
        // never on a counter or notification change alone.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.onClickCommand(this.chatArea, viewModelChatCommand, false, null);
            BindingAdapters.onClickCommand(this.tabArea, viewModelSelectTabCommand, false, null);
            BindingAdapters.onClickCommand(this.commentArea, viewModelCommentCommand, false, null);
            BindingAdapters.onClickCommand(this.fansArea, viewModelFansCommand, false, null);
            BindingAdapters.onClickCommand(this.hideArea, viewModelHideNotifyCommand, false, null);
            BindingAdapters.onClickCommand(this.likeArea, viewModelLikeCommand, false, null);
        }
        // All four counters get background, text and visibility together whenever bit 0x1, 0x4 or
        // 0x8 is set, even if only one count changed.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setBackground(this.chatCount, chatCountBackground);
            TextViewBindingAdapter.setText(this.chatCount, chatUnReadStr);
            this.chatCount.setVisibility(chatCountVisibility);
            ViewBindingAdapter.setBackground(this.commentCount, commentCountBackground);
            TextViewBindingAdapter.setText(this.commentCount, commentUnReadStr);
            this.commentCount.setVisibility(commentCountVisibility);
            ViewBindingAdapter.setBackground(this.fansCount, fansCountBackground);
            TextViewBindingAdapter.setText(this.fansCount, fansUnReadStr);
            this.fansCount.setVisibility(fansCountVisibility);
            ViewBindingAdapter.setBackground(this.likeCount, likeCountBackground);
            TextViewBindingAdapter.setText(this.likeCount, likeUnReadStr);
            this.likeCount.setVisibility(likeCountVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.notifyGroup.setVisibility(viewModelNotificationShowMGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set by a change handler after the last pass, counts as a
            // pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone is enough because every mask checked in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration calls in executeBindings; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.eltetix.kjq.information.entity.MessageListBean>) object, fieldId);
            case 1 :
                return onChangeViewModelNotificationShow((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the view model's variable id, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id sets nothing and returns false.
        if (15 == variableId) {
            setViewModel((InformationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InformationItemViewModel ViewModel) {
        // The new model is stored before bit 0x4 is set; since 0x4 lies in the 0xc, 0xd and 0xe
        // masks, commands, counters and the notification group are all recomputed on the next
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local ids (0 and 1) this binding tracks; each cast
        // takes its view from the slot mapBindings filled.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags mapBindings used to locate these views.
        this.chatArea.setTag(null);
        this.chatCount.setTag(null);
        this.tabArea.setTag(null);
        this.commentArea.setTag(null);
        this.commentCount.setTag(null);
        this.fansArea.setTag(null);
        this.fansCount.setTag(null);
        this.hideArea.setTag(null);
        this.likeArea.setTag(null);
        this.likeCount.setTag(null);
        this.notifyGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Every view field is assigned before invalidateAll, because the first bind reads them
        // all.
        setRootTag(root);
        invalidateAll();
    }
}
