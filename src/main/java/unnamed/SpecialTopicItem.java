/*
 * Binds one topic title into a TextView row and reports a tap by passing that same title to an
 * optional Kotlin callback.
 */
package unnamed;

import android.widget.TextView;

import com.eltetix.kjq.R;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class SpecialTopicItem extends BaseItemBinder<TextView> {
    private final String title;
    private final Function1<String, Unit> onClick;

    public SpecialTopicItem(String title, Function1<String, Unit> click) {
        this.title = title;
        this.onClick = click;
    }

    @Override
    public int resId() {
        return R.layout.item_topic_detail_special_item;
    }

    @Override
    public void onBindViewHolder(TextView textView, List<Object> paramList) {

        // The payload list is ignored; every bind sets the full title.
        textView.setText(this.title);

        textView.setOnClickListener(v -> {
            final Function1<String, Unit> onClick = this.onClick;
            // With a null callback, taps do nothing.
            if (onClick != null) {
                onClick.invoke(title);
            }
        });
    }

}
