/*
 * Binds a SearchWikiItemViewModel to a wiki search result row. The row has a cover image, a title
 * wired through a binder command, a content text, a click command on the root and an optional
 * bottom padding view. Setters and the single observable callback only set dirty bits.
 * executeBindings takes and clears those bits under the lock and refreshes the matching views.
 * Only the model's catalogue field is observed. wikiBean, the commands and showBottom are plain
 * fields, reread when the model is set or everything is invalidated.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 observed content field changed, 0x2 view model replaced, 0x4 full invalidation.
 * Mask 0x6 covers the plain fields, and 0x7 also covers the content text.
 */
public class WikiItemBinding extends ItemInnerWikiSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are found by resource id, landing in binding slots 5 and 6 of the
        // seven-slot array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svga, 5);
        sViewsWithIds.put(R.id.bottom_padding, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.view.View bottomPadding2;
    private long dirtyFlags = -1L;
    public WikiItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WikiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched observable fields, matching slot 0 used by
        // updateRegistration and onFieldChange. Binding slots 6, 1, 5 and 2 go to the parent
        // constructor.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1]
            , (com.eltetix.svga.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
        );
        this.head.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[3];
        this.contentText.setTag(null);
        this.bottomPadding2 = (android.view.View) bindings[4];
        this.bottomPadding2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone meets both masks, 0x6 and 0x7, so one pass refreshes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 15 is handled; any other id returns false and leaves the model unchanged.
            if (15 == variableId) {
                setViewModel((SearchWikiItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchWikiItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new model rereads every field and moves the slot 0
            // registration to its catalogue field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks 0x1; other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes made during this pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        SearchWikiItemViewModel viewModel = this.viewModel;
        BindingCommand viewModelJumpCommand = null;
        BindingCommand<android.widget.TextView> viewModelTitleBinder = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        com.eltetix.kjq.home.entity.SearchWikiBean viewModelWikiBean = null;
        int viewModelShowBottomViewVISIBLEViewGONE = 0;
        java.lang.String viewModelWikiBeanGetCoverImgUrl = null;
        boolean viewModelShowBottom = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wikiBean
                        viewModelWikiBean = viewModel.wikiBean;
                        // read viewModel.jumpCommand
                        viewModelJumpCommand = viewModel.jumpCommand;
                        // read viewModel.titleBinder
                        viewModelTitleBinder = viewModel.titleBinder;
                        // read viewModel.showBottom
                        viewModelShowBottom = viewModel.showBottom;
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowBottom) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // With a null model or a null wikiBean, the cover URL stays null and is still
                    // passed on to resizeImageUrl below.
                    if (viewModelWikiBean != null) {
                        // read viewModel.wikiBean.getCoverImgUrl()
                        viewModelWikiBeanGetCoverImgUrl = viewModelWikiBean.getCoverImgUrl();
                    }
                    // read viewModel.showBottom ? View.VISIBLE : View.GONE
                    viewModelShowBottomViewVISIBLEViewGONE = ((viewModelShowBottom) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: a content change sets only 0x1. 0x1 & 0x6 is zero, so the image, click,
            // padding and title are left alone, while 0x1 & 0x7 rereads the text and only
            // contentText is updated.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.catalogue
                        viewModelContent = viewModel.catalogue;
                    }
                    // Registers slot 0 on the model's catalogue field, so later changes to it
                    // arrive through onFieldChange as slot 0.
                    updateRegistration(0, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover URL goes through Constants.resizeImageUrl with the fixed arguments 300,
            // 8000 and 100, and the result is given to setStateHeadUrl for head.
            ImageBindingAdapter.setStateHeadUrl(this.head, com.eltetix.librarycommon.common.Constants.resizeImageUrl(viewModelWikiBeanGetCoverImgUrl, 300, 8000, 100), false);
            BindingAdapters.onClickCommand(this.rootLayout, viewModelJumpCommand, false, null);
            // showBottom true shows the bottom padding view and false makes it GONE. Because it is
            // a plain field, a later change appears only after setViewModel or invalidateAll.
            this.bottomPadding2.setVisibility(viewModelShowBottomViewVISIBLEViewGONE);
            BindingAdapters.replyCurrentView(this.title, viewModelTitleBinder);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
    }
}
