// Stand-in for the calendar library's lunar conversion (not served): hands the date on to
// android.icu.util.ChineseCalendar and names the year, month and day in Chinese.
package com.necer.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

import com.necer.entity.Lunar;

public class LunarUtil {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String NUMBERS = "一二三四五六七八九十";

    /**
     * month is 1 to 12
     */
    public static Lunar getLunar(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int cycleYear = chinese.get(ChineseCalendar.YEAR) - 1;
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        Lunar lunar = new Lunar();
        lunar.lunarYearStr = "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12) + "年";
        lunar.lunarMonthStr = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[chinese.get(ChineseCalendar.MONTH)] + "月";
        if (lunarDay <= 10) {
            lunar.lunarDayStr = "初" + NUMBERS.charAt(lunarDay - 1);
        } else if (lunarDay < 20) {
            lunar.lunarDayStr = "十" + NUMBERS.charAt(lunarDay - 11);
        } else if (lunarDay % 10 == 0) {
            lunar.lunarDayStr = lunarDay == 20 ? "二十" : "三十";
        } else {
            lunar.lunarDayStr = "廿" + NUMBERS.charAt(lunarDay - 21);
        }
        return lunar;
    }
}
