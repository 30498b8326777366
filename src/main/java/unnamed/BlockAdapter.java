/*
 * Lists one game's forum names, highlights the entry at currentIndex and, when a different row is
 * tapped, moves the highlight there and passes the new position to the listener. setCurrent sets
 * the highlight from outside and resetDate swaps in another list; both redraw every row. The
 * adapter reads the list it holds at bind time, so a change to that list shows only after a notify
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.List;

/**
 * The forums (blocks) of one game in the move-post dialog: one is highlighted, and a click on another
 * reports its position. The list is the caller's, so a channel switch that refills it shows here after
 * notifyDataSetChanged.
 */
public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.BlockViewHolder> {
    private final Context context;
    private List<GameConfigResponse.GameForumListBean> blocks;
    private BlockSelectListener listener;
    /**
     * -1 means no row is highlighted. The index is a position in whichever list is current, so a
     * new list from resetDate keeps the old index unless setCurrent also changes it.
     */
    private int currentIndex = -1;

    public BlockAdapter(Context context, List<GameConfigResponse.GameForumListBean> blocks) {
        this.context = context;
        this.blocks = blocks;
    }

    @NonNull
    @Override
    public BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ban_post_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlockViewHolder holder, int position) {
        holder.nameText.setText(blocks.get(position).getName());
        holder.nameText.setSelected(position == currentIndex);
        // The handler reads the holder's position at tap time, not the position it was bound with,
        // so it stays right after rows move. A tap on the highlighted row does nothing. Example:
        // highlight at 2, tap row 5: rows 5 and 2 are redrawn and the listener gets 5.
        holder.itemView.setOnClickListener(v -> {
            if (currentIndex == holder.getBindingAdapterPosition()) {
                return;
            }
            int previous = currentIndex;
            currentIndex = holder.getBindingAdapterPosition();
            notifyItemChanged(currentIndex);
            // A previous value of -1 means nothing was highlighted, so there is no old row to
            // clear.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            if (listener != null) {
                listener.onClick(currentIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    /** Highlights this position (-1: none). */
    public void setCurrent(int current) {
        currentIndex = current;
        notifyDataSetChanged();
    }

    /** Shows this list instead (a channel switch). */
    public void resetDate(List<GameConfigResponse.GameForumListBean> list) {
        blocks = list;
        notifyDataSetChanged();
    }

    public void setListener(BlockSelectListener listener) {
        this.listener = listener;
    }

    public interface BlockSelectListener {
        void onClick(int position);
    }

    public static class BlockViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public BlockViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_channel_name);
        }
    }
}
