/*
 * Builds a CalendarView in code, sets it to the current time and uses it as the whole screen.
 */
package com.privania.oldmantool.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

/**
 * 月历，打开时显示今天
 */
public class DateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarView calendarView = new CalendarView(this);
        calendarView.setDate(System.currentTimeMillis());
        setContentView(calendarView);
    }
}
