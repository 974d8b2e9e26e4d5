// Stand-in for the spinner date picker's com.tsongkha.spinnerdatepicker.DatePickerDialog: shows the framework's
// DatePickerDialog with the same default, min and max dates and reports the picked date to the listener.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class DatePickerDialog {
    private final android.app.DatePickerDialog dialog;

    /**
     * spinnerTheme, isDayShown and isTitleShown are ignored; the library applies them.
     */
    public DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate,
                            boolean isDayShown, boolean isTitleShown) {
        dialog = new android.app.DatePickerDialog(context, theme,
                (view, year, monthOfYear, dayOfMonth) -> callBack.onDateSet(new DatePicker(), year, monthOfYear, dayOfMonth),
                defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
    }

    public void show() {
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
