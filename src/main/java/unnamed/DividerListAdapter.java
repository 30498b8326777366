/*
 * Shows image paths as list rows, each loaded into an ImageView with Glide; tapping a row hands an
 * ImageBean built from its path to the public click listener. updateData swaps the whole list,
 * after which RecyclerView drives getItemCount, onCreateViewHolder and onBindViewHolder. Each
 * method, and the holder's onBind, first calls PatchProxy.proxy and skips its own body when the
 * result reports isSupported, returning the proxy's result where a value is due.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.entity.ImageBean;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.EditorSplitLineLayout;

import java.util.ArrayList;

public class DividerListAdapter extends RecyclerView.Adapter<DividerListAdapter.DividerViewHolder> {

    private static final String TAG = "DividerListAdapter";

    /**
     * The adapter's own list: updateData copies entries into it, so later edits to the caller's
     * list are not seen until updateData runs again.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Set by callers; the row click handler calls it without a null check, so it must be assigned
     * before any row can be tapped.
     */
    public EditorSplitLineLayout.OnLineClickListener onItemClickListener;

    public void updateData(ArrayList<String> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, false, 1,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // datas must be non-null, since addAll throws on null; clearing first makes this a
        // replacement rather than an append.
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, false, 4,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DividerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, false, 3,
                new Class[]{DividerViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        String path = this.items.get(position);
        // A null entry is logged and the holder is left untouched, so a recycled row keeps the
        // image and click listener of its last bind.
        if (path == null) {
            KLog.e(TAG, " data position " + position + " is null");
            return;
        }
        holder.onBind(path);
        holder.itemView.setOnClickListener(v -> {
            // The two fixed numbers go into every ImageBean unchanged, whatever the image.
            onItemClickListener.onClick(new ImageBean(path, 345, 30));
        });
    }

    @Override
    public DividerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, false, 2,
                new Class[]{ViewGroup.class, int.class}, DividerViewHolder.class);
        if (proxyResult.isSupported) {
            return (DividerViewHolder) proxyResult.result;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_divider_item, parent, false);
        return new DividerViewHolder(view);
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The id comes from the com.eltetix.qr R class; if post_divider_item has no view with
            // it, imageView is null.
            this.imageView = itemView.findViewById(com.eltetix.qr.R.id.iv);
        }

        /**
         * 绑定数据
         */
        public void onBind(String path) {
            if (PatchProxy.proxy(new Object[]{path}, this, false, 1,
                    new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            if (NullChecker.isIllegalContext(itemView.getContext())) return;
            Glide.with(itemView.getContext())
                    .load(path)
                    .into(imageView);
        }
    }
}
