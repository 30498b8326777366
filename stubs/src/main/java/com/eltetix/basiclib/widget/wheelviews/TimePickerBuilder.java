// Stand-in for the app's copy of PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served by
// Maven Central), with the members the app calls. build() makes a dialog with a title bar (cancel, title,
// confirm) over one WheelView per field that setType turns on (year, month, day, hour, minute, second).
// Confirm hands the picked date, kept within setRangDate's bounds, to the listener unless the interrupt
// listener answers true; cancel closes the dialog. Text sizes, colours and gradients are not drawn.
package com.eltetix.basiclib.widget.wheelviews;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerBuilder {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnInterruptSureListener {
        /** True keeps the picker open (the date is refused). */
        boolean onInterrupt(Date date);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private OnInterruptSureListener interruptListener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean dialog;
    private int bgColor = 0xFFFFFFFF;
    private String title = "";
    private int titleColor = 0xFF000000;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int gravity = Gravity.BOTTOM;
    private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    private Calendar start;
    private Calendar end;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    /**
     * The count is ignored here, unlike PickerView, which sets how many rows each wheel shows.
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * The multiplier is ignored here, unlike PickerView, which spaces the wheel rows by it.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        this.dividerType = type;
        return this;
    }

    public TimePickerBuilder setOnInterruptSureListener(OnInterruptSureListener listener) {
        this.interruptListener = listener;
        return this;
    }

    public Picker build() {
        return new Picker();
    }

    /** The built picker. */
    public class Picker {
        private final Dialog window = new Dialog(context);
        private final WheelView[] wheels = new WheelView[FIELDS.length];
        private final Calendar picked = (Calendar) (date != null ? date : Calendar.getInstance()).clone();

        Picker() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(bgColor);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = button("取消", cancelColor);
            TextView titleView = button(title, titleColor);
            TextView submit = button("确定", submitColor);
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < FIELDS.length; i++) {
                if (i < type.length && type[i]) {
                    wheels[i] = wheel(i);
                    row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            root.addView(row);
            cancel.setOnClickListener(v -> window.dismiss());
            submit.setOnClickListener(v -> {
                Date chosen = clamp(picked).getTime();
                if (interruptListener != null && interruptListener.onInterrupt(chosen)) {
                    return;
                }
                if (listener != null) {
                    listener.onTimeSelect(chosen, v);
                }
                window.dismiss();
            });
            window.setContentView(root);
            window.setCancelable(true);
        }

        private TextView button(String text, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        /** A wheel over the field's values; the year runs over the range's years. */
        private WheelView wheel(int index) {
            // Only the year wheel follows setRangDate; month, day and time wheels list their full
            // span even in the range's first or last year, unlike PickerView, which narrows them
            // there, so a date outside the range can be rolled and is only pulled back to the
            // nearest bound on confirm.
            int field = FIELDS[index];
            int min = field == Calendar.YEAR ? (start != null ? start.get(Calendar.YEAR) : picked.get(Calendar.YEAR))
                    : picked.getActualMinimum(field);
            // The day wheel always lists 31 days, unlike PickerView, which resizes it to the
            // chosen month; a day past the month's end, such as 31 in a 30-day month, is stored as
            // that month's last day.
            int max = field == Calendar.YEAR ? (end != null ? end.get(Calendar.YEAR) : picked.get(Calendar.YEAR))
                    : field == Calendar.DAY_OF_MONTH ? 31 : picked.getActualMaximum(field);
            int shown = field == Calendar.MONTH ? 1 : 0;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setDividerType(dividerType);
            wheel.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return max - min + 1;
                }

                @Override
                public String getItem(int i) {
                    return (min + i + shown) + UNITS[index];
                }

                @Override
                public int indexOf(String o) {
                    for (int i = 0; i < getItemsCount(); i++) {
                        if (getItem(i).equals(o)) return i;
                    }
                    return -1;
                }
            });
            wheel.setCurrentItem(picked.get(field) - min);
            wheel.setOnItemSelectedListener(i -> {
                if (field == Calendar.DAY_OF_MONTH) {
                    picked.set(field, Math.min(min + i, picked.getActualMaximum(field)));
                } else {
                    picked.set(field, min + i);
                }
            });
            return wheel;
        }

        private Calendar clamp(Calendar c) {
            if (start != null && c.before(start)) return (Calendar) start.clone();
            if (end != null && c.after(end)) return (Calendar) end.clone();
            return c;
        }

        public void show() {
            window.show();
            Window w = window.getWindow();
            if (w != null && !dialog) {
                w.setGravity(gravity);
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
