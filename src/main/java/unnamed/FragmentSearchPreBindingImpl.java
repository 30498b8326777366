/*
 * Binds a pre-search page to a SearchPreViewModel: three sections are shown or hidden from
 * observable booleans, and two lists are filled from observable item lists. The five observables
 * are registered under local ids 0 to 4, so a change to any of them sets the single dirty flag and
 * requests a rebind; setViewModel does the same through invalidateAll. Each pass redoes every
 * binding, since one flag cannot tell which input changed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binding implementation of fragment_search_pre: the history section follows showLoading, the hot
 * search and hot topic sections follow hasHotItems / hasTopicItems, and their lists are bound to
 * hotItems / topicItems.
 */
public class FragmentSearchPreBindingImpl extends FragmentSearchPreBinding {
    /**
     * Slots 6 to 13 are the views found by id; slots 0 to 5 (root, three sections, two lists) are
     * filled by mapBindings from other views, giving 14 in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.history_flow, 6);
        sViewsWithIds.put(R.id.fold_container, 7);
        sViewsWithIds.put(R.id.fold_button, 8);
        sViewsWithIds.put(R.id.edit_button, 9);
        sViewsWithIds.put(R.id.history_empty_view, 10);
        sViewsWithIds.put(R.id.done_button, 11);
        sViewsWithIds.put(R.id.clear_button, 12);
        sViewsWithIds.put(R.id.hot_icon, 13);
    }

    @NonNull
    private final View mRoot;
    @NonNull
    private final View mHistorySection;
    @NonNull
    private final View mHotSection;
    @NonNull
    private final RecyclerView mHotList;
    @NonNull
    private final View mTopicSection;
    @NonNull
    private final RecyclerView mTopicList;
    private boolean dirty = true;

    public FragmentSearchPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentSearchPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observable registered in executeBindings.
        super(bindingComponent, root, 5, (MFlowLayout) bindings[6], (LinearLayout) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (LinearLayout) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13]);
        mRoot = (View) bindings[0];
        mRoot.setTag(null);
        mHistorySection = (View) bindings[1];
        mHistorySection.setTag(null);
        mHotSection = (View) bindings[2];
        mHotSection.setTag(null);
        mHotList = (RecyclerView) bindings[3];
        mHotList.setTag(null);
        mTopicSection = (View) bindings[4];
        mTopicSection.setTag(null);
        mTopicList = (RecyclerView) bindings[5];
        mTopicList.setTag(null);
        setRootTag(root);
        // Sets dirty and requests the first pass, so once bindings execute the views reflect the
        // view model, or its absence.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            setViewModel((SearchPreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchPreViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(15);
        // Marks dirty and requests a rebind, so the next pass picks up the new model's
        // observables.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // One of the five registered observables changed; returning true makes ViewDataBinding
        // request a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before reading, so a change arriving mid-pass sets it again and
            // causes another pass.
            dirty = false;
        }
        SearchPreViewModel vm = mViewModel;
        // With no view model every observable is null, so all three sections end up GONE.
        ObservableBoolean showLoading = vm == null ? null : vm.showLoading;
        ObservableBoolean hasHotItems = vm == null ? null : vm.hasHotItems;
        ObservableBoolean hasTopicItems = vm == null ? null : vm.hasTopicItems;
        ObservableList<SearchHotItemViewModel> hotItems = vm == null ? null : vm.hotItems;
        ObservableList<HotTopicItemViewModel> topicItems = vm == null ? null : vm.topicItems;
        // Each call replaces the observable held under that id, dropping the previous view
        // model's; null unregisters.
        updateRegistration(0, showLoading);
        updateRegistration(1, hasHotItems);
        updateRegistration(2, hasTopicItems);
        updateRegistration(3, hotItems);
        updateRegistration(4, topicItems);
        // The history section follows showLoading: with showLoading true and hasHotItems false,
        // history is VISIBLE and the hot section is GONE.
        mHistorySection.setVisibility(showLoading != null && showLoading.get() ? View.VISIBLE : View.GONE);
        mHotSection.setVisibility(hasHotItems != null && hasHotItems.get() ? View.VISIBLE : View.GONE);
        mTopicSection.setVisibility(hasTopicItems != null && hasTopicItems.get() ? View.VISIBLE : View.GONE);
        // With no view model the lists are left alone, so they keep whatever adapter and items the
        // previous model gave them.
        if (vm != null) {
            BindingRecyclerViewAdapters.setAdapter(mHotList, vm.hotItemBinding, hotItems, null, null, null, null);
            BindingRecyclerViewAdapters.setAdapter(mTopicList, vm.topicItemBinding, topicItems, null, null, null, null);
        }
    }
}
