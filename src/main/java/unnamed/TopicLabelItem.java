package unnamed;

import android.widget.TextView;

import com.eltetix.kjq.R;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * One plain label chip in the topic head's label row (the labels that are not special topics);
 * a click hands the label's name to the callback, and a null callback leaves the chip inert.
 */
public class TopicLabelItem extends BaseItemBinder<TextView> {
    private final String name;
    private final Function1<String, Unit> onClick;

    public TopicLabelItem(String name, Function1<String, Unit> click) {
        this.name = name;
        this.onClick = click;
    }

    @Override
    public int resId() {
        return R.layout.item_topic_label;
    }

    @Override
    public void onBindViewHolder(TextView textView, List<Object> payloads) {
        textView.setText(this.name);
        if (onClick == null) {
            textView.setOnClickListener(null);
            textView.setClickable(false);
        } else {
            textView.setOnClickListener(v -> onClick.invoke(name));
        }
    }
}
