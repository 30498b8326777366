/*
 * Supplies one header view per weekday for a calendar grid, ordered from the calendar's first day
 * of the week. A single UTC calendar is shared by all calls: getView sets its day of week before
 * reading display names, so the label and content description match that position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for days of a week.
 */
public class DaysOfWeekAdapter extends BaseAdapter {
    private static final int CALENDAR_DAY_STYLE = Calendar.NARROW_FORMAT;
    /**
     * Narrow names are used from API 26 (O) on; older releases fall back to short names.
     */
    private static final int DAY_NAME_STYLE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? CALENDAR_DAY_STYLE : Calendar.SHORT;
    private static final int LONG_DAY_NAME_STYLE = Calendar.LONG_FORMAT;

    @NonNull private final Calendar calendar;
    private final int daysInWeek;
    private final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        calendar = UtcDates.getUtcCalendar();
        // The largest DAY_OF_WEEK value doubles as the number of items.
        daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    /**
     * Given a position in the adapter, returns which day of the week it refers to. Returns them in
     * the order of Calendar.DAY_OF_WEEK, starting from this adapter's first day of the week.
     */
    private int positionToDayOfWeek(int position) {
        int dayOfWeek = position + firstDayOfWeek;
        // Wraps past the last day back to the start. With Monday (2) as the first day and 7 days,
        // position 6 gives 8, which wraps to 1, Sunday.
        return (dayOfWeek > daysInWeek) ? dayOfWeek - daysInWeek : dayOfWeek;
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @SuppressLint("WrongConstant")
    @Override
    @Nullable
    public View getView(
            int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused as is; only a null convertView inflates a new day-of-week
        // layout.
        TextView dayOfWeekView = (TextView) convertView;
        if (convertView == null) {
            dayOfWeekView =
                    (TextView)
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }

        calendar.set(Calendar.DAY_OF_WEEK, positionToDayOfWeek(position));

        String dayOfWeekFullName =
                calendar.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        DAY_NAME_STYLE,
                        dayOfWeekView.getResources().getConfiguration().locale);

        dayOfWeekView.setText(dayOfWeekFullName);

        // The visible text uses the configuration locale, while the content description uses the
        // long name in the default locale, inserted into the column-header string.
        dayOfWeekView.setContentDescription(
                String.format(
                        parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(Calendar.DAY_OF_WEEK, LONG_DAY_NAME_STYLE, Locale.getDefault())));
        return dayOfWeekView;
    }

    @Nullable
    @Override
    public Integer getItem(int position) {
        // Positions at or beyond the week length give null; valid positions return the Calendar
        // day constant.
        if (position >= daysInWeek) {
            return null;
        }
        return positionToDayOfWeek(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item shares id 0.
        return 0;
    }
}
