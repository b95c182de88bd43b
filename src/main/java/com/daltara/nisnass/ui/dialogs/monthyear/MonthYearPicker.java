package com.daltara.nisnass.ui.dialogs.monthyear;

import android.view.View;
import android.widget.NumberPicker;

import com.daltara.nisnass.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month and year picker component built on the month and year NumberPickers of a month_year_picker view.
 */
@SuppressWarnings("WeakerAccess")
public class MonthYearPicker {

    /**
     * The month picker values are month indices, 0 to 11. The displayed values are month names.
     */
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    private String[] monthNames;
    private Calendar calendar, selectedDate, minDate, maxDate;
    private int monthCount;
    private OnDateChangedListener listener;

    private Locale locale;

    public interface OnDateChangedListener {
        void onDateChanged(int year, int monthOfYear);
    }

    public MonthYearPicker(View dialogView) {
        // Must run first, because setLocale creates the calendar objects used below.
        setLocale(Locale.getDefault());

        // A wrap on the month wheel moves across the year boundary. For example, wheeling from
        // December (11) to January (0) in 2020 gives January 2021, not January 2020.
        NumberPicker.OnValueChangeListener valueChangeListener = (picker, oldVal, newVal) -> {
            calendar.setTimeInMillis(selectedDate.getTimeInMillis());
            if (picker == monthPicker) {
                if (oldVal == 11 && newVal == 0) {
                    calendar.add(Calendar.MONTH, 1);
                } else if (oldVal == 0 && newVal == 11) {
                    calendar.add(Calendar.MONTH, -1);
                } else {
                    calendar.add(Calendar.MONTH, newVal - oldVal);
                }
            } else if (picker == yearPicker) {
                // calendar holds the selected date, so the difference moves it to the new year
                // while keeping its month.
                calendar.add(Calendar.YEAR, newVal - calendar.get(Calendar.YEAR));
            } else {
                throw new IllegalArgumentException();
            }

            //set the date in date picker.
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            updatePickers();
            notifyListener();
        };

        // The pickers must be found before setMinDate and setMaxDate, because both call
        // updatePickers.
        monthPicker = (NumberPicker) dialogView.findViewById(R.id.month);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(valueChangeListener);

        yearPicker = (NumberPicker) dialogView.findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(valueChangeListener);

        calendar.clear();
        calendar.set(1900, Calendar.JANUARY, 1);
        setMinDate(calendar.getTimeInMillis());

        calendar.clear();
        calendar.set(2100, Calendar.DECEMBER, 31);
        setMaxDate(calendar.getTimeInMillis());

        selectedDate.setTimeInMillis(System.currentTimeMillis());

        // A null listener here means setting the initial date triggers no callback.
        init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), null);
    }

    /**
     * notify the OnDateChangedListener
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDateChanged(getYear(), getMonth());
        }
    }

    /**
     * Update the state of the picker with the given date range.
     */
    private void updatePickers() {
        // The month range narrows only while selectedDate equals a bound exactly, as it does after
        // being clamped to it. For example, at a minimum in March, months 2 to 11 are shown.
        if (selectedDate.equals(minDate)) {
            // Displayed values are cleared before the range changes, because NumberPicker requires
            // the array to cover the whole min to max range.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(selectedDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(selectedDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (selectedDate.equals(maxDate)) {
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(selectedDate.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(selectedDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }

        // Copies only the visible names. For a range of 2 to 11, copyOfRange(names, 2, 12) yields
        // 10 entries.
        String[] displayedValues = Arrays.copyOfRange(monthNames,
                monthPicker.getMinValue(),
                monthPicker.getMaxValue() + 1);
        monthPicker.setDisplayedValues(displayedValues);

        // Set values
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(selectedDate.get(Calendar.YEAR));
        monthPicker.setValue(selectedDate.get(Calendar.MONTH));
    }

    /**
     * Check whether months names has numbers
     *
     * @return True / False
     */
    private boolean hasNumericMonths() {
        // Some locales give digits as short month names. These are replaced with "1" to "12".
        return Character.isDigit(monthNames[0].charAt(0));
    }

    /**
     * Sets the minimal date supported by this picker in
     * milliseconds since January 1, 1970 00:00:00 in
     * the default time zone.
     * <p>
     * Note: The default minimal date is 01.01.1900.
     * <p>
     *
     * @param minDate The minimal supported date.
     */
    public void setMinDate(long minDate) {
        // A new date in the same year as the current bound but on another day is ignored. A
        // different year, or the same day, replaces the bound.
        calendar.setTimeInMillis(minDate);
        if (calendar.get(Calendar.YEAR) == this.minDate.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) != this.minDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }

        this.minDate.setTimeInMillis(minDate);

        // The selection is pulled up to the new minimum if it now falls below it.
        if (selectedDate.before(this.minDate)) {
            selectedDate.setTimeInMillis(this.minDate.getTimeInMillis());
        }

        updatePickers();
    }

    /**
     * Initialize the state, registering a {@link OnDateChangedListener}
     * to be invoked when the date is updated.
     *
     * @param year           the initial year.
     * @param monthOfYear    the initial month <strong>starting from zero</strong>.
     * @param onDateChangedListener How user is notified date is changed by
     *                       user, can be null.
     */
    public void init(int year, int monthOfYear, OnDateChangedListener onDateChangedListener) {
        setDate(year, monthOfYear);
        updatePickers();
        // The listener is assigned last, and setDate never notifies, so init produces no callback.
        this.listener = onDateChangedListener;
    }

    /**
     * Sets the maximal date supported by this picker in
     * milliseconds since January 1, 1970 00:00:00 in
     * the default time zone.
     * <p>
     * Note: The default maximal date is 31.12.2100.
     * <p>
     *
     * @param maxDate The maximal supported date.
     */
    public void setMaxDate(long maxDate) {
        calendar.setTimeInMillis(maxDate);
        if (calendar.get(Calendar.YEAR) == this.maxDate.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) != this.maxDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }

        this.maxDate.setTimeInMillis(maxDate);
        // The selection is pulled down to the new maximum if it now lies beyond it.
        if (selectedDate.after(this.maxDate)) {
            selectedDate.setTimeInMillis(this.maxDate.getTimeInMillis());
        }

        updatePickers();
    }

    public int getYear() {
        return selectedDate.get(Calendar.YEAR);
    }

    public int getMonth() {
        return selectedDate.get(Calendar.MONTH);
    }

    /**
     * Set locale
     *
     * @param locale Locale to be set
     */
    protected void setLocale(Locale locale) {

        if (!locale.equals(this.locale)) {
            this.locale = locale;
        }

        // Each field gets a new Calendar for the locale; a null one starts at the current time.
        calendar = localizedCopy(calendar, locale);
        minDate = localizedCopy(minDate, locale);
        maxDate = localizedCopy(maxDate, locale);
        selectedDate = localizedCopy(selectedDate, locale);

        // This is 12 for a Gregorian calendar.
        monthCount = calendar.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new DateFormatSymbols().getShortMonths();

        if (this.hasNumericMonths()) {
            monthNames = new String[monthCount];
            for (int i = 0; i < monthCount; i++) {
                monthNames[i] = String.format("%d", i + 1);
            }
        }
    }

    /**
     * Update the current date.
     *
     * @param year        The year.
     * @param monthOfYear The month of the year <strong>starting from zero</strong>.
     */
    private void setDate(int year, int monthOfYear) {
        // The day is parked at 1 while the year and month change, so a 31st cannot roll into the
        // next month. It is then capped to the month length; for example, 31 in February 2021
        // becomes 28.
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH,
                Math.min(day, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The result is finally clamped to the range, so the selected date always stays between
        // minDate and maxDate.
        if (selectedDate.before(minDate)) {
            selectedDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (selectedDate.after(maxDate)) {
            selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /**
     * Returns a new Calendar for the specified locale holding the time of the specified date,
     * or the current time if the date is null.
     *
     * @param date   a Calendar, can be null.
     * @param locale A Locale.
     * @return a new Calendar for <code>locale</code>.
     */
    private Calendar localizedCopy(Calendar date, Locale locale) {
        Calendar cDate;
        if (date == null) {
            cDate = Calendar.getInstance(locale);
        } else {
            long timeInMillis = date.getTimeInMillis();
            cDate = Calendar.getInstance(locale);
            cDate.setTimeInMillis(timeInMillis);
        }
        return cDate;
    }
}
