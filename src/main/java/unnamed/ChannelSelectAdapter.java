/*
 * Shows game configs as selectable channel rows in one of two modes fixed at construction. In mode
 * 0, clicks toggle positions in and out of a multi-selection that getSelectArrays turns into game
 * ids. In mode 1, one row is highlighted and that row's views are kept so the next click can clear
 * them directly. A click on a row other than the current one is reported to the listener, and
 * setCurrent preselects a row for the next bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectAdapter extends RecyclerView.Adapter<ChannelSelectAdapter.ChannelViewHolder> {
    private List<GameConfigResponse> gameConfigs = new ArrayList<>();
    /**
     * Positions picked in mode 0, in click order and without duplicates, because a click either
     * adds a missing position or removes a present one.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    private ChannelSelectListener listener;
    private int mode = 0;//0为多选游戏,1为单选切换游戏
    /**
     * Position of the current row, or -1 for none; set by setCurrent and moved by clicks only
     * while a listener is set.
     */
    private int currentIndex = -1;
    private Context context;
    /**
     * Views of the row last highlighted in mode 1, kept so a click on another row can unselect
     * them without rebinding the list.
     */
    private TextView selectedNameView=null;
    private RelativeLayout selectedContainer=null;
    public ChannelSelectAdapter(Context context, List<GameConfigResponse> dataList,int mode) {
        gameConfigs.clear();
        selectedIndexes.clear();
        gameConfigs.addAll(dataList);
        this.context = context;
        this.mode = mode;
    }
    @Override
    @NonNull
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (mode == 0)
            view = LayoutInflater.from(context).inflate(R.layout.item_ban_post_channel, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_move_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        GameConfigResponse merger = gameConfigs.get(position);

        if (merger != null) {

            holder.nameText.setText(merger.getGameName());
            if (mode == 1) {
                GameConfigUtils.glideLoadGame(holder.iconView,  merger.getGameId());
            }
            // A row shows as selected when it is the current row, or in mode 0 when its position
            // is in the multi-selection; setting the state on every bind also clears highlights
            // left on a reused row.
            boolean isCurrent = currentIndex != -1 && currentIndex == position;
            holder.nameText.setSelected(isCurrent || (mode == 0 && selectedIndexes.contains(position)));
            if (mode == 1) holder.background.setSelected(isCurrent);
            if (currentIndex != -1 && currentIndex == position) {
                holder.nameText.setSelected(true);
                if (mode == 1){
                    holder.background.setSelected(true);
                    selectedNameView=holder.nameText;
                    selectedContainer=holder.background;
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fires only for a position other than the current one, so repeat
                    // clicks on the same row are not reported again; with no listener,
                    // currentIndex stays where setCurrent put it.
                    if (listener != null && currentIndex != position) {
                        listener.onClick(position);
                        currentIndex = position;
                    }
                    if (mode == 1) {
                        selectedIndexes.clear();
                        if (selectedNameView != null) selectedNameView.setSelected(false);
                        if (selectedContainer != null) selectedContainer.setSelected(false);
                        holder.nameText.setSelected(true);
                        holder.background.setSelected(true);
                        selectedNameView=holder.nameText;
                        selectedContainer=holder.background;
                    } else {
                        if (selectedIndexes.contains(position)) {
                            // Boxing the position makes remove delete that value rather than the
                            // element at that index.
                            selectedIndexes.remove(Integer.valueOf(position));
                            holder.nameText.setSelected(false);
                        } else {
                            selectedIndexes.add(position);
                            holder.nameText.setSelected(true);
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return gameConfigs.size();
    }

    /**
     * Maps selected positions to game ids in selection order, so positions [3, 0] give the ids of
     * rows 3 and 0; in mode 1 every click empties the selection, so the result is empty.
     */
    public List<Integer> getSelectArrays() {
        List<Integer> selectedGids = new ArrayList<>();
        for (int i=0;i<selectedIndexes.size();i++){
            selectedGids.add(gameConfigs.get(selectedIndexes.get(i)).getGameId());
        }
        return selectedGids;
    }
    public void setCurrent(int current) {
        this.currentIndex = current;
    }

    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    public interface ChannelSelectListener {
        void onClick(int index);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public RelativeLayout background;

        /**
         * The holder is an inner class and reads the adapter's mode, so in mode 0 iconView and
         * background stay null.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_channel_name);
            if (mode == 1) {
                iconView = (ImageView) itemView.findViewById(R.id.icon_game_url);
                background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            }
        }
    }
}
