/*
 * Shows one title and text pair in the item_order_description layout, filling its title and
 * content text views each time a row is bound.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.kjq.R;

import java.util.List;

/**
 * One section of the order help list (OrderQuestionActivity): its title and its text.
 */
public class DescriptionItem extends BaseItemBinder<LinearLayout> {
    private final String title;
    private final String content;

    /**
     * Both strings are kept as given; a null one shows as empty text in its TextView.
     */
    public DescriptionItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int resId() {
        return R.layout.item_order_description;
    }

    /**
     * payloads are ignored, so every bind, partial or full, looks up both views and sets both
     * texts again.
     */
    @Override
    public void onBindViewHolder(LinearLayout view, List<Object> payloads) {
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
    }
}
