package com.daltara.nisnass.ui.dialogs.monthyear;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltara.nisnass.R;

/**
 * Alert dialog that hosts a MonthYearPicker. It reports the year and zero-based month only when
 * the positive button is clicked.
 */
public class MonthYearPickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, MonthYearPicker.OnDateChangedListener {

    private MonthYearPicker picker;
    private MonthYearPickerDialog.OnDateSetListener listener;

    /**
     * Notified with the selected year and month when the positive button is clicked.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int month);
    }

    /**
     * onDateChanged.
     *
     * @param year        the initial year.
     * @param monthOfYear the initial month <strong>starting from zero</strong>.
     */
    @Override
    public void onDateChanged(int year, int monthOfYear) {
    }

    /**
     * MonthYearPickerDialog Component constructor
     *
     * @param context  the current context.
     * @param listener the listener.
     * @param year     the current year.
     * @param month    the current month.
     */
    public MonthYearPickerDialog(Context context,
                                 MonthYearPickerDialog.OnDateSetListener listener,
                                 int year,
                                 int month) {
        // A theme of 0 uses the context's default alert dialog theme.
        this(context, 0, listener, year, month);
    }

    /**
     * The picker must already exist, so this is only valid after construction.
     */
    public void setMinDate(long minDate) {
        this.picker.setMinDate(minDate);
    }

    /**
     * MonthYearPickerDialog Component constructor
     *
     * @param context  the current context.
     * @param theme    the current theme.
     * @param listener the listener.
     * @param year     the current year.
     * @param month    the current month.
     */
    @SuppressLint("InflateParams")
    public MonthYearPickerDialog(Context context,
                                 int theme,
                                 MonthYearPickerDialog.OnDateSetListener listener,
                                 int year,
                                 int month) {

        super(context, theme);

        this.listener = listener;

        Context themeContext = getContext();

        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        // No parent is available before the dialog is shown, so the view is inflated without one.
        View dialogView = inflater.inflate(R.layout.month_year_picker, null);
        setView(dialogView);

        setButton(BUTTON_POSITIVE, themeContext.getString(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(R.string.cancel), this);

        this.picker = new MonthYearPicker(dialogView);
        // Passing this as the listener routes picker changes to the empty onDateChanged.
        this.picker.init(year, month, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            // When the positive (yes/ok) button is clicked

            case BUTTON_POSITIVE:

                if (listener != null) {

                    // The month is zero-based, as in Calendar.MONTH.
                    listener.onDateSet(
                            picker.getYear(),
                            picker.getMonth()
                    );
                }
                break;

            case BUTTON_NEGATIVE:
                // Cancelling, unlike the positive button, never calls the listener.
                cancel();
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        // These keys must match those written in onSaveInstanceState. Calling init again reapplies
        // the date range limits.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        picker.init(year, month, this);
    }

    @Override
    public Bundle onSaveInstanceState() {

        Bundle state = super.onSaveInstanceState();

        state.putInt("year", picker.getYear());
        state.putInt("month", picker.getMonth());

        return state;
    }
}
