/*
 * Shows two choices as a pair of text views with exactly one of them marked selected, based on
 * status. Binding applies the current state first and then attaches a click listener to each
 * choice. A tap on a choice that differs from status stores it, updates both views and passes the
 * choice to onChange.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.kjq.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "who can see it" row of the post settings: everyone ("all") or only the author ("self");
 * a tap on the other choice selects it and reports it.
 */
public class PublishShowRangeItem extends BaseItemBinder<LinearLayout> {
    /**
     * Replaced on every accepted tap; any value other than "self", null included, shows "all" as
     * selected.
     */
    private String status;
    /**
     * May be null, in which case a tap only changes what is shown.
     */
    private final Function1<String, Unit> onChange;

    public PublishShowRangeItem(String status, Function1<String, Unit> onChange) {
        this.status = status;
        this.onChange = onChange;
    }

    @Override
    public int resId() {
        return R.layout.item_publish_show_range;
    }

    @Override
    public void onBindViewHolder(LinearLayout view, List<Object> payloads) {
        TextView all = view.findViewById(R.id.range_all);
        TextView self = view.findViewById(R.id.range_self);
        select(all, self);
        all.setOnClickListener(v -> choose("all", all, self));
        self.setOnClickListener(v -> choose("self", all, self));
    }

    private void choose(String choice, TextView all, TextView self) {
        // A tap on the current choice is ignored and not reported. With status null, a tap on
        // "all" still goes through: status becomes "all" and onChange receives "all", even though
        // the view already showed it.
        if (Objects.equals(status, choice)) {
            return;
        }
        status = choice;
        select(all, self);
        if (onChange != null) {
            onChange.invoke(choice);
        }
    }

    private void select(TextView all, TextView self) {
        boolean isSelf = Objects.equals(status, "self");
        all.setSelected(!isSelf);
        self.setSelected(isSelf);
        // The two colours swap between the views, so the selected one always has 0xFF1DB5B8 and
        // the other 0xFF8A959C.
        all.setTextColor(isSelf ? 0xFF8A959C : 0xFF1DB5B8);
        self.setTextColor(isSelf ? 0xFF1DB5B8 : 0xFF8A959C);
    }
}
