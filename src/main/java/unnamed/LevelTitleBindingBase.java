/*
 * Only keeps five final view handles of the title bar. With no variable and no binding pass of its
 * own, text, icons and clicks have to be set on these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_level_title: the title bar of the level and gold screens: back, title, two right-hand actions.
 */
public abstract class LevelTitleBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView levelTitleCenter;
    @NonNull
    public final ImageView levelTitleLeft;
    /**
     * The first right-hand action is an image button, while the second one is a text view.
     */
    @NonNull
    public final ImageButton levelTitleRight1;
    @NonNull
    public final TextView levelTitleRight2;
    @NonNull
    public final ConstraintLayout titleLayout;

    protected LevelTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView levelTitleCenter, ImageView levelTitleLeft, ImageButton levelTitleRight1, TextView levelTitleRight2, ConstraintLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelTitleCenter = levelTitleCenter;
        this.levelTitleLeft = levelTitleLeft;
        this.levelTitleRight1 = levelTitleRight1;
        this.levelTitleRight2 = levelTitleRight2;
        this.titleLayout = titleLayout;
    }
}
