/*
 * A pop-up panel for choosing between two game options, ids 3 and 2. It highlights the current
 * choice, reports taps to a listener, and runs dismissAction when the background or close button
 * is tapped. The constructor only inflates the layout and offsets the close button. No click works
 * until start is called, which sets the initial highlight and wires all four click handlers.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;

import unnamed.AppUtils;
import unnamed.BaseGameItemBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ViewUtils2;

public class PopGameSelectView extends FrameLayout {
    private final BaseGameItemBinding binding;
    /**
     * Run on background and close-button taps. Choosing an option does not run it, and while it is
     * null those taps do nothing.
     */
    public Runnable dismissAction;

    /**
     * Receives only 3 or 2, depending on which option was tapped.
     */
    public interface GameSelectListener {
        void onGameSelected(int gameId);
    }

    public PopGameSelectView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public PopGameSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopGameSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = (BaseGameItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_game_select, this, true);
        // Pushes the close button down by the search margin plus getDimenValue(6).
        ViewUtils2.setViewMarginTop(this.binding.closeButton, AppUtils.getSearchMarginTop() + DimenUtil.getDimenValue(6));
    }

    /**
     * Only ids 3 and 2 light an option. Any other id leaves both options unselected.
     */
    private void updateSelectedState(int gameId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(gameId)}, this, false, 2, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean optionTwoSelected = false;
        applySelectedStyle(this.binding.optionThreeText, this.binding.optionThreeIndicator, gameId == 3);
        TextView textView = this.binding.optionTwoText;
        View view = this.binding.optionTwoIndicator;
        if (gameId == 2) {
            optionTwoSelected = true;
        }
        applySelectedStyle(textView, view, optionTwoSelected);
    }

    private void applySelectedStyle(TextView textView, View indicatorLine, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{textView, indicatorLine, Byte.valueOf(isSelected ? (byte) 1 : (byte) 0)}, this, false, 3, new Class[]{TextView.class, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The colour string is parsed on every call. The first value is the selected colour and
        // the second the unselected one.
        textView.setTextColor(Color.parseColor(isSelected ? "#00CCBD" : "#464646"));
        // The selected state lets a state-dependent background or drawable on the indicator change
        // with the choice.
        indicatorLine.setSelected(isSelected);
    }

    /**
     * A null listener is allowed: option taps still move the highlight. Calling start again
     * replaces every handler set here.
     */
    public void start(int currentGameId, GameSelectListener listener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(currentGameId), listener}, this, false, 1, new Class[]{Integer.TYPE, GameSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        updateSelectedState(currentGameId);
        // The highlight moves before the listener is told, so the panel already shows the new
        // choice when onGameSelected runs.
        this.binding.optionThreeButton.setOnClickListener(v -> {
            updateSelectedState(3);
            if (listener != null) {
                listener.onGameSelected(3);
            }
        });
        this.binding.optionTwoButton.setOnClickListener(v2 -> {
            updateSelectedState(2);
            if (listener != null) {
                listener.onGameSelected(2);
            }
        });
        // Taps that land on the root and are not consumed by a clickable child dismiss the panel.
        this.binding.getRoot().setOnClickListener(v3 -> {
            if (this.dismissAction != null) {
                this.dismissAction.run();
            }
        });
        this.binding.closeButton.setOnClickListener(v4 -> {
            if (this.dismissAction != null) {
                this.dismissAction.run();
            }
        });
    }
}
