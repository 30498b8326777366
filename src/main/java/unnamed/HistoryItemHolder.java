package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.entity.HistorySearchEntity;

/**
 * One chip of the search history on the pre-search page: made from item_search_history, added to
 * the history flow and kept as the chip's tag. Mode 0 is normal (tap searches), mode 1 is edit
 * (the delete mark shows).
 */
public class HistoryItemHolder {
    public final View itemView;
    public final TextView contentView;
    public final ImageView deleteView;
    public final String keyword;

    public HistoryItemHolder(ViewGroup parent, HistorySearchEntity entity) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        contentView = itemView.findViewById(R.id.tv_history_content);
        deleteView = itemView.findViewById(R.id.iv_history_delete);
        keyword = entity.getContent();
        contentView.setText(keyword);
        itemView.setTag(this);
        parent.addView(itemView);
    }

    public void changeMode(int mode) {
        deleteView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }
}
