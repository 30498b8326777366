/*
 * Shows the user's emoji packets in a vertical list, lets them be reordered by long-press drag
 * while in an edit mode, and opens a packet's detail page on tap. initData wires the toolbar,
 * attaches EmojiDragCallback to the recycler and subscribes to the repository's packet map. The
 * drag callback reads the activity's canDrag flag, which only the edit and done clicks change.
 * Leaving edit mode saves the adapter's current order locally, uploads it when a login token
 * exists, and broadcasts the change. Every overridden method first offers the call to PatchProxy
 * and returns PatchProxy's result when it reports support.
 */
package com.eltetix.librarycommon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.entity.EmojiListItemBean;
import com.eltetix.librarycommon.entity.EmojiListItemNotifyNewBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Messenger;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.MultiItemAdapter;
import unnamed.EmojiRepository;
import unnamed.EmojiListItem;
import unnamed.CommunityRepository;
import unnamed.RxLifeRegister;
import unnamed.ListStream;
import com.eltetix.kjq.BR;
import unnamed.ActivityAllEmojiBinding;

public class AllEmojiAct extends BaseActivity<ActivityAllEmojiBinding, BaseViewModel> {

    private final MultiItemAdapter baseAdapter = new MultiItemAdapter();
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * Rows built from the last non-empty packet map, in map order; the edit, done and
     * highlight-reset loops walk this list rather than the adapter's models.
     */
    private final List<EmojiListItem> list = new ArrayList<>();
    /**
     * Runs the delayed highlight reset; its pending callbacks are removed in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Read by EmojiDragCallback.isLongPressDragEnabled, so long-press drag works only between an
     * edit click and the following done click.
     */
    private boolean canDrag = false;

    /**
     * Lets the user reorder emoji packets by dragging while edit mode is on.
     */
    public class EmojiDragCallback extends ItemTouchHelper.Callback {

        private final MultiItemAdapter adapter;

        public EmojiDragCallback(MultiItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // PatchProxy gets the first chance at the call; only when it does not report support
            // does the method fall through to its own logic, here returning canDrag.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canDrag;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], boolean.class);
            // Swipe stays off unless PatchProxy supplies another value, so rows can only be
            // dragged.
            return result.isSupported ? (Boolean) result.result : false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, false, 1,
                    new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // drag up or down (3), no swipe
            return makeMovementFlags(3, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder source,
                              @NonNull RecyclerView.ViewHolder target) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, source, target}, this, false, 2,
                    new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Both holders' adapter positions are handed to the adapter so it moves the model;
            // returning true tells ItemTouchHelper the move was accepted, so the drag can continue
            // past further rows.
            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            if (PatchProxy.proxy(new Object[]{viewHolder, direction}, this, false, 3,
                    new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            adapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            if (PatchProxy.proxy(new Object[]{viewHolder, actionState}, this, false, 6,
                    new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            super.onSelectedChanged(viewHolder, actionState);
            // ItemTouchHelper passes a null holder when a drag ends, so only the start of a drag
            // hides the divider and applies the shadow background.
            CrashUtil.safeInvoke(() -> {
                if (viewHolder == null || viewHolder.itemView == null) {
                    return;
                }
                // 2 = drag state
                if (actionState == 2) {
                    View itemView = viewHolder.itemView.findViewById(R.id.divider);
                    if (itemView != null)
                        itemView.setVisibility(View.GONE);
                    viewHolder.itemView.setBackgroundResource(R.drawable.emoji_shadow);
                }
            });
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder) {
            if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, false, 7,
                    new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, void.class).isSupported) {
                return;
            }
            super.clearView(recyclerView, viewHolder);
            // Undoes the drag styling from onSelectedChanged once the row settles: the divider is
            // shown again and the shadow background is removed.
            CrashUtil.safeInvoke(() -> {
                if (viewHolder.itemView == null) {
                    return;
                }
                View itemView = viewHolder.itemView.findViewById(R.id.divider);
                if (itemView != null)
                    itemView.setVisibility(View.VISIBLE);
                viewHolder.itemView.setBackground(null);
            });
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_all_emoji;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // The screen starts outside edit mode, with the edit button shown and the done text
        // hidden.
        binding.editView.setVisibility(View.VISIBLE);
        binding.doneText.setVisibility(View.GONE);
        binding.backView.setOnClickListener(v -> finish());
        rxLifeRegister.registerViewClick(binding.editView, rx -> {
            binding.editView.setVisibility(View.GONE);
            binding.doneText.setVisibility(View.VISIBLE);
            canDrag = true;
            // Each row is switched into drag mode and the adapter is notified with an
            // EmojiListItemBean(true) payload for that item.
            for (int i = 0; i < list.size(); i++) {
                EmojiListItem item = list.get(i);
                item.setDrag(true);
                baseAdapter.notifyItemChange(item, new EmojiListItemBean(true));
            }
        });
        rxLifeRegister.registerViewClick(binding.doneText, rx -> {
            binding.editView.setVisibility(View.VISIBLE);
            binding.doneText.setVisibility(View.GONE);
            canDrag = false;
            for (int i = 0; i < list.size(); i++) {
                EmojiListItem item = list.get(i);
                item.setDrag(false);
                baseAdapter.notifyItemChange(item, new EmojiListItemBean(false));
            }
            // The order is read from the adapter's models, not from list, keeping only
            // EmojiListItem entries and mapping each one to its item id; for example, models
            // ordered [A, C, B] give the ids [idA, idC, idB].
            ArrayList listInt = new ListStream<>(baseAdapter.getModels())
                    .filter(a -> a instanceof EmojiListItem)
                    .map(a -> ((EmojiListItem) a).getItemId())
                    .toArrayList();
            // The order is always saved locally; the server copy is sent only when a token exists,
            // and its response and errors are ignored.
            EmojiRepository.putSortList(listInt);
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                rxLifeRegister.register(CommunityRepository.getInstance().emojiPackages(listInt)
                        .subscribe(response -> {
                        }, throwable -> {
                        }));
            }
            // Broadcasts with an empty payload so other screens can react to the new packet order.
            Messenger.getDefault().send("", "CHANGE_EMOJI_ORDER");
        });
        binding.emojiRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.emojiRecycler.setAdapter(baseAdapter);
        EmojiDragCallback adapterCallback = new EmojiDragCallback(baseAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(adapterCallback);
        touchHelper.attachToRecyclerView(binding.emojiRecycler);
        // Each emission rebuilds the rows; an empty map returns early and leaves the current rows
        // as they are.
        rxLifeRegister.register(EmojiRepository.getEmojiPageList().subscribe(map -> {
            if (map.isEmpty()) {
                return;
            }
            list.clear();
            // Read before readAll below, so the highlights reflect which packets were new before
            // they are marked read.
            List<String> recentList = EmojiRepository.getNewEmojiPacketDiff();
            int index = 0;
            int targetIndex = -1;
            // Recent packets are skipped and index counts only the rows added, so index equals the
            // row position, and targetIndex ends on the last new packet found. For values [recent,
            // A, B (new), C], the rows are [A, B, C] and targetIndex is 1.
            for (EmojiBean bean : map.values()) {
                if (bean.isRecent()) {
                    continue;
                }
                list.add(new EmojiListItem(new EmojiListItemBean(bean, recentList.contains(bean.getId())),
                        rxLifeRegister, rx -> {
                    if (rx == null || rx.getEmojiBean() == null) {
                        return true;
                    }
                    Intent intent = new Intent(this, EmojiDetailAct.class);
                    intent.putExtra(EmojiDetailAct.TAG_EMOJI_KEY, rx.getEmojiBean().getId());
                    startActivity(intent);
                    return true;
                }));
                if (recentList.contains(bean.getId())) {
                    targetIndex = index;
                }
                index++;
            }
            baseAdapter.setData(list);
            // Once the rows are shown, the new packets are marked read, both by the broadcast
            // carrying true and by readAll.
            Messenger.getDefault().send(true, "READ_NEW_EMOJI_PACKET");
            EmojiRepository.readAll();
            if (targetIndex > -1) {
                // Copied into a local variable that is never reassigned so that the delayed lambda
                // can capture it.
                int scrollPosition = targetIndex;
                // scroll to the newest packet, then clear the "new" highlight after a while
                CrashUtil.safeInvokeInMainDelay(() -> {
                    binding.emojiRecycler.smoothScrollToPosition(scrollPosition);
                    handler.postDelayed(() -> CrashUtil.safeInvoke(() -> {
                        for (int i = 0; i < list.size(); i++) {
                            EmojiListItem item = list.get(i);
                            item.setBgDark(false);
                            baseAdapter.notifyItemChange(item,
                                    new EmojiListItemNotifyNewBean(false));
                        }
                    }), 2000);
                }, 500);
            }
        }, throwable -> {
            // A failed load shows a network error toast and logs the throwable; the rows keep
            // whatever they showed before.
            ToastUtils.showText(getString(R.string.network_is_error));
            CrashUtil.logError(throwable);
        }));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposes everything registered with rxLifeRegister and drops the pending highlight reset
        // from handler.
        rxLifeRegister.destroy();
        handler.removeCallbacksAndMessages(null);
    }
}
