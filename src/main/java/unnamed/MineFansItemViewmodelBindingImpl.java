/*
 * Binds a fan-list item view model to its row views using data binding's dirty-bit scheme. Bits
 * 0x1 to 0x100 mark changes to the nine observed fields (local ids 0 to 8), 0x200 marks a new view
 * model and 0x400 a full invalidation. executeBindings takes a snapshot of these bits and updates
 * only the views whose masks overlap them; bits from 0x800 up are set inside the pass to record
 * which follow-button branch applies. onFieldChange and setViewModel only set bits and request a
 * rebind, and views change only when executeBindings runs.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class MineFansItemViewmodelBindingImpl extends MineFansItemViewmodelBinding {

    /**
     * With no included layouts, mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 10 to 13 of the bindings array. These views have ids but no binding
     * expressions; slots 0 to 9 hold the root and the views found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final TextView replyView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x400. Every
     * read and write takes the lock on this, so a mark made while a pass runs is kept for the next
     * pass.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.content_area, 10);
        viewsWithIds.put(R.id.user_name, 11);
        viewsWithIds.put(R.id.third_divider, 12);
        viewsWithIds.put(R.id.divider, 13);
    }

    public MineFansItemViewmodelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root and nine bound views in slots 0 to 9, plus the four
        // id-only views in slots 10 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private MineFansItemViewmodelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching registration ids 0 to 8 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 9
                , (ImageView) bindings[6]
                , (View) bindings[10]
                , (View) bindings[13]
                , (TextView) bindings[8]
                , (FixHeightImageView) bindings[4]
                , (HeadView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[7]
                , (View) bindings[12]
                , (MaxTextLinearView) bindings[11]);

        // mapBindings needed the tags only to find these views, so each bound view has its tag
        // cleared.
        this.adminIcon.setTag(null);
        this.fansCountView.setTag(null);
        this.followButton.setTag(null);
        this.headView.setTag(null);
        this.redDotView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyView = (TextView) bindings[5];
        this.replyView.setTag(null);
        this.postCountView.setTag(null);
        this.userInfoLayout.setTag(null);
        this.signView.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A change flagged after this point
        // stays set and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineFansItemViewModel viewModel = this.viewModel;
        String signatureGet = null;
        ObservableField<String> signature = null;
        float pdBottom = 0.0f;
        BindingCommand profileCommand = null;
        String userNameGet = null;
        ObservableField<String> userName = null;
        String fansCountGet = null;
        ObservableField<String> fansCount = null;
        ObservableInt signatureVisibility = null;
        BindingCommand followCommand = null;
        ObservableInt followVisibility = null;
        String postCountGet = null;
        ObservableField<String> postCount = null;
        ObservableField<Integer> editorIdentifyVisibility = null;
        ObservableInt newVisibility = null;
        int newVisibilityGet = 0;
        int followState = 0;
        ObservableField<Integer> headFollow = null;
        Drawable ivBg = null;
        int signatureVisibilityGet = 0;
        boolean newFollow = false;
        int followVisibilityGet = 0;
        int setFollowBackgroundTrue = 0;
        boolean setheadFollow = false;
        int editorIdentifyVisibilityGet = 0;
        BindingCommand<HeadView> currentView = null;

        // 0x7ff covers bits 0 through 10: every observable bit plus the view-model and invalidate
        // bits.
        if ((0x7ffL & dirtyFlags) != 0) {
            // The commands and index are plain fields, not observables, so they are reread only
            // when the view model is new or everything was invalidated.
            if ((dirtyFlags & 0x600L) != 0) {
                int index = 0;
                if (viewModel != null) {
                    followCommand = viewModel.followCommand;
                    profileCommand = viewModel.profileCommand;
                    currentView = viewModel.headCommand;
                    index = viewModel.index;
                }
                // Index 0 gives 8dp of top padding and any other index 0dp. A null view model
                // leaves index at 0, so it also gets 8dp.
                newFollow = index == 0;
                if ((dirtyFlags & 0x600L) != 0) {
                    if (newFollow) {
                        setheadFollow = true;
                    } else {
                        setheadFollow = false;
                    }
                    if (setheadFollow) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // pdBottom must be resolved here, before the headFollow block below reuses
                // setheadFollow for the follow state.
                if (setheadFollow) {
                    pdBottom = rootLayout.getResources().getDimension(com.eltetix.qr.R.dimen.dp_8);
                } else {
                    pdBottom = rootLayout.getResources().getDimension(com.eltetix.qr.R.dimen.dp_0);
                }
            }

            // Each 0x6xx mask is one observable bit plus 0x200 and 0x400. A field is therefore
            // reread when it changed itself, when the view model was replaced, or on invalidation.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    signature = viewModel.signature;
                }
                // Registers a listener on the current field under local id 0, replacing any
                // listener on a field from an earlier view model. Later changes to it arrive in
                // onFieldChange with id 0.
                updateRegistration(0, signature);

                if (signature != null) {
                    signatureGet = signature.get();
                }
            }

            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    userName = viewModel.userName;
                }
                updateRegistration(1, userName);

                if (userName != null) {
                    userNameGet = userName.get();
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    fansCount = viewModel.fansCountText;
                }
                updateRegistration(2, fansCount);

                if (fansCount != null) {
                    fansCountGet = fansCount.get();
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    signatureVisibility = viewModel.signatureVisibility;
                }
                updateRegistration(3, signatureVisibility);

                if (signatureVisibility != null) {
                    signatureVisibilityGet = signatureVisibility.get();
                }
            }

            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    followVisibility = viewModel.followVisibility;
                }
                updateRegistration(4, followVisibility);

                if (followVisibility != null) {
                    followVisibilityGet = followVisibility.get();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    postCount = viewModel.postCountText;
                }
                updateRegistration(5, postCount);

                if (postCount != null) {
                    postCountGet = postCount.get();
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    editorIdentifyVisibility = viewModel.editorIdentifyVisibility;
                }
                updateRegistration(6, editorIdentifyVisibility);

                // safeUnbox turns a null field or value into 0, which equals View.VISIBLE, so the
                // admin icon is shown when no value is set.
                editorIdentifyVisibilityGet = ViewDataBinding.safeUnbox(editorIdentifyVisibility != null ? editorIdentifyVisibility.get() : null);
            }

            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    newVisibility = viewModel.newVisibility;
                }
                updateRegistration(7, newVisibility);

                if (newVisibility != null) {
                    newVisibilityGet = newVisibility.get();
                }
            }

            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    headFollow = viewModel.headFollow;
                }
                updateRegistration(8, headFollow);

                // A null headFollow unboxes to 0. Only the value 2 takes the mutual-follow branch
                // below.
                setFollowBackgroundTrue = ViewDataBinding.safeUnbox(headFollow != null ? headFollow.get() : null);

                if (setFollowBackgroundTrue == 2) {
                    setheadFollow = true;
                } else {
                    setheadFollow = false;
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    if (setheadFollow) {
                        // 0x10000 marks the mutual-follow branch. 0x8000 means the plain
                        // follow/followed choice below must still be made.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

            }
        }

        // Reached only when headFollow is not 2. Value 0 picks the follow drawable and any other
        // value picks followed; for example, 1 gives followed.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (setFollowBackgroundTrue == 0) {
                newFollow = true;
            } else {
                newFollow = false;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (newFollow) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }

            }
            if (newFollow) {
                followState = com.eltetix.qr.R.drawable.follow;
            } else {
                followState = com.eltetix.qr.R.drawable.followed;
            }
            ivBg = AppCompatResources.getDrawable(this.followButton.getContext(), followState);
        }

        // At this point setheadFollow holds the headFollow == 2 test, because the 0x700 block
        // always runs when this mask is set. A value of 2 therefore replaces the drawable with
        // follow_each_img.
        if ((dirtyFlags & 0x700L) != 0) {
            if (setheadFollow) {

                ivBg = AppCompatResources.getDrawable(this.followButton.getContext(), com.eltetix.qr.R.drawable.follow_each_img);
            }
        }

        if ((dirtyFlags & 0x640L) != 0) {

            this.adminIcon.setVisibility(editorIdentifyVisibilityGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.fansCountView, fansCountGet);
        }
        // The drawable is reapplied whenever headFollow changes, the view model is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x700L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.followButton, ivBg);
        }
        if ((0x610L & dirtyFlags) != 0) {

            this.followButton.setVisibility(followVisibilityGet);
        }
        // Click commands, the head view command and the top padding depend only on plain view
        // model fields, so they are applied only on the 0x600 bits.
        if ((dirtyFlags & 0x600L) != 0) {
            BindingAdapters.onClickCommand(this.followButton, followCommand, false, null);
            BindingAdapters.replyCurrentView(this.headView, currentView);
            ViewBindingAdapter.setPaddingTop(rootLayout, pdBottom);
            BindingAdapters.onClickCommand(this.userInfoLayout, profileCommand, false, null);
        }
        if ((0x680L & dirtyFlags) != 0) {

            this.redDotView.setVisibility(newVisibilityGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The userName value is shown in replyView, the view at slot 5.
            TextViewBindingAdapter.setText(this.replyView, userNameGet);

        }
        if ((0x620L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.postCountView, postCountGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // signView's text (bit 0x1) and its visibility (bit 0x8) are updated independently, so
            // a visibility change does not reset the text.
            TextViewBindingAdapter.setText(this.signView, signatureGet);
        }
        if ((0x608L & dirtyFlags) != 0) {
            this.signView.setVisibility(signatureVisibilityGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bits left by a change that arrived
            // during the last pass.
            if (dirtyFlags != 0)
                return true;
            else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x400 rather than OR-ing it drops the finer bits, which is harmless
            // because 0x400 overlaps every field mask and so forces every binding on the next
            // pass.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration (0 signature up to 8 headFollow).
        // Each handler sets bit 1 << localFieldId.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSign((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelFansCount((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelIsSignVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelAttentionVibilty((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelPostCount((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelAdminVis((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelRedDotVisibility((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelFollowState((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSign(ObservableField<String> ViewModelSign, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableInt send on set.
        // Any other id is reported as unhandled and marks nothing.
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangeViewModelFansCount(ObservableField<String> ViewModelFansCount, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 4L;
            return true;
        }
    }

    private boolean onChangeViewModelIsSignVisibility(ObservableInt ViewModelIsSignVisibility, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 8;
            return true;
        }
    }

    private boolean onChangeViewModelAttentionVibilty(ObservableInt ViewModelAttentionVibilty, int fieldId) {

        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 0x10L;
            return true;
        }
    }

    private boolean onChangeViewModelPostCount(ObservableField<String> ViewModelPostCount, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 0x20L;
            return true;
        }
    }

    private boolean onChangeViewModelAdminVis(ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 0x40L;
            return true;
        }
    }

    private boolean onChangeViewModelRedDotVisibility(ObservableInt ViewModelRedDotVisibility, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            dirtyFlags |= 0x80L;
            return true;
        }
    }

    private boolean onChangeViewModelFollowState(ObservableField<Integer> ViewModelFollowState, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            // 0x100 appears only in the 0x700 masks, so a headFollow change re-picks only the
            // follow button drawable.
            dirtyFlags |= 0x100L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is accepted. Any other id returns false and leaves the view model
        // unchanged.
        if (15 != variableId)
            return false;

        setViewModel((MineFansItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable MineFansItemViewModel mineFansItemViewModel) {
        this.viewModel = mineFansItemViewModel;
        synchronized (this) {
            // 0x200 is part of every per-field mask, so a new view model makes the next pass
            // reread and re-register every field.
            dirtyFlags |= 0x200L;
        }

        // Listeners on property 15 are notified before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
