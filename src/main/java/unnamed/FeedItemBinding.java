/*
 * Binds a post item view model to the views of a feed item layout and keeps them in sync. The
 * constructor pulls the views out of the inflated root and calls invalidateAll, which schedules a
 * first full bind. Later changes set bits in mDirtyFlags: setViewModel sets 0x40, and each watched
 * observable field sets its own bit through onFieldChange. executeBindings then takes and clears
 * those bits under the object lock, reads only the values whose bits are set, re-registers
 * listeners and pushes the results into the views. mDirtyFlags is the only state shared between
 * the change callbacks and the binding pass, and every access to it holds the lock on this.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Besides the views that the superclass constructor receives, this class keeps the root layout,
 * the animation view, the two dividers and the cover image, which only this binding uses.
 */
public class FeedItemBinding extends DiscussAreaStaggeredItemBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static
	{
		// Maps the ids of views that have no binding expression to their slots in the bindings
		// array; bottom_padding fills slot 15, which is the first view handed to super.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottom_padding, 15);
	}
	// dirty flags, one bit per observable field; 0x80 forces a full rebind
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
	@NonNull
	private final com.airbnb.lottie.LottieAnimationView likeAnimation;
	@NonNull
	private final View divider;
	@NonNull
	private final android.widget.ImageView coverImage;
	@NonNull
	private final View bottomDivider;

	public FeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 16 is the size of the array that mapBindings fills, so slots 0 to 15 are the ones read
		// in the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 6 is the number of local observable slots (0 to 5), which must match the ids used by
		// onFieldChange and updateRegistration.
		super(bindingComponent, root, 6
			, (android.view.View) bindings[15]
			, (com.eltetix.kjq.profile.ui.view.MFlowLayout) bindings[4]
			, (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[6]
			, (android.widget.ImageView) bindings[13]
			, (android.widget.ImageView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[7]
			);
		// Clears the tag that mapBindings used to find each view, so the view's tag is free
		// afterwards.
		this.flowLayout.setTag(null);
		this.coverView.setTag(null);
		this.imgCountView.setTag(null);
		this.headView.setTag(null);
		this.likeImageView.setTag(null);
		this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.likeAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[11];
		this.likeAnimation.setTag(null);
		this.divider = (android.view.View) bindings[12];
		this.divider.setTag(null);
		this.coverImage = (android.widget.ImageView) bindings[2];
		this.coverImage.setTag(null);
		this.bottomDivider = (android.view.View) bindings[8];
		this.bottomDivider.setTag(null);
		this.voteCountView.setTag(null);
		this.ticketCountView.setTag(null);
		this.likeCountView.setTag(null);
		this.titleView.setTag(null);
		this.userNameView.setTag(null);
		// Ties this binding to the root view so the library can look the binding up from the view.
		setRootTag(root);
		// Marks everything dirty so the first executeBindings reads and binds every value.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 0x80 instead of OR-ing it is enough, because every mask tested in
			// executeBindings includes 0x80.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true while any dirty bit is waiting for executeBindings to consume it.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 15 is the variable id for viewModel; for any other id this returns false, which tells
		// the caller the variable does not belong to this layout.
		if (15 == variableId) {
			setViewModel((DiscussPostItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable DiscussPostItemViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Bit 0x40 is part of every mask in executeBindings, so replacing the model rereads
			// every field and moves every listener to the new model's observables.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number given to updateRegistration in executeBindings: 0 ticket
		// text, 1 like state, 2 vote visibility, 3 video flag, 4 like count, 5 title.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTicketCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeViewModelIsLike((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelIsShowTicket((androidx.databinding.ObservableInt) object, fieldId);
			case 3 :
				return onChangeViewModelIsVideo((androidx.databinding.ObservableBoolean) object, fieldId);
			case 4 :
				return onChangeViewModelLikeNum((androidx.databinding.ObservableInt) object, fieldId);
			case 5 :
				return onChangeViewModelTvTitle((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTicketCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTicketCount, int fieldId) {
		// Only fieldId 0, the id for the observable's whole value, marks the slot dirty; any other
		// id returns false and schedules nothing.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsLike(androidx.databinding.ObservableBoolean ViewModelIsLike, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsShowTicket(androidx.databinding.ObservableInt ViewModelIsShowTicket, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsVideo(androidx.databinding.ObservableBoolean ViewModelIsVideo, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLikeNum(androidx.databinding.ObservableInt ViewModelLikeNum, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelTvTitle(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelTvTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking and clearing the bits under one lock means a change that arrives while
			// binding is in progress sets new bits and causes another pass, so it is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DiscussPostItemViewModel viewModel = this.viewModel;
		ObservableField<String> ViewModelTicketCount = null;
		String ViewModelTicketCountGet = null;
		ObservableBoolean ViewModelIsLike1 = null;
		boolean ViewModelIsLike2 = false;
		int ViewModelIsLikeLikeCountViewColor = 0;
		Drawable ViewModelIsLikeLikeImageViewDrawable = null;
		ObservableInt ViewModelIsShowTicket1 = null;
		int ViewModelIsShowTicket = 0;
		ObservableBoolean ViewModelIsVideo = null;
		boolean ViewModelIsVideo1 = false;
		int ViewModelIsVideoVisibility = 0;
		ObservableInt ViewModelLikeNum = null;
		String ViewModelLikeNumStringHandler = null;
		ObservableField<SpannableStringBuilder> ViewModelTvTitle = null;
		SpannableStringBuilder ViewModelTvTitleGet = null;
		BindingCommand<MFlowLayout> viewModelFlowLayout = null;
		BindingCommand<ImageView> viewModelCoverLayout = null;
		String viewModelImgCount = null;
		BindingCommand<HeadView> viewModelHeadViewCommand = null;
		BindingCommand viewModelProfileClick = null;
		BindingCommand<ImageView> viewModelLikeImage = null;
		BindingCommand viewModelItemClick = null;
		BindingCommand viewModelItemLongClick = null;
		BindingCommand<LottieAnimationView> viewModelLikeAnimation = null;
		BindingCommand viewModelLikeClick = null;
		BindingCommand viewModelCollectClick = null;
		String viewModelUserName = null;

		// 0xff covers all eight bits: the six field slots, 0x40 for a new model and 0x80 for a
		// full rebind.
		if ((dirtyFlags & 0xffL) != 0) {

			if ((dirtyFlags & 0xc0L) != 0) {

					// When viewModel is null, every command and string stays null, and the
					// adapters below receive null.
					if (viewModel != null) {
						viewModelCollectClick = viewModel.collectClickCommand;
						viewModelLikeImage = viewModel.likeImageCommand;
						viewModelItemClick = viewModel.moreClickCommand;
						viewModelFlowLayout = viewModel.topicClickCommand;
						viewModelLikeClick = viewModel.likeClickCommand;
						viewModelUserName = viewModel.userName;
						viewModelImgCount = viewModel.imgCountText;
						viewModelLikeAnimation = viewModel.likeAnimationCommand;
						viewModelCoverLayout = viewModel.coverLayoutCommand;
						viewModelProfileClick = viewModel.profileClickCommand;
						viewModelItemLongClick = viewModel.moreClickCommandHolder;
						viewModelHeadViewCommand = viewModel.headViewCommand;
					}
			}
			if ((dirtyFlags & 0xc1L) != 0) {

					// read viewModel.voteCountText
					ViewModelTicketCount = viewModel != null ? viewModel.voteCountText : null;
					// Moves the slot 0 listener to the current observable, or drops it when that
					// observable is null, so that only the bound model's field calls
					// onFieldChange(0, ...).
					updateRegistration(0, ViewModelTicketCount);

					if (ViewModelTicketCount != null) {
						ViewModelTicketCountGet = ViewModelTicketCount.get();
					}
			}
			if ((dirtyFlags & 0xc2L) != 0) {

					// read viewModel.isLiked
					ViewModelIsLike1 = viewModel != null ? viewModel.isLiked : null;
					updateRegistration(1, ViewModelIsLike1);

					// Worked case: if only isLiked changed, dirtyFlags is 0x2; 0x2 & 0xc2 is
					// nonzero, so this block runs, while 0x2 & 0xc0 is 0, so the commands are not
					// read again.
					ViewModelIsLike2 = ViewModelIsLike1 != null ? ViewModelIsLike1.get() : false;
					if((dirtyFlags & 0xc2L) != 0) {
						if(ViewModelIsLike2) {
								dirtyFlags |= 0x800L;
								dirtyFlags |= 0x2000L;
						}
						else {
								dirtyFlags |= 0x400L;
								dirtyFlags |= 0x1000L;
						}
					}

					// The text color and the icon below both follow the same liked flag, so the
					// count and the icon switch together.
					ViewModelIsLikeLikeCountViewColor = getColorFromResource(likeCountView, ViewModelIsLike2 ? com.eltetix.qr.R.color.color_commmon_text_222222 : com.eltetix.qr.R.color.color_commmon_text_999999);
					ViewModelIsLikeLikeImageViewDrawable = AppCompatResources.getDrawable(likeImageView.getContext(), ViewModelIsLike2 ? R.drawable.comment_like_s : R.drawable.comment_like_d);
			}
			if ((dirtyFlags & 0xc4L) != 0) {

					// read viewModel.voteVisibility
					ViewModelIsShowTicket1 = viewModel != null ? viewModel.voteVisibility : null;
					updateRegistration(2, ViewModelIsShowTicket1);

					// This value goes straight into setVisibility, so voteVisibility must hold a
					// View visibility constant. A missing field yields 0, which is View.VISIBLE.
					ViewModelIsShowTicket = ViewModelIsShowTicket1 != null ? ViewModelIsShowTicket1.get() : 0;
			}
			if ((dirtyFlags & 0xc8L) != 0) {

					// read viewModel.isVideo
					ViewModelIsVideo = viewModel != null ? viewModel.isVideo : null;
					updateRegistration(3, ViewModelIsVideo);

					// A missing isVideo field counts as false, so coverImage becomes GONE.
					ViewModelIsVideo1 = ViewModelIsVideo != null ? ViewModelIsVideo.get() : false;
					if((dirtyFlags & 0xc8L) != 0) {
						if(ViewModelIsVideo1) {
								dirtyFlags |= 0x200L;
						}
						else {
								dirtyFlags |= 0x100L;
						}
					}

					// read viewModel.isVideo.get() ? View.VISIBLE : View.GONE
					ViewModelIsVideoVisibility = ViewModelIsVideo1 ? android.view.View.VISIBLE :
					android.view.View.GONE;
			}
			if ((dirtyFlags & 0xd0L) != 0) {

					// read viewModel.likeCount
					ViewModelLikeNum = viewModel != null ? viewModel.likeCount : null;
					updateRegistration(4, ViewModelLikeNum);

					// handlerNum receives 0 when the model or its likeCount field is missing.
					ViewModelLikeNumStringHandler = AppUtils.handlerNum(ViewModelLikeNum != null ? ViewModelLikeNum.get() : 0);
			}
			if ((dirtyFlags & 0xe0L) != 0) {

					// read viewModel.postTitle
					ViewModelTvTitle = viewModel != null ? viewModel.postTitle : null;
					updateRegistration(5, ViewModelTvTitle);

					ViewModelTvTitleGet = ViewModelTvTitle != null ? ViewModelTvTitle.get() : null;
			}
		}
		// The apply phase tests the same masks as the read phase, so each view gets only values
		// computed in this pass.
		if ((dirtyFlags & 0xc0L) != 0) {

				BindingAdapters.replyCurrentView(this.flowLayout, viewModelFlowLayout);
				BindingAdapters.replyCurrentView(this.coverView, viewModelCoverLayout);
				TextViewBindingAdapter.setText(this.imgCountView, viewModelImgCount);
				BindingAdapters.replyCurrentView(this.headView, viewModelHeadViewCommand);
				// The same profile click command is bound to both headView and userNameView.
				BindingAdapters.onClickCommand(this.headView, viewModelProfileClick,
					false, null);
				BindingAdapters.replyCurrentView(this.likeImageView, viewModelLikeImage);
				// Click and long click both go on the root layout, so the whole item responds to
				// both.
				BindingAdapters.onClickCommand(this.layoutRoot, viewModelItemClick,
					false, null);
				BindingAdapters.onLongClickCommand(this.layoutRoot, viewModelItemLongClick,
					null);
				BindingAdapters.replyCurrentView(this.likeAnimation, viewModelLikeAnimation);
				// divider gets the like click command and bottomDivider the collect click command,
				// so changing those commands changes these views' taps.
				BindingAdapters.onClickCommand(this.divider, viewModelLikeClick,
					false, null);
				BindingAdapters.onClickCommand(this.bottomDivider, viewModelCollectClick,
					false, null);
				TextViewBindingAdapter.setText(this.userNameView, viewModelUserName);
				BindingAdapters.onClickCommand(this.userNameView, viewModelProfileClick,
					false, null);
		}
		if ((dirtyFlags & 0xc2L) != 0) {

				// The drawable and the color were computed together in the isLiked block, so they
				// are applied together here.
				ImageViewBindingAdapter.setImageDrawable(this.likeImageView, ViewModelIsLikeLikeImageViewDrawable);
				this.likeCountView.setTextColor(ViewModelIsLikeLikeCountViewColor);
		}
		if ((dirtyFlags & 0xc8L) != 0) {

				this.coverImage.setVisibility(ViewModelIsVideoVisibility);
		}
		if ((dirtyFlags & 0xc4L) != 0) {

				// Both vote views share the one visibility value read from voteVisibility.
				this.voteCountView.setVisibility(ViewModelIsShowTicket);
				this.ticketCountView.setVisibility(ViewModelIsShowTicket);
		}
		if ((dirtyFlags & 0xc1L) != 0) {

				// ticketCountView shows voteCountText, which is observed through slot 0.
				TextViewBindingAdapter.setText(this.ticketCountView, ViewModelTicketCountGet);
		}
		if ((dirtyFlags & 0xd0L) != 0) {

				TextViewBindingAdapter.setText(this.likeCountView, ViewModelLikeNumStringHandler);
		}
		if ((dirtyFlags & 0xe0L) != 0) {

				// The title is a SpannableStringBuilder, so any spans it carries are kept when it
				// is set on titleView.
				TextViewBindingAdapter.setText(this.titleView, ViewModelTvTitleGet);
		}
	}
}
