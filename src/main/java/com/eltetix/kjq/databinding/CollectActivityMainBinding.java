/*
 * Abstract binding for the vote panel that holds 17 views of the layout as final, non-null fields.
 * Each field is assigned exactly once in the constructor, from views the subclass has cast out of
 * the inflated hierarchy. Callers reach the views through these fields instead of looking them up
 * by id.
 */
package com.eltetix.kjq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of collect_activity_main (the vote panel of a collection activity), which
 * CollectActivityView drives. Each field is named after its view id.
 */
public abstract class CollectActivityMainBinding extends ViewDataBinding {
    /**
     * Field order follows the index each id gets in the Impl's view map, from vote_count_area at 1
     * to vote_count_up at 17.
     */
    @NonNull public final FrameLayout voteCountArea;
    @NonNull public final ImageView voteClose;
    @NonNull public final TextView voteCountText;
    @NonNull public final ImageView voteCountDown;
    /**
     * The only editable view here; it is typed as EditText so its text can be read without a cast.
     */
    @NonNull public final EditText voteCountEdit;
    @NonNull public final LinearLayout voteInputBar;
    @NonNull public final TextView voteInputConfirm;
    @NonNull public final ImageView votePic;
    @NonNull public final FrameLayout votePicFrame;
    @NonNull public final FrameLayout votePicArea;
    @NonNull public final ImageView voteInputDown;
    @NonNull public final ImageView voteInputUp;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View voteKeyboardSpace;
    @NonNull public final TextView voteButton;
    @NonNull public final TextView voteNoPic;
    @NonNull public final TextView voteRestText;
    @NonNull public final ImageView voteCountUp;

    /**
     * Parameters must arrive in the same order as the Impl's array indices 1 to 17; swapping two
     * of the same type would bind the wrong view without any error.
     */
    protected CollectActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout voteCountArea, ImageView voteClose, TextView voteCountText, ImageView voteCountDown,
            EditText voteCountEdit, LinearLayout voteInputBar, TextView voteInputConfirm, ImageView votePic,
            FrameLayout votePicFrame, FrameLayout votePicArea, ImageView voteInputDown, ImageView voteInputUp,
            View voteKeyboardSpace, TextView voteButton, TextView voteNoPic, TextView voteRestText,
            ImageView voteCountUp) {
        // The superclass is set up first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.voteCountArea = voteCountArea;
        this.voteClose = voteClose;
        this.voteCountText = voteCountText;
        this.voteCountDown = voteCountDown;
        this.voteCountEdit = voteCountEdit;
        this.voteInputBar = voteInputBar;
        this.voteInputConfirm = voteInputConfirm;
        this.votePic = votePic;
        this.votePicFrame = votePicFrame;
        this.votePicArea = votePicArea;
        this.voteInputDown = voteInputDown;
        this.voteInputUp = voteInputUp;
        this.voteKeyboardSpace = voteKeyboardSpace;
        this.voteButton = voteButton;
        this.voteNoPic = voteNoPic;
        this.voteRestText = voteRestText;
        this.voteCountUp = voteCountUp;
    }
}
