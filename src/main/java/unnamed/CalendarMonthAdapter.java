/*
 * Backs a RecyclerView of month pages for a Material date picker, with one item per month from the
 * constraints' start month through its end. Position and month convert through the start month in
 * both directions, and that same conversion feeds the stable ids, titles and binding. Each bound
 * page holds a MaterialCalendarGridView whose MonthGridAdapter is created once per month and
 * refreshed on rebind. Taps on day cells go to the shared day-click listener. In landscape, items
 * get a fixed height and show the month title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.Month;
import androidx.annotation.NonNull;

/**
 * One page per month. Positions map to months through calendarConstraints.getStart(), so getMonth,
 * getItemId, onBindViewHolder and positionOf must keep using the same mapping.
 */
public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.MonthViewHolder> {


    /**
     * Holds the page's title and day grid. The title is marked as an accessibility heading and is
     * set to GONE when showHeader is false, which onCreateViewHolder passes everywhere except
     * landscape.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public final TextView monthTitle;
        public final MaterialCalendarGridView monthGrid;

        public MonthViewHolder(@NonNull LinearLayout linearLayout, boolean showHeader) {
            super(linearLayout);
            monthTitle = linearLayout.findViewById(R.id.month_title);
            ViewCompat.setAccessibilityHeading(monthTitle, true);
            monthGrid = linearLayout.findViewById(R.id.month_grid);

            if (!showHeader) {
                monthTitle.setVisibility(View.GONE);
            }

        }
    }


    private final Context context;
    private final DateSelector<?> dateSelector;
    private final MaterialCalendar.OnDayClickListener onDayClickListener;
    @NonNull
    private final CalendarConstraints calendarConstraints;
    /**
     * Applied as the item layout height in landscape by onCreateViewHolder. It is computed once,
     * from the day height and the orientation at construction time.
     */
    private final int dayWidth;



    public CalendarMonthAdapter(@NonNull Context context, DateSelector<?> dateSelector,
                         @NonNull CalendarConstraints calendarConstraints, MaterialCalendar.OnDayClickListener onDayClickListener) {
        // Rejects constraints whose open-at month lies outside start..end, so the first page shown
        // is always one of the adapter's positions.
        Month firstPage = calendarConstraints.getStart();
        Month lastPage = calendarConstraints.getEnd();
        Month currentPage = calendarConstraints.getOpenAt();
        if (firstPage.compareTo(currentPage) > 0) {
            throw new IllegalArgumentException("firstPage cannot be after currentPage");
        }
        if (currentPage.compareTo(lastPage) > 0) {
            throw new IllegalArgumentException("currentPage cannot be after lastPage");
        }
        // For example, with MAX_ROWS of 6 and getDayHeight(context) of 40, this is 240 in portrait and 280 in
        // landscape, where one more getDayHeight(context) is added.
        int dayHeight = MonthGridAdapter.MAX_ROWS * MaterialCalendar.getDayHeight(context);
        int dateSelectorHeight =
                OrientationUtils.isLandscape(context)
                        ? MaterialCalendar.getDayHeight(context)
                        : 0;
        this.context = context;
        this.dayWidth = dayHeight + dateSelectorHeight;
        this.calendarConstraints = calendarConstraints;
        this.dateSelector = dateSelector;
        this.onDayClickListener = onDayClickListener;
        // Item ids come from each Month's stable id, so RecyclerView can match a month's view
        // across data refreshes.
        setHasStableIds(true);
    }


    @NonNull
    public Month getMonth(int position) {
        // Position 0 is the start month. With a January start, position 2 is March, and
        // positionOf(March) gives back 2.
        return calendarConstraints.getStart().monthsLater(position);
    }

    @NonNull
    public CharSequence getPageTitle(int position) {
        return getMonth(position).getLongName(context);
    }

    public int positionOf(@NonNull Month month) {
        return calendarConstraints.getStart().monthsUntil(month);
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to the month span minus one, and each maps to getMonth(position).
        return calendarConstraints.getMonthSpan();
    }

    @Override
    public long getItemId(int position) {
        return calendarConstraints.getStart().monthsLater(position).getStableId();
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        Month month = calendarConstraints.getStart().monthsLater(position);
        holder.monthTitle.setText(month.getLongName(holder.itemView.getContext()));
        MaterialCalendarGridView materialCalendarGridView = holder.monthGrid.findViewById(R.id.month_grid);
        // A grid already showing this month keeps its adapter and only redraws and refreshes its
        // selected states. Otherwise a new MonthGridAdapter is attached after the column count is
        // set to the month's days per week.
        if (materialCalendarGridView.getAdapter() != null && month.equals(materialCalendarGridView.getAdapter().month)) {
            materialCalendarGridView.invalidate();
            materialCalendarGridView.getAdapter().updateSelectedStates(materialCalendarGridView);
        } else {
            MonthGridAdapter monthGridAdapter = new MonthGridAdapter(month, dateSelector, calendarConstraints);
            materialCalendarGridView.setNumColumns(month.daysInWeek);
            materialCalendarGridView.setAdapter(monthGridAdapter);
        }
        // The listener is replaced on every bind. Taps on positions the grid adapter does not
        // treat as days are ignored.
        materialCalendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i2, long j2) {
                if (materialCalendarGridView.getAdapter().isDayPosition(i2)) {
                    onDayClickListener.onDayClick(materialCalendarGridView.getAdapter().getItem(i2));
                }
            }
        });
    }



    @Override
    @NonNull
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout monthItem  = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_month_labeled, parent, false);
        if (OrientationUtils.isLandscape(parent.getContext())) {
            // -1 is MATCH_PARENT for the width.
            monthItem.setLayoutParams(new RecyclerView.LayoutParams(-1, this.dayWidth));
            return new MonthViewHolder(monthItem, true);
        }
        return new MonthViewHolder(monthItem, false);
    }

}
