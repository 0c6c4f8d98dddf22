/*
 * Builder writes its settings straight into one SlideDatePicker instance, and show() needs the
 * FragmentManager that was given to the Builder. onCreateDialog builds a date picker and a time
 * picker from initialDate, or from now when initialDate is null, and stacks them in a scroll view
 * inside an AlertDialog. On OK it rebuilds a Calendar from both pickers. Cancel has a null
 * listener, so it only dismisses the dialog and the listener is not told.
 */
package com.taltator.flitrack.vts.slideDatePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog (tag "SlideDatePicker") with a date picker and a time picker, capped at the max date.
 * OK tells the listener the picked moment, or the max date when the pick is later.
 */
public class SlideDatePicker extends DialogFragment {
    public static final String TAG = "SlideDatePicker";

    private FragmentManager fragmentManager;
    private DatePickerListener listener;
    private Date initialDate;
    private Date maxDate;
    private boolean is24HourTime;

    public void show() {
        show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar initial = Calendar.getInstance();
        if (initialDate != null) {
            initial.setTime(initialDate);
        }
        DatePicker datePicker = new DatePicker(getActivity());
        // Only the date picker is capped, so on the last allowed day the time picker can still
        // pick an hour past maxDate; the OK handler catches that case.
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(is24HourTime);
        // HOUR_OF_DAY runs from 0 to 23 whatever the 24-hour setting, which is the range
        // setCurrentHour expects.
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));

        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(pickers);

        return new AlertDialog.Builder(getActivity())
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Now is used only to obtain a Calendar. set overwrites every field from year
                    // to second and the next line clears milliseconds, so the result depends only
                    // on the pickers. Example: 5 March at 14:07 gives 14:07:00.000 on that day in
                    // the default time zone.
                    Calendar picked = Calendar.getInstance();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    Date date = picked.getTime();
                    // Example: with maxDate at 12:00 today and 12:30 picked, the listener gets the
                    // maxDate object itself. A pick equal to maxDate is kept, because after is
                    // strict.
                    if (maxDate != null && date.after(maxDate)) {
                        date = maxDate;
                    }
                    // The listener must be set through the Builder before OK is pressed.
                    listener.onDateSet(date);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Collects the picker's settings; build() makes the dialog and show() shows it. */
    public static class Builder {
        /**
         * Created together with the Builder, so each Builder configures exactly one dialog, and
         * build returns that same object every time.
         */
        private final SlideDatePicker picker = new SlideDatePicker();

        public Builder(FragmentManager fragmentManager) {
            picker.fragmentManager = fragmentManager;
        }

        public Builder setListener(DatePickerListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        /** Accepted for the callers; the dialog uses the screen's theme. */
        public Builder setTheme(int theme) {
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            picker.maxDate = maxDate;
            return this;
        }

        /** Accepted for the callers; the pickers keep their own colours. */
        public Builder setIndicatorColor(int color) {
            return this;
        }

        public SlideDatePicker build() {
            return picker;
        }
    }
}
