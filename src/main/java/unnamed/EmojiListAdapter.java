/*
 * Shows emoji items in a RecyclerView as either text-only rows or image rows. getItemViewType maps
 * each item's isText flag to type 0 or 1, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands the item to it. Image rows load their picture through an EmojiImageCache
 * observable and use a view tag to guard against recycled holders. They become clickable,
 * forwarding to the OnEmojiClickListener, only once the image arrives. Each image holder registers
 * its CompositeDisposable with the RxLifeRegister given to the adapter. updateData replaces the
 * list and redraws every row; each method first returns early when PatchProxy reports the call as
 * supported.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.annotation.NonNull;

public class EmojiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "EmojiListAdapter";
    private EmojiKeyBoard.OnEmojiClickListener callback;
    private final RxLifeRegister rxLifeRegister;
    /**
     * Adapter-owned list; updateData clears and refills it, so the caller's list object is not
     * kept.
     */
    private List<EmojiBean.EmojiNetInnerItem> items = new ArrayList<>();

    public static class EmojiImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView textView;
        /**
         * Holds this row's current image subscription; it is cleared on every bind and registered
         * once with rxLifeRegister in the constructor.
         */
        public final CompositeDisposable disposables = new CompositeDisposable();

        public EmojiImageViewHolder(@NonNull View itemView, RxLifeRegister rxLifeRegister) {
            super(itemView);
            rxLifeRegister.register(disposables);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
        }

        public void onBind(EmojiBean.EmojiNetInnerItem data, int tabIndex, EmojiKeyBoard.OnEmojiClickListener callback) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(tabIndex), callback}, this, false, 1,
                    new Class[]{EmojiBean.EmojiNetInnerItem.class, int.class, EmojiKeyBoard.OnEmojiClickListener.class}, void.class).isSupported) {
                return;
            }
            // Drops the previous item's image subscription so a recycled holder stops waiting for
            // the old image.
            disposables.clear();
            // The tag holds the current item's id; results for any other id are ignored in the
            // subscriber below.
            imageView.setTag(data.getId());
            imageView.setImageDrawable(null);
            // Replaces any earlier listener with a no-op, so a tap before the image arrives does
            // nothing.
            itemView.setOnClickListener(v -> {});
            textView.setText(data.getName());
            // Asks the cache for this item's image by id and URL; null results and pairs with a
            // null image are filtered out before the subscriber runs, and errors are only logged.
            disposables.add(EmojiImageCache.getInstance().getImage(data.getId(), data.getImgUrl())
                    .filter(it -> it != null && it.second != null)
                    .subscribe( it -> {
                        // The pair's first part is compared with the tag, so a result for an item
                        // this holder no longer shows is dropped; the load is also skipped when
                        // the view's context is unusable.
                        if (Objects.equals(imageView.getTag(), it.first) && !NullChecker.isIllegalContext(imageView)) {
                            Glide.with(imageView).load(it.second).placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                                    .fallback(R.drawable.img_loading).into(imageView);
                            // Clicks reach the callback only after a matching image has been
                            // loaded.
                            itemView.setOnClickListener(v -> {
                                callback.onEmojiClick(data);
                            });
                        }
                    }, e -> KLog.e("dev", "ee " + CrashUtil.getStack(e)))
            );
        }
    }

    public static class EmojiTextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public EmojiTextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

        public void onBind(EmojiBean.EmojiNetInnerItem data) {
            if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{EmojiBean.EmojiNetInnerItem.class},
                    void.class).isSupported) {
                return;
            }
            // A null item leaves the previous text in place.
            if (data != null) {
                textView.setText(data.getName());
            }
        }
    }

    private int tabIndex;

    public void updateData(List<EmojiBean.EmojiNetInnerItem> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, false, 1, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Clears, then copies the new items and redraws every row; an empty list leaves the
        // adapter showing nothing.
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public EmojiListAdapter(RxLifeRegister rxLifeRegister, EmojiKeyBoard.OnEmojiClickListener callback) {
        this.callback = callback;
        this.rxLifeRegister = rxLifeRegister;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, false, 2,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // isText gives view type 0 and anything else 1; onCreateViewHolder relies on the same
        // numbers.
        if (items.get(position).isText()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, false, 4,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        if (holder instanceof EmojiImageViewHolder) {
            EmojiImageViewHolder emojiImageViewHolder = (EmojiImageViewHolder) holder;
            EmojiBean.EmojiNetInnerItem data = items.get(i);
            // A null image item is logged with its position and left unbound.
            if (data == null) {
                KLog.e(TAG, " data position " + i + " is null");
                return;
            }
            emojiImageViewHolder.onBind(data, tabIndex, callback);
        }
        else if (holder instanceof EmojiTextViewHolder) {
            ((EmojiTextViewHolder) holder).onBind(items.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, false, 3,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Type 1 builds an image row from emoji_item; any other value builds a text row from
        // emoji_text_item.
        if (i == 1) {
            return new EmojiImageViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.emoji_item,viewGroup,false), rxLifeRegister);
        } else {
            return new EmojiTextViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.emoji_text_item,viewGroup,false));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    public void setTabIndex(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, false, 6, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only stored; it has no visible effect until a row is bound again and receives the new
        // value.
        this.tabIndex = tabIndex;
    }
}
