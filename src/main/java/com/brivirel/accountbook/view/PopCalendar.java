/*
 * Shows a drop-down month calendar in a popup. The constructor records today's year, month and
 * day, then builds one GridView bound to a CalendarAdapter inside a ViewFlipper. Arrow clicks and
 * horizontal flings both lead to enterNextMonth or enterPrevMonth. These shift the static
 * jumpMonth offset, build a fresh grid and adapter for the new month, animate to it and drop the
 * old grid. The header text is read back from the current adapter, and tapping a day cell within
 * range shows the chosen date in a toast.
 */
package com.brivirel.accountbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.brivirel.accountbook.R;
import com.brivirel.accountbook.adapter.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopCalendar extends PopupWindow implements View.OnClickListener {
    /**
     * Static, so the offset is shared by every PopCalendar; the constructor sets both offsets back
     * to zero so each new popup starts from today's month.
     */
    private static int jumpMonth = 0;      //每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;       //滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

    private View contentView;
    private Context mContext;
    private WindowManager windowManager;
    private GestureDetector gestureDetector = null;  //用作滑动日历body手势识别

    private CalendarAdapter calV = null;     //日历gridview的适配器
    private ViewFlipper flipper = null;      //动画效果
    private GridView gvCalendar = null;       //显示日历

    private TextView currentMonthTv = null;   //显示年月
    private ImageView prevMonthIv = null;  //上月箭头按钮
    private ImageView nextMonthIv = null;  //下月箭头按钮

    /**
     * Today's year, month and day, fixed at construction; every adapter is built from these plus
     * the two offsets.
     */
    private int yearC = 0;
    private int monthC = 0;
    private int dayC = 0;
    private String currentDate = "";

    public PopCalendar(final Activity context) {
        mContext = context;
        windowManager = context.getWindowManager();

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);  //当期日期
        // The pattern has no zero padding, and splitting on "-" yields year, month and day in that
        // order, each parsed to an int.
        yearC = Integer.parseInt(currentDate.split("-")[0]);
        monthC = Integer.parseInt(currentDate.split("-")[1]);
        dayC = Integer.parseInt(currentDate.split("-")[2]);

        jumpMonth = 0;      //每次滑动，增加或减去一个月,默认为0（即显示当前月）
        jumpYear = 0;       //滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.pop_item_calendar, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置外部点击消失
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        currentMonthTv = contentView.findViewById(R.id.currentMonth);
        prevMonthIv = contentView.findViewById(R.id.prevMonth);
        nextMonthIv = contentView.findViewById(R.id.nextMonth);
        setListener();

        // One detector serves every grid built later; each grid's touch listener forwards its
        // events here.
        gestureDetector = new GestureDetector(mContext, new MyGestureListener());

        flipper = contentView.findViewById(R.id.flipper);
        // Clears whatever the layout put in the flipper, so it holds only the grids added in code.
        flipper.removeAllViews();
        calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);

        addGridView();   //添加一个gridView
        gvCalendar.setAdapter(calV);
        flipper.addView(gvCalendar, 0);

        // Must run after calV is assigned, since the header text is taken from the adapter.
        addTextToTopTextView(currentMonthTv);

    }
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // The distance is start x minus end x. A finger moving left by more than 120 pixels
            // (e.g. 400 to 250 gives 150) goes to the next month, and one moving right by more
            // than 120 goes back. Shorter flings are not consumed.
            if (e1.getX() - e2.getX() > 120) {
                //像左滑动
                enterNextMonth();
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                enterPrevMonth();
                return true;
            }

            return false;
        }

    }


    /**
     * 移动到下一月
     */
    private void enterNextMonth() {
        // The new grid replaces gvCalendar before the adapter is built, so setAdapter and addView
        // below act on it. The adapter is made after jumpMonth changes so it receives the new
        // offset.
        addGridView();      //添加一个gridView
        jumpMonth++;        //下一个月

        calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);
        gvCalendar.setAdapter(calV);
        addTextToTopTextView(currentMonthTv);
        // With the old grid at index 0 and the new one at 1, showNext animates to the new grid,
        // and removing index 0 leaves the flipper with a single child again.
        flipper.addView(gvCalendar, 1);
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * 移动到前一月
     */
    private void enterPrevMonth() {
        addGridView();      //添加一个gridView
        jumpMonth--;        //上一个月

        calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);
        gvCalendar.setAdapter(calV);
        addTextToTopTextView(currentMonthTv);
        flipper.addView(gvCalendar, 1);
        // From index 0, showPrevious wraps around to the last child, the new grid at index 1, so
        // the same removal leaves only the new month.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * 添加头部的年份和月份信息
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        // The header is the year, 年, the month, 月 and a tab, taken from whatever adapter calV
        // holds at the time of the call.
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");

        view.setText(textDate);

    }

    /**
     * 添加gridview
     */
    private void addGridView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
    	/* 获取屏幕宽高 */
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // Each call makes a brand-new grid with seven columns and two-pixel gaps; the callers
        // attach it to the flipper.
        gvCalendar = new GridView(mContext);
        gvCalendar.setNumColumns(7);
        gvCalendar.setColumnWidth(40);
        if (screenWidth == 720 && screenHeight == 1280) {
            gvCalendar.setColumnWidth(40);
        }
        gvCalendar.setGravity(Gravity.CENTER_VERTICAL);      //垂直居中
        gvCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT));  //去掉点击时的黄色背景

        gvCalendar.setVerticalSpacing(2);           //垂直间隔
        gvCalendar.setHorizontalSpacing(2);          //水平间隔
        // Forwarding every grid touch to the shared detector is what lets flings over the day
        // cells reach MyGestureListener.
        gvCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将gridview中的触摸事件回传给gestureDetector
                return PopCalendar.this.gestureDetector.onTouchEvent(event);
            }
        });
        gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int startPosition = calV.getStartPosition();
                int endPosition = calV.getEndPosition();
                // Accepts positions from startPosition minus 7 through endPosition minus 7. With
                // start 3 and end 33, positions 0 to 26 show a toast and later cells are ignored.
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    String scheduleDay = calV.getDateByClickItem(position);    //这一天的阳历
                    String scheduleYear = calV.getShowYear();
                    String scheduleMonth = calV.getShowMonth();

                    // The day comes from the tapped cell and the year and month from the adapter,
                    // so the toast reads year-month-day.
                    Toast.makeText(mContext, scheduleYear + "-" + scheduleMonth + "-" + scheduleDay, Toast.LENGTH_SHORT).show();
                }

            }
        });

        gvCalendar.setLayoutParams(params);

    }


    private void setListener() {
        prevMonthIv.setOnClickListener(this);
        nextMonthIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both arrow images reach this through setListener; a click on any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.prevMonth:
                enterPrevMonth();
                break;
            case R.id.nextMonth:
                enterNextMonth();
                break;
        }

    }

    public void showPopupWindow(View view) {
        // Acts as a toggle: a call while the popup is showing dismisses it instead of showing it
        // again.
        if (!this.isShowing()) {
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }
}
