/*
 * A list item for an error state that holds a text and an icon as observable fields and runs a
 * caller-given action when clicked. instance() builds it and tags it with ERROR_TYPE so a
 * multi-type list can choose its layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;

/**
 * 错误页 item
 */
public class ErrorItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public static final String ERROR_TYPE = "MULTI_ERROR_DATA";

    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    private final Runnable action;

    //주 클릭 사건
    public Runnable clickListener = new Runnable() {
        @Override
        public void run() {
            action.run();
        }
    };

    public ErrorItemViewModel(BaseViewModel viewModel, String content, Drawable bmIcon, Runnable action) {
        super(viewModel);
        this.content.set(content);
        this.icon.set(bmIcon);
        this.action = action;
    }

    public static ErrorItemViewModel instance(BaseViewModel viewModel,
                                              String title,
                                              Drawable bitmap,
                                              Runnable action) {
        ErrorItemViewModel item = new ErrorItemViewModel(viewModel, title, bitmap, action);
        // Without this type tag, the item would not be matched to the error layout.
        item.multiItemType(ERROR_TYPE);
        return item;
    }

}
