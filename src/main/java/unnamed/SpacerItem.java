package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.eltetix.kjq.R;

import java.util.List;

/**
 * An empty row of a given width (px) at the end of a horizontal list, so the last item can
 * scroll clear of what lies over the list's end.
 */
public class SpacerItem extends BaseItemBinder<View> {
    private final int size;

    public SpacerItem(int size) {
        this.size = size;
    }

    @Override
    public int resId() {
        return R.layout.item_spacer;
    }

    @Override
    public void onBindViewHolder(View view, List<Object> payloads) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        view.setLayoutParams(params);
    }
}
