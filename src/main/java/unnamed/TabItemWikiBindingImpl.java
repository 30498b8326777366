/*
 * Data-binding class for a tab item layout that shows a wiki entry's icon and name. Setting the
 * bean through setVariable or setWikiBean marks a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty bits under the object's lock, reads the bean's name and icon
 * URL, and pushes them to the text view and the head image view. Views are mapped into a five-slot
 * array, with the root at slot 0.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabItemWikiBindingImpl extends TabItemWikiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These two views are located by id rather than by tag, and go into slots 3 and 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.svga, 3);
        sViewsWithIds.put(com.eltetix.qr.R.id.red, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Bit 0x1 marks a changed wikiBean and bit 0x2 a full invalidation. All bits start set, and
     * invalidateAll in the constructor narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public TabItemWikiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabItemWikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.eltetix.svga.SVGAImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.headImageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16, the same id announced by setWikiBean, is handled; any other id returns
        // false, so the caller knows the variable does not belong here.
        if (16 == variableId) {
            setWikiBean((com.eltetix.kjq.userlogin.entity.WikiVoEntity.GameWikiVoMap.WikiBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWikiBean(@Nullable com.eltetix.kjq.userlogin.entity.WikiVoEntity.GameWikiVoMap.WikiBean WikiBean) {
        this.wikiBean = WikiBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made during this pass
            // sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eltetix.kjq.userlogin.entity.WikiVoEntity.GameWikiVoMap.WikiBean wikiBean = this.wikiBean;
        java.lang.String wikiBeanWikiNameJavaLangString = null;
        java.lang.String wikiBeanIconUrlJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (wikiBean != null) {
                    // read wikiBean.wikiName
                    wikiBeanWikiNameJavaLangString = wikiBean.getWikiName();
                    // read wikiBean.iconUrl
                    wikiBeanIconUrlJavaLangString = wikiBean.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When wikiBean is null, both strings stay null and are still handed to the adapters,
            // so the views are updated even after the bean is cleared.
            ImageBindingAdapter.setStateHeadUrl(this.headImageView, wikiBeanIconUrlJavaLangString, false);
            TextViewBindingAdapter.setText(this.nameTextView, wikiBeanWikiNameJavaLangString);
        }
    }
}
