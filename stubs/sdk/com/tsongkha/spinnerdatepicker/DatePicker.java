// Stand-in for the spinner date picker's com.tsongkha.spinnerdatepicker.DatePicker, the view handed to
// DatePickerDialog.OnDateSetListener; the stand-in dialog's picker is the framework's.
package com.tsongkha.spinnerdatepicker;

public class DatePicker {
    DatePicker() {
    }
}
