/*
 * Called once per OK press, with a Date whose seconds and milliseconds are zero.
 */
package com.taltator.flitrack.vts.slideDatePicker;

import java.util.Date;

/**
 * Told the date and time picked in a SlideDatePicker.
 */
public interface DatePickerListener {
    void onDateSet(Date date);
}
