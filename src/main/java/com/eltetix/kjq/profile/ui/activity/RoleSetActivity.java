/*
 * Lists the user's role cards, lets the user reorder them by long-press drag, and saves the new
 * order. initData wires the RecyclerView, an ItemTouchHelper built on DragSortCallback, the
 * buttons and a BIND_ROLE_SUCCESS listener. setData then fetches roleCardList and fills the shared
 * list and the adapter. A drag or a card's own callback enables the confirm button through
 * enableSure, and submit sends the adapter's current card order as JSON and closes the screen on
 * success. canDrag is shared by the loader, submit and the drag callback, and rxLifeRegister is
 * released in onDestroy.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.entity.RoleCardBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import unnamed.GameUserDialogs;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ListStream;
import unnamed.Messenger;
import unnamed.RoleAdapter;
import unnamed.RoleCardItem;
import unnamed.RoleListBaseBinding;
import unnamed.RxLifeRegister;
import unnamed.UserRepositoryProvider;

public class RoleSetActivity extends BaseActivity<RoleListBaseBinding, BaseViewModel> {
    /**
     * Intent extra keys read in initData for the card-sorting tracking event; the way key also
     * decides whether that event is recorded at all.
     */
    public static final String SET_ACTIVITY_CARD_TYPE = "SET_ACTIVITY_CARD_TYPE";
    public static final String SET_ACTIVITY_ROLE_KEY = "SET_ACTIVITY_ROLE_KEY";
    public static final String SET_ACTIVITY_ROLE_WAY = "SET_ACTIVITY_ROLE_WAY";
    /**
     * Backs the list on screen; its model order after drags is the order submit sends.
     */
    private final RoleAdapter baseAdapter = new RoleAdapter();
    /**
     * Read by DragSortCallback.isLongPressDragEnabled on each long press. It is set to false for
     * one card or none, and again when submit starts.
     */
    private boolean canDrag = true;
    /**
     * Cleared and rebuilt on each successful load, then handed to the adapter.
     */
    private final List<RoleCardItem> list = new ArrayList<>();
    /**
     * Holds the button click registrations until onDestroy destroys it.
     */
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    @Override
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_role_set;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }

    @Override
    public void initData() {
        // Each overridden method, like setData, enableSure and submit, first defers to PatchProxy
        // when it reports isSupported.
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // The sorting event is recorded only when SET_ACTIVITY_ROLE_WAY is non-empty; the literal
        // key here has the same text as that constant.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SET_ACTIVITY_ROLE_WAY"))) {
            BdcEventTracker.role_card_sorting(getIntent().getStringExtra(SET_ACTIVITY_ROLE_KEY), getIntent().getStringExtra("SET_ACTIVITY_ROLE_WAY"), getIntent().getStringExtra("SET_ACTIVITY_CARD_TYPE"));
        }
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerView.setAdapter(this.baseAdapter);
        // Attaching the helper makes the rows draggable through DragSortCallback.
        new ItemTouchHelper(new DragSortCallback(this.baseAdapter)).attachToRecyclerView(this.binding.recyclerView);
        setData();
        // The confirm button starts disabled; only a drag or a card callback enables it.
        enableSure(false);
        this.rxLifeRegister.registerViewClick(this.binding.sureView, view -> submit());
        this.rxLifeRegister.registerViewClick(this.binding.cancelView, view -> finish());
        this.rxLifeRegister.registerViewClick(this.binding.bindGameUserView, view -> GameUserDialogs.openBindGameUserDialog(this));
        // A successful role binding, reported through Messenger, reloads the card list.
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                RoleSetActivity.this.setData();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the click registrations after the base teardown.
        this.rxLifeRegister.destroy();
    }

    public void setData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Success goes to onRoleCardListLoaded and any thrown error goes to onRoleCardListFailed.
        addSubscribe(UserRepositoryProvider.provideUserRepository().roleCardList().subscribe(timeBasicResponse -> onRoleCardListLoaded(timeBasicResponse), th -> onRoleCardListFailed(th)));
    }

    private void onRoleCardListLoaded(TimeBasicResponse timeBasicResponse) {
        boolean draggable = true;
        // A response that is not successful gets the same error layout as a thrown error, and the
        // list and adapter keep their previous contents.
        if (timeBasicResponse.isSuccess()) {
            RoleSetActivity.this.binding.errorView.setVisibility(View.GONE);
            RoleSetActivity.this.list.clear();
            // Empty data shows the empty view and hides the confirm button and both tips. The
            // adapter then receives the cleared list.
            if (NullChecker.isEmpty((List) timeBasicResponse.getData())) {
                RoleSetActivity.this.binding.emptyView.setVisibility(View.VISIBLE);
                RoleSetActivity.this.binding.sureView.setVisibility(View.GONE);
                RoleSetActivity.this.binding.tipLeftView.setVisibility(View.INVISIBLE);
                RoleSetActivity.this.binding.tipRightView.setVisibility(View.INVISIBLE);
            } else {
                RoleSetActivity.this.binding.emptyView.setVisibility(View.GONE);
                RoleSetActivity.this.binding.sureView.setVisibility(View.VISIBLE);
                RoleSetActivity.this.binding.tipLeftView.setVisibility(View.VISIBLE);
                RoleSetActivity.this.binding.tipRightView.setVisibility(View.VISIBLE);
                for (RoleCardBean roleCardBean : (List<RoleCardBean>) timeBasicResponse.getData()) {
                    // Each card item gets a callback that enables the confirm button, plus a flag
                    // that is true only when the response holds more than one card.
                    RoleSetActivity.this.list.add(new RoleCardItem(roleCardBean, () -> enableSure(true),
                            NullChecker.listSize((List) timeBasicResponse.getData()) > 1));
                }
            }
            RoleSetActivity.this.baseAdapter.setData(RoleSetActivity.this.list);
            RoleSetActivity roleSetActivity = RoleSetActivity.this;
            // Sorting by drag only makes sense with more than one card
            if (NullChecker.listSize(roleSetActivity.list) <= 1) {
                draggable = false;
            }
            // With three cards canDrag becomes true; with one card or none it becomes false, so a
            // long press starts no drag.
            roleSetActivity.canDrag = draggable;
            return;
        }
        RoleSetActivity.this.binding.emptyView.setVisibility(View.GONE);
        RoleSetActivity.this.binding.errorView.setVisibility(View.VISIBLE);
        RoleSetActivity.this.binding.sureView.setVisibility(View.GONE);
        RoleSetActivity.this.binding.tipLeftView.setVisibility(View.INVISIBLE);
        RoleSetActivity.this.binding.tipRightView.setVisibility(View.INVISIBLE);
    }

    private void onRoleCardListFailed(Throwable th) {
        // Same layout as an unsuccessful response: the error view is shown, confirm is hidden, and
        // the tips keep their space but turn invisible.
        RoleSetActivity.this.binding.emptyView.setVisibility(View.GONE);
        RoleSetActivity.this.binding.errorView.setVisibility(View.VISIBLE);
        RoleSetActivity.this.binding.sureView.setVisibility(View.GONE);
        RoleSetActivity.this.binding.tipLeftView.setVisibility(View.INVISIBLE);
        RoleSetActivity.this.binding.tipRightView.setVisibility(View.INVISIBLE);
    }

    private void enableSure(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, false, 5, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Two fixed text colours mark the enabled and disabled states, and setEnabled(false) also
        // blocks clicks.
        this.binding.sureView.setTextColor(enable ? -16726087 : -4265238);
        this.binding.sureView.setEnabled(enable);
    }

    public void submit() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dragging is turned off as soon as submit starts.
        this.canDrag = false;
        // Only RoleCardItem models are kept, each mapped back to its RoleCardBean in adapter
        // order, so the JSON array matches the order shown on screen.
        ArrayList list2 = new ListStream<>(this.baseAdapter.getModels()).filter(model -> model instanceof RoleCardItem).map(model -> ((RoleCardItem) model).roleCardBean).toArrayList();
        // A ResponseThrowable error shows its message as a toast; any other error shows nothing.
        UserRepositoryProvider.provideUserRepository().submitCardData(GsonUtils.toJson(list2)).subscribe(timeBasicResponse -> onSubmitResult(timeBasicResponse), th -> {
            if (th instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) th).message);
            }
        });
    }

    private void onSubmitResult(TimeBasicResponse timeBasicResponse) {
        if (timeBasicResponse.isSuccess()) {
            // An unsuccessful response leaves the screen open.
            RoleSetActivity.this.finish();
        }
    }

    /**
     * Lets rows be dragged vertically and reports each move to the adapter and to the confirm
     * button.
     */
    public class DragSortCallback extends ItemTouchHelper.Callback {
        private final RoleAdapter adapter;

        public DragSortCallback(RoleAdapter roleAdapter) {
            this.adapter = roleAdapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, false, 1, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
            // Drag flags 3 are ItemTouchHelper.UP | DOWN, so rows move up and down; swipe flags 0
            // allow no swipe.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : makeMovementFlags(3, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, source, target}, this, false, 2, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // The adapter moves the model from the source position to the target position.
            // Returning true tells ItemTouchHelper the move was applied, and any move enables the
            // confirm button.
            this.adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            RoleSetActivity.this.enableSure(true);
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Boolean.TYPE);
            // Swiping is off unless a patch says otherwise, so user swipes do not reach onSwiped.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(direction)}, this, false, 3, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Removes the model at the swiped row's adapter position.
            this.adapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public boolean isLongPressDragEnabled() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Boolean.TYPE);
            // Reads the outer canDrag on each call, so a change takes effect from the next long
            // press.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : RoleSetActivity.this.canDrag;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(actionState)}, this, false, 6, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, false, 7, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            super.clearView(recyclerView, viewHolder);
        }
    }
}
