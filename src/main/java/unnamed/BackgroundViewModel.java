/*
 * A list row holding a message string and a drawable in observable fields. The constructor fills
 * both fields and tags the item with ITEM_TYPE. instance is a plain factory that forwards to the
 * constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;

/**
 * The "no data" row of a list (item type MULTI_EMPTY_DATA, layout item_empty_data): a message over
 * an optional background.
 */
public class BackgroundViewModel extends MultiItemViewModel<BaseViewModel> {

    public static final String ITEM_TYPE = "MULTI_EMPTY_DATA";

    public final ObservableField<String> emptyStr = new ObservableField<>();

    public final ObservableField<Drawable> background = new ObservableField<>();

    /**
     * Either value may be null; each is stored in its field exactly as given.
     */
    public BackgroundViewModel(BaseViewModel viewModel, String emptyStr, Drawable background) {
        super(viewModel);
        this.emptyStr.set(emptyStr);
        this.background.set(background);
        multiItemType(ITEM_TYPE);
    }

    public static BackgroundViewModel instance(BaseViewModel viewModel, String emptyStr, Drawable background) {
        return new BackgroundViewModel(viewModel, emptyStr, background);
    }
}
