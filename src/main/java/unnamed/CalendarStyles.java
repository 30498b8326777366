/*
 * Resolves the theme's material calendar style once and reads from it the look of day and year
 * cells in each state, plus the paint used to fill selected ranges, exposing all of them as final
 * fields. All work happens in the constructor. The style resource is looked up through the
 * context's theme, its attributes are read into a TypedArray, each item style is built from its
 * resource id, and the array is recycled last.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import androidx.annotation.NonNull;

public final class CalendarStyles {

    /**
     * Each style field is set once in the constructor and never reassigned. The fields differ only
     * in which MaterialCalendar attribute supplies their resource id.
     */
    @NonNull
    public final CalendarItemStyle dayStyle;

    @NonNull
    public final CalendarItemStyle dayInvalidStyle;

    @NonNull
    public final CalendarItemStyle daySelectedStyle;

    @NonNull
    public final CalendarItemStyle dayTodayStyle;

    @NonNull
    public final CalendarItemStyle yearStyle;

    @NonNull
    public final CalendarItemStyle yearSelectedStyle;

    @NonNull
    public final CalendarItemStyle yearTodayStyle;

    /**
     * Only the color of this Paint is set, taken from the default color of the rangeFillColor
     * attribute, so other Paint properties keep their defaults.
     */
    @NonNull
    public final Paint rangeFillPaint;

    public CalendarStyles(@NonNull Context context) {
        int calendarStyle =
                ThemeUtils2.resolveOrThrow(
                        context,
                        R.attr.materialCalendarStyle,
                        MaterialCalendar.class.getCanonicalName());

        // Attributes are read from the resolved style resource itself rather than from a view's
        // attribute set, so only values defined in that style and its parents are seen.
        TypedArray styledAttributes =
                context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);

        // getResourceId returns 0 when the attribute is absent, and that 0 is passed straight to
        // CalendarItemStyle.create.
        dayStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        ColorStateList rangeFillColorList =
                StyledColorResources.getColorStateList(context, styledAttributes, R.styleable.MaterialCalendar_rangeFillColor);

        yearStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarItemStyle.create(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        rangeFillPaint = new Paint();
        rangeFillPaint.setColor(rangeFillColorList.getDefaultColor());
        // Recycling must come after every read from styledAttributes. The paint color comes from
        // the ColorStateList that was already extracted, so the order of the year styles and the
        // paint relative to each other does not matter.
        styledAttributes.recycle();
    }
}
