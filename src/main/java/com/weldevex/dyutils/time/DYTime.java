/*
 * Formats the current moment as text in the default time zone, using a 24-hour clock. One method
 * gives day-month-year followed by hours:minutes:seconds, and the other puts the time before the
 * date.
 */
package com.weldevex.dyutils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DYTime {
	
    public static String getCurrentDateAndTime() {
    	Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return sdf.format(cal.getTime());
    }
    public static String getCurrentTimeAndDate() {
    	Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
        return sdf.format(cal.getTime());
    }
}
