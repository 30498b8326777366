package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of notice_tips, the tip shown over the notification settings (NotifySetActivity.showTips):
 * the tip box placed under its target, its text and its close button.
 */
public abstract class NoticeTipsBinding extends ViewDataBinding {
    @NonNull
    public final View layoutTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ImageView btnClose;

    protected NoticeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, View layoutTips, TextView tvTips, ImageView btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTips = layoutTips;
        this.tvTips = tvTips;
        this.btnClose = btnClose;
    }
}
