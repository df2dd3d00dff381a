/*
 * Checks the home screen under Robolectric: the clock, the weekday, the Gregorian and lunar dates,
 * the grid of saved actions followed by the add cell, and the calendar screen that the time and
 * date areas open. It also checks that the clock follows CurrentTime events posted on the default
 * EventBus and the system minute tick. When the activity is destroyed, the page must leave the
 * bus. The last test drives ActionBeanSqlUtil directly. Actions are saved before startHome so that
 * they are already in storage when the page is built.
 */
package com.privania.oldmantool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.necer.entity.Lunar;
import com.necer.utils.LunarUtil;
import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Activity.DateActivity;
import com.privania.oldmantool.Bean.CurrentTime;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Jobs 1, 2, 3 and 14: the home page, its clock, the calendar and the storage of actions. */
public class HomePageTest extends AppTest {

    /**
     * Builds the expected lunar text by joining LunarUtil's year, month and day strings with
     * nothing between them. The page's old-calendar date is compared against this text once its
     * carriage returns are removed.
     */
    private static String lunar(int year, int month, int day) {
        Lunar lunar = LunarUtil.getLunar(year, month, day);
        return lunar.lunarYearStr + lunar.lunarMonthStr + lunar.lunarDayStr;
    }

    @Test
    public void homePageShowsClockDatesAndSavedActions() {
        // The camera action is saved first, then given sort number 2 and added again. Adding the
        // same action ID replaces the row, as the storage test shows. So the grid lists the
        // flashlight before the camera, although the flashlight was saved later.
        ActionBean second = save(ActionEnum.TOOL_CAMERA, "系统相机", null);
        second.setSortNum(2);
        ActionBeanSqlUtil.getInstance().add(second);
        save(ActionEnum.TOOL_LIGHT, "手电筒", null);
        // The minute is read both before and after the page starts. The shown clock passes if it
        // matches either reading, so the test holds even when a minute boundary falls during
        // startup.
        String before = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        startHome();
        String after = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());

        String shown = text(root(), R.id.id_hour) + ":" + text(root(), R.id.id_min);
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK counts from 1 for Sunday, so subtracting one indexes the weekday characters.
        // For example, Wednesday gives 4, which becomes index 3 and so 星期三.
        assertEquals("星期" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1), text(root(), R.id.id_week));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(today.getTime()), text(root(), R.id.id_date));
        // Calendar.MONTH counts from 0, but LunarUtil takes months 1 to 12. So December 17 is
        // passed as (2026, 12, 17).
        assertEquals(lunar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)),
                text(root(), R.id.id_date_old).replace("\r", ""));
        // These fixed dates pin down the month and day naming: an eleventh month named 冬 with a
        // day below ten, a leap month with the 闰 prefix, and day thirty of the last month.
        assertEquals("丙午年冬月初九", lunar(2026, 12, 17));
        assertEquals("乙巳年闰六月初一", lunar(2025, 7, 25));
        assertEquals("癸卯年腊月三十", lunar(2024, 2, 9));

        // The add cell comes last, after the saved actions in sort order, and the grid has two
        // columns.
        assertEquals(Arrays.asList("手电筒", "系统相机", "+"), cells());
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void withNoSavedActionsOnlyTheAddCellShows() {
        startHome();
        // An empty store still yields the add cell, so the grid is never empty.
        assertEquals(Collections.singletonList("+"), cells());
    }

    @Test
    public void clockFollowsTimeEventsAndTheMinuteTick() {
        startHome();
        // A posted CurrentTime replaces the shown hour and minute with its strings exactly as
        // given, even when they differ from the real time.
        EventBus.getDefault().post(new CurrentTime("08", "30"));
        assertEquals("08", text(root(), R.id.id_hour));
        assertEquals("30", text(root(), R.id.id_min));

        String before = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // The minute tick makes the page read the real clock again, overriding the 08:30 just
        // posted. The before and after readings cover a minute change while the broadcast is
        // handled.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        String after = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        String shown = text(root(), R.id.id_hour) + ":" + text(root(), R.id.id_min);
        assertTrue(shown, shown.equals(before) || shown.equals(after));

        // The page is the fragment placed in the activity's content view. After pause, stop and
        // destroy it must no longer be registered, so the default bus stops delivering events to
        // it.
        Object page = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        homeController.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void tappingTimeOrDateOpensTheCalendarOnToday() {
        startHome();
        // Both the time area and the date area must start DateActivity.
        for (int area : new int[]{R.id.id_time_layout, R.id.id_date_layout}) {
            click(root(), area);
            Intent started = nextStarted();
            assertEquals(DateActivity.class.getName(), started.getComponent().getClassName());
        }
        // DateActivity is built separately because Robolectric only records a started intent and
        // does not launch it. Its first content child is a CalendarView whose date must fall on
        // today. The check compares year and day of year, so the time of day does not matter.
        DateActivity calendar = Robolectric.buildActivity(DateActivity.class).setup().get();
        android.widget.CalendarView view = (android.widget.CalendarView) ((android.view.ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(view.getDate());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), shown.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), shown.get(Calendar.DAY_OF_YEAR));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void storageReplacesByActionIdOrdersAndFinds() {
        ActionBeanSqlUtil sql = ActionBeanSqlUtil.getInstance();
        ActionBean web = save(ActionEnum.TOOL_WEB, "打开：example.org", "{}");
        ActionBean call = save(ActionEnum.TOOL_CALL, "呼叫：10086", "{}");
        // copy reuses web's action ID with a different name and sort number 5. Adding it must
        // replace web, leaving two rows, not three.
        ActionBean copy = new ActionBean(null, web.getActionID(), ActionEnum.TOOL_WEB.name(), "打开：example.com", null, null, 5, null, false, "{}");
        sql.add(copy);
        // call gets sort number 1 and goes back through addList. So searchAll, ordered by sort
        // number, lists call first and copy at index 1.
        call.setSortNum(1);
        sql.addList(Collections.singletonList(call));

        assertEquals(2, sql.searchAll().size());
        assertEquals("打开：example.com", sql.searchAll().get(1).getActionName());
        assertEquals("呼叫：10086", sql.searchByID(call.getActionID()).getActionName());
        // searchByName matches part of a name and returns one bean, or null when nothing matches.
        // searchByNameList returns the matches as a list.
        assertEquals("打开：example.com", sql.searchByName("example").getActionName());
        assertEquals(1, sql.searchByNameList("呼叫").size());
        assertNull(sql.searchByName("nothing"));

        // Calling initDbHelp again must keep the rows already stored.
        sql.initDbHelp(app);
        assertEquals(2, sql.searchAll().size());
        sql.delByID(call.getActionID());
        assertNull(sql.searchByID(call.getActionID()));
        assertEquals(1, sql.searchAll().size());
        sql.delAll();
        assertTrue(sql.searchAll().isEmpty());
    }
}
