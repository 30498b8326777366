/*
 * Holds the views of the crop screen's layout used by UCropActivity, each set once by the
 * constructor into a final field. The parameter names differ from the fields they fill: back goes
 * to closeButton, flip to ratioToggle, scareText to ratioText, sure to saveButton, title to
 * titleText and ucrop to cropView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.ucrop.view.UCropView;

/**
 * Binding for R.layout.ucrop_activity_photobox (UCropActivity): the crop view, the ratio toggle and its
 * size hint, the title and the close and save buttons.
 */
public abstract class UcropActivityPhotoboxBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View bottom;

    @NonNull
    public final ImageView ratioToggle;

    @NonNull
    public final TextView ratioText;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final UCropView cropView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The three ImageView parameters back, flip and sure are told apart only by position, so
     * passing them in another order compiles but binds the wrong buttons; the same holds for the
     * two TextViews scareText and title.
     */
    protected UcropActivityPhotoboxBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back,
                                           View bottom, ImageView flip, TextView scareText, ImageView sure,
                                           TextView title, UCropView ucrop, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = back;
        this.bottom = bottom;
        this.ratioToggle = flip;
        this.ratioText = scareText;
        this.saveButton = sure;
        this.titleText = title;
        this.cropView = ucrop;
        this.rootLayout = rootLayout;
    }
}
