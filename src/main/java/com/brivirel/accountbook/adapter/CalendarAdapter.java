/*
 * Works out a month grid once in the constructor and serves it to an adapter view as 42 cells,
 * with the month's first day at firstDayPosition (0 is Sunday). dayOf maps any cell to a day
 * number: days of the previous month come before the first day, and days of the next month come
 * after the last. getView colours today, the month's own days and the spill-over days differently.
 * The position getters and getDateByClickItem let a caller turn a clicked cell back into a date.
 */
package com.brivirel.accountbook.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivirel.accountbook.R;

import java.util.Calendar;

/**
 * A Sunday-first grid of six weeks around the month jumpMonth months (and jumpYear years) from the
 * given date; days of the neighbouring months fill the first and last rows.
 */
public class CalendarAdapter extends BaseAdapter {
    /**
     * Six rows of seven always fit a month: the latest first day is position 6, and 6 + 31 = 37
     * cells are needed.
     */
    private static final int CELLS = 42;
    private final Context context;
    private final Resources res;
    private final int showYear;
    private final int showMonth;
    private final int firstDayPosition; // 该月第一天在表格中的位置，周日为0
    private final int daysOfMonth;
    private final int daysOfLastMonth;
    private int todayPosition = -1;

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year, int month, int day) {
        this.context = context;
        this.res = res;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so set() yields day 1 with no leftover fields.
        calendar.clear();
        // Calendar.MONTH is 0-based and lenient, so an overflow rolls into the year: month 12 with
        // jumpMonth 1 sets index 12, which becomes January of the next year.
        calendar.set(year + jumpYear, month - 1 + jumpMonth, 1);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH) + 1;
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting SUNDAY gives 0 to 6; a
        // month that starts on a Wednesday gives 3.
        firstDayPosition = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Stepping back one month also crosses a year, e.g. from January to the previous December;
        // its length supplies the leading grey days.
        calendar.add(Calendar.MONTH, -1);
        daysOfLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        // For any other month todayPosition stays -1, so no cell matches it.
        if (today.get(Calendar.YEAR) == showYear && today.get(Calendar.MONTH) + 1 == showMonth) {
            todayPosition = firstDayPosition + today.get(Calendar.DAY_OF_MONTH) - 1;
        }
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return dayOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tvtext);
        textView.setText(String.valueOf(dayOf(position)));
        // Today is checked first, so it keeps its own colour even though it also lies within the
        // month's range.
        if (position == todayPosition) {
            textView.setTextColor(res.getColor(R.color.ziti_color));
        } else if (position >= firstDayPosition && position < firstDayPosition + daysOfMonth) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(Color.LTGRAY);
        }
        return convertView;
    }

    private int dayOf(int position) {
        if (position < firstDayPosition) {
            // With firstDayPosition 3 and a previous month of 30 days, positions 0, 1 and 2 give
            // 28, 29 and 30.
            return daysOfLastMonth - firstDayPosition + position + 1;
        } else if (position < firstDayPosition + daysOfMonth) {
            return position - firstDayPosition + 1;
        }
        // After the month ends, days restart at 1: with a first day at position 3 and 31 days,
        // position 34 gives 1.
        return position - firstDayPosition - daysOfMonth + 1;
    }

    /**
     * The grid position of the month's first day, plus one week.
     */
    public int getStartPosition() {
        return firstDayPosition + 7;
    }

    /**
     * The grid position of the month's last day, plus one week.
     */
    public int getEndPosition() {
        return firstDayPosition + daysOfMonth - 1 + 7;
    }

    /**
     * The day of the cell with two digits, e.g. "05".
     */
    public String getDateByClickItem(int position) {
        return String.format("%02d", dayOf(position));
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }
}
