/*
 * A confirm panel inflated from qr_confirm_entry_dialog that shows four text fields and routes its
 * two buttons to hooks the caller supplies. Callers fill the text with setInfo, assign clickAction
 * for the back button and assign confirmListener for the confirm button. Either hook may stay
 * null, and then its button does nothing.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eltetix.qr.R;

import unnamed.ClickUtils;
import unnamed.ConfirmEntryDialogBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;

public class QrConfirmEntryView extends FrameLayout {

    public interface ConfirmListener{
        void onConfirm();
    }

    /**
     * Public and read at click time, so it can be set or replaced at any point after construction.
     */
    public ConfirmListener confirmListener;
    public Runnable clickAction;
    private final ConfirmEntryDialogBinding binding;

    public void setInfo(String activityName,String city,String time,String info){
        binding.tvActivityName.setText(activityName);
        binding.tvCity.setText(city);
        binding.tvTime.setText(time);
        binding.tvInfo.setText(info);
    }

    public QrConfirmEntryView(Context context){
        this(context,null);
    }
    public QrConfirmEntryView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    public QrConfirmEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.qr_confirm_entry_dialog,
                this,
                true
        );
        ClickUtils.viewClick(binding.btnBack, () -> {
            if(clickAction != null) clickAction.run();
        });
        ClickUtils.viewClick(binding.btnConfirm, () -> {
            if(confirmListener != null) confirmListener.onConfirm();
        });
    }
}
