package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.kjq.R;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The one row a list shows in place of its items when it is empty or failed to load (the all-topics
 * page): a picture set by the caller, a message, and under it a retry caption when one is given.
 */
public class EmptyStateItem extends BaseItemBinder<LinearLayout> {
    private final Function1<ImageView, Boolean> imageSetter;
    private final String message;
    private final String retryText;

    public EmptyStateItem(Function1<ImageView, Boolean> imageSetter, String message, String retryText) {
        this.imageSetter = imageSetter;
        this.message = message;
        this.retryText = retryText;
    }

    @Override
    public int resId() {
        return R.layout.item_empty_state;
    }

    @Override
    public void onBindViewHolder(LinearLayout view, List<Object> payloads) {
        ImageView image = view.findViewById(R.id.state_image);
        if (imageSetter != null) {
            imageSetter.invoke(image);
        }
        ((TextView) view.findViewById(R.id.state_text)).setText(message);
        TextView retry = view.findViewById(R.id.state_retry);
        retry.setText(retryText);
        retry.setVisibility(TextUtils.isEmpty(retryText) ? View.GONE : View.VISIBLE);
    }
}
