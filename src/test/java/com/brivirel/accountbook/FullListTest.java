/*
 * Tests the 更多 page, which lists the month's records under a month calendar. Records are seeded
 * with TestSupport.record and the page is opened from the main screen. Results are read as the row
 * count of lv_account_all and from the GridView the flipper shows. The tests cover the income and
 * expense tabs, the empty state after going back, a query by day and category, month changes, and
 * CalendarAdapter's grid positions.
 */
package com.brivirel.accountbook;

import static com.brivirel.accountbook.TestSupport.click;
import static com.brivirel.accountbook.TestSupport.record;
import static com.brivirel.accountbook.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.adapter.CalendarAdapter;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullListTest {
    private final Calendar today = Calendar.getInstance();
    /**
     * Current year and zero-padded month, as in yyyy-03 for March, so seeded records fall in the
     * month the page opens on.
     */
    private final String month = today.get(Calendar.YEAR) + "-" + String.format("%02d", today.get(Calendar.MONTH) + 1);

    private MainActivity openMore() {
        MainActivity activity = TestSupport.start();
        click(activity.getWindow().getDecorView(), R.id.gengduo_iv);
        return activity;
    }

    private static int shown(MainActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.lv_account_all)).getAdapter().getItemCount();
    }

    /**
     * Taken from the flipper on each call, since the grid it shows changes with the month.
     */
    private static GridView grid(MainActivity activity) {
        return (GridView) ((ViewFlipper) activity.findViewById(R.id.flipper)).getCurrentView();
    }

    @Test
    public void moreListsIncomeThenExpense() {
        record(2, month + "-05 10:00:00", "1", "工资", 1000);
        record(2, month + "-06 10:00:00", "2", "奖金", 2000);
        record(1, month + "-05 12:00:00", "3", "餐饮", 3000);
        MainActivity activity = openMore();
        // Opening 更多 swaps the recent block ll_curr for gengduo_ll.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_curr).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gengduo_ll).getVisibility());
        // Two rows, not three: the page opens on the income tab, which lists accountType 2 only.
        assertEquals(2, shown(activity));
        click(activity.getWindow().getDecorView(), R.id.all_zhichu);
        assertEquals(1, shown(activity));
        ImageView zhichu = activity.findViewById(R.id.all_zhichu);
        assertEquals(R.mipmap.zhichu001_open, shadowOf(zhichu.getDrawable()).getCreatedFromResId());
        click(activity.getWindow().getDecorView(), R.id.all_shouru);
        assertEquals(2, shown(activity));
        click(activity.getWindow().getDecorView(), R.id.fanhui_iv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_curr).getVisibility());
    }

    @Test
    public void backFromAnEmptyListShowsTheRecentRecords() {
        record(1, month + "-05 12:00:00", "3", "餐饮", 3000);
        MainActivity activity = openMore();
        View empty = TestSupport.emptyState(activity);
        // The one record is an expense while the page opens on income, so the empty text shows;
        // the recent page then lists that expense and hides the text.
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(activity.getWindow().getDecorView(), R.id.fanhui_iv);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void queryFiltersByDayAndCategory() {
        record(2, month + "-05 10:00:00", "1", "工资", 1000);
        record(2, month + "-05 11:00:00", "2", "奖金", 2000);
        record(2, month + "-06 10:00:00", "3", "工资", 3000);
        record(1, month + "-05 12:00:00", "4", "工资", 4000);
        MainActivity activity = openMore();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.account_query);
        assertEquals("选择日期不能为空", toast());
        GridView grid = grid(activity);
        // Cell 41 never holds a day of the shown month: even a 31-day month starting on Saturday
        // runs from cell 6 to cell 36.
        grid.performItemClick(grid.getChildAt(41), 41, 41);
        assertEquals("请选择正确的年月", toast());
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 sits in cell DAY_OF_WEEK minus SUNDAY, so day 5 is four cells on; a Wednesday
        // start gives 4 - 1 + 4 = cell 7.
        int day5 = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 4;
        grid.performItemClick(grid.getChildAt(day5), day5, day5);
        assertEquals(R.drawable.date_bg, shadowOf(grid.getChildAt(day5).getBackground()).getCreatedFromResId());
        click(root, R.id.account_query);
        assertEquals("选择分类不能为空", toast());
        click(root, R.id.tv_category_left);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_left).getVisibility());
        ((RecyclerView) activity.findViewById(R.id.rcy_way)).getChildAt(0).performClick();
        click(root, R.id.account_query);
        // Only amount 1 is income on day 5 in the first category: amount 2 is 奖金, amount 3 is on
        // day 6, and the expense of 4 is off the income tab.
        assertEquals(1, shown(activity));
        ViewGroup row = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.lv_account_all)).getChildAt(0);
        assertEquals("+￥1", ((TextView) row.getChildAt(4)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wucan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_youcan).getVisibility());
        // Reset drops the filter, bringing back all three income rows and ll_youcan.
        click(root, R.id.account_reset);
        assertEquals(3, shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_youcan).getVisibility());
        click(root, R.id.tv_date_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_left).getVisibility());
    }

    @Test
    public void arrowsAndFlingsChangeMonth() {
        MainActivity activity = openMore();
        TextView header = activity.findViewById(R.id.currentMonth);
        Calendar shown = (Calendar) today.clone();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        String now = shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月\t";
        assertEquals(now, header.getText().toString());
        click(activity.getWindow().getDecorView(), R.id.prevMonth);
        shown.add(Calendar.MONTH, -1);
        assertEquals(shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月\t", header.getText().toString());
        long time = SystemClock.uptimeMillis();
        GridView grid = grid(activity);
        // A leftward drag of 250 px in 20 ms turns one month forward, undoing prevMonth.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(now, header.getText().toString());
    }

    @Test
    public void calendarKeepsTheMonthsOwnDays() {
        Application app = RuntimeEnvironment.getApplication();
        // The third argument offsets the given year and month: -1 from year 2025, month 1 rolls
        // back to month 12 of the year before.
        CalendarAdapter sunday = new CalendarAdapter(app, app.getResources(), -1, 0, 2025, 1, 15);
        assertEquals("2024", sunday.getShowYear());
        assertEquals("12", sunday.getShowMonth());
        // That month starts on a Sunday, so days 1 and 31 are cells 0 and 30, while the start and
        // end positions read seven higher.
        assertEquals(7, sunday.getStartPosition());
        assertEquals(37, sunday.getEndPosition());
        assertEquals("01", sunday.getDateByClickItem(0));
        assertEquals("31", sunday.getDateByClickItem(30));
        // +1 from month 12 rolls into month 1 of the next year; getShowMonth is unpadded, unlike
        // the days.
        CalendarAdapter saturday = new CalendarAdapter(app, app.getResources(), 1, 0, 2021, 12, 15);
        assertEquals("2022", saturday.getShowYear());
        assertEquals("1", saturday.getShowMonth());
        // A Saturday start puts day 1 in cell 6, with the positions again seven higher, in a grid
        // of 42 cells.
        assertEquals(13, saturday.getStartPosition());
        assertEquals(43, saturday.getEndPosition());
        assertEquals("01", saturday.getDateByClickItem(6));
        assertEquals(42, saturday.getCount());
    }
}
