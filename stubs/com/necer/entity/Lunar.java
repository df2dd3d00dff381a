// Stand-in for the calendar library's lunar date (not served): the fields that are read.
package com.necer.entity;

public class Lunar {
    public String lunarYearStr;
    public String lunarMonthStr;
    public String lunarDayStr;
}
