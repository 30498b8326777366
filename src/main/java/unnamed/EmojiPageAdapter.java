/*
 * Pages emoji groups in a RecyclerView, each page holding a five-column grid of that group's
 * emojis followed by a full-width title cell. updateData replaces the page list wholesale and
 * redraws everything, while refreshRecent reloads the recent emojis only when the first page is
 * marked recent and then redraws just that page. The click callback and subscription register are
 * handed down to each page's inner EmojiListAdapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public class EmojiPageAdapter extends RecyclerView.Adapter<EmojiPageAdapter.EmojiPageViewHolder> {
    private static final String TAG = "EmojiAdapter";
    /**
     * Owned copy of the page list; updateData refills it in place instead of keeping the caller's
     * list.
     */
    private ArrayList<EmojiBean> emojiItems = new ArrayList<>();
    private EmojiKeyBoard.OnEmojiClickListener callback;
    private final RxLifeRegister rxLifeRegister;

    public EmojiPageAdapter(RxLifeRegister rxLifeRegister, EmojiKeyBoard.OnEmojiClickListener callback) {
        this.rxLifeRegister = rxLifeRegister;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return emojiItems.size();
    }

    public void refreshRecent() {
        if (NullChecker.isEmpty(emojiItems)) {
            return;
        }
        EmojiBean emojiBean = emojiItems.get(0);
        if (emojiBean != null && emojiBean.isRecent()) {
            // The reload subscription is handed to rxLifeRegister instead of being held here; an
            // error leaves the page unchanged.
            rxLifeRegister.register(EmojiRepository.getRecentEmojiList().subscribe(it -> {
                if (!NullChecker.isEmpty(it)) {
                    emojiBean.setEmojiList(it);
                }
                // Position 0 is redrawn even when the reload came back empty, in which case it
                // rebinds with the old list.
                notifyItemChanged(0);
            }, e -> {
            }));
        }
    }

    public void updateData(ArrayList<EmojiBean> emojiItems) {
        this.emojiItems.clear();
        this.emojiItems.addAll(emojiItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiPageViewHolder holder, int position) {
        // A null entry is skipped, so the holder keeps whatever it last showed.
        EmojiBean emojiBean = emojiItems.get(position);
        if (emojiBean == null) {
            return;
        }
        holder.onBind(emojiBean, position);
    }

    @NonNull
    @Override
    public EmojiPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_page, parent, false);
        // Replaces the inflated params so each page fills the parent in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new EmojiPageViewHolder(view, callback, rxLifeRegister);
    }

    public static class EmojiPageViewHolder extends RecyclerView.ViewHolder {
        private static final int SPAN_COUNT = 5;

        /**
         * Java runs field initializers after super(itemView), so itemView is already set here.
         */
        private final RecyclerView emojiListView = itemView.findViewById(R.id.emoji_list);
        private final EmojiListAdapter emojiListAdapter;

        public EmojiPageViewHolder(@NonNull View itemView, EmojiKeyBoard.OnEmojiClickListener callback, RxLifeRegister rxLifeRegister) {
            super(itemView);
            // Each page holder gets its own inner adapter sharing the same callback and register.
            emojiListAdapter = new EmojiListAdapter(rxLifeRegister, callback);
            emojiListView.setAdapter(emojiListAdapter);
            emojiListView.addItemDecoration(new GridSpacingItemDecoration(
                    SPAN_COUNT,
                    DimenUtil.getDimenValue(52),
                    DimenUtil.getDimenValue(20)
                    ));
            emojiListView.getRecycledViewPool().setMaxRecycledViews(1, 10);

        }


        public void onBind(EmojiBean emojiBean, int tabIndex) {
            // A missing or empty group clears the grid, with no title row added.
            if (NullChecker.isEmpty(emojiBean.getEmojiList())) {
                emojiListAdapter.updateData(new ArrayList<>());
                return;
            }
            // Copied so appending the title leaves the bean's list alone. With 12 emojis the grid
            // gets 13 items: rows of 5, 5 and 2, then the title, whose span of 5 cannot fit after
            // 2 and so takes a row of its own.
            List<EmojiBean.EmojiNetInnerItem> emojis = new ArrayList<>(emojiBean.getEmojiList());
            emojis.add(EmojiBean.EmojiNetInnerItem.buildTextItem(emojiBean.getTitle()));
            // Built anew on each bind because the span lookup captures this bind's list size.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), SPAN_COUNT);
            // the trailing title item spans the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == emojis.size() - 1) {
                        return SPAN_COUNT;
                    } else {
                        return 1;
                    }
                }
            });
            emojiListView.setLayoutManager(layoutManager);
            emojiListAdapter.setTabIndex(tabIndex);
            emojiListAdapter.updateData(emojis);
        }
    }
}
