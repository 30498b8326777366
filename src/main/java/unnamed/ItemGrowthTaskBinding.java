/*
 * Exposes the item row, icon and task description views of item_growth_task, plus the
 * TaskViewModel that the subclass sets and getViewModel reads back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_growth_task: one growth task (TaskViewModel): description, experience, done icon and the go/done button.
 */
public abstract class ItemGrowthTaskBinding extends ViewDataBinding {
    /**
     * ItemGrowthTaskBindingImpl fills this field from id-mapped slot 5.
     */
    @NonNull
    public final ConstraintLayout clItem;
    /**
     * Comes from id-mapped slot 6. It is not the icon whose visibility ItemGrowthTaskBindingImpl
     * toggles, which is that class's own iconView.
     */
    @NonNull
    public final ImageView ivIcon;
    /**
     * Comes from tagged slot 1 and shows the taskDes text.
     */
    @NonNull
    public final TextView tvTaskDes;
    @Bindable
    protected TaskViewModel viewModel;

    protected ItemGrowthTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItem, ImageView ivIcon, TextView tvTaskDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivIcon = ivIcon;
        this.tvTaskDes = tvTaskDes;
    }

    public abstract void setViewModel(@Nullable TaskViewModel viewModel);

    @Nullable
    public TaskViewModel getViewModel() {
        return viewModel;
    }
}
