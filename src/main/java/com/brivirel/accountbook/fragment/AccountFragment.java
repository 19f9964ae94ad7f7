/*
 * Lets the user add, edit and filter account records stored with LitePal, on a main page with a
 * short recent list and a second page with a calendar, a category grid and a filtered list. The
 * add buttons open ShouruDialog or ZhichuDialog, save a new AccountRecord and post a MessageEvent,
 * which onMessageCallback receives on the main thread to rebuild both lists. Filters for the
 * second page are kept in the fields accountType, selectDate and recordType: calendar taps set the
 * date and category taps set the type. Both list loaders write the records, recordAdapter and
 * hasAccountRecord fields, so the empty state shown comes from whichever loader ran last. initView
 * registers with EventBus and onDestroy unregisters.
 */
package com.brivirel.accountbook.fragment;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.brivirel.accountbook.MyApplication;
import com.brivirel.accountbook.R;
import com.brivirel.accountbook.adapter.AccountRecordAdapter;
import com.brivirel.accountbook.adapter.CalendarAdapter;
import com.brivirel.accountbook.bean.AccountRecord;
import com.brivirel.accountbook.bean.MessageEvent;
import com.brivirel.accountbook.bean.UseWay;
import com.brivirel.accountbook.core.activity.BaseFragment;
import com.brivirel.accountbook.databinding.FragmentAccountBinding;
import com.brivirel.accountbook.dialog.ShouruDialog;
import com.brivirel.accountbook.dialog.ZhichuDialog;
import com.brivirel.accountbook.utils.DateUtils;
import com.brivirel.accountbook.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * @desc 记账页面
 */
public class AccountFragment extends BaseFragment {
    /**
     * Inflated in setBaseContentView; initView and every later method reach views through it, so
     * it must exist before initView runs.
     */
    private FragmentAccountBinding accountBinding;
    /**
     * Reassigned by both getData and initAdapterDetail, so it holds whichever list was loaded
     * last.
     */
    private List<AccountRecord> records = new ArrayList<>();
    private AccountRecordAdapter recordAdapter;
    /**
     * Pushed into the binding by both loaders; the last loader to run decides which empty state
     * the layout shows.
     */
    private boolean hasAccountRecord;//是否有账单记录
    /**
     * Set to the tapped UseWay in the category grid's click handler.
     */
    private UseWay selectRecord;//选择的记账类型
    /**
     * Drives the detail query and which category list initCategory shows; the click branches set
     * it to 1 or 2.
     */
    private int accountType;//账单类型 1：支出，2：收入
    /**
     * Day picked on the calendar, built as year-month-day from the adapter's strings; null or
     * empty means no date filter in initAdapterDetail.
     */
    private String selectDate;
    /**
     * Name of the category tapped in the grid; null or empty means no category filter.
     */
    private String recordType;

    /**
     * One handler for all listed ids: it either opens an add dialog, moves between the two pages
     * and panels, or resets the filter fields and reloads the detail list.
     */
    @OnClick({R.id.iv_shouru, R.id.iv_zhichu, R.id.all_shouru, R.id.all_zhichu, R.id.account_reset, R.id.prevMonth,
            R.id.nextMonth, R.id.gengduo_iv, R.id.account_query, R.id.tv_date_right, R.id.tv_category_left, R.id.fanhui_iv,
            R.id.tv_date_left, R.id.tv_category_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_shouru:
                // A null record makes the dialog a blank add form, unlike the item-tap path in
                // initAdapter, which passes the existing record for editing.
                ShouruDialog shouruDialog = new ShouruDialog(null);
                shouruDialog.setOnButtonClickListener(new ShouruDialog.OnButtonClickListener() {
                    @Override
                    public void onCreate(Integer accountType, String recordTime, String amount, String recordType, String remark) {
                        AccountRecord record = new AccountRecord();
                        record.setAccountType(accountType);
                        record.setRecordTime(recordTime);
                        record.setRecordDate(DateUtils.string2string(recordTime, "yyyy-M-dd"));
                        record.setRecordDateYM(DateUtils.string2string(recordTime, "yyyy-M"));
                        record.setRecordDateM(DateUtils.string2string(recordTime, "M"));
                        record.setRecordDateY(DateUtils.string2string(recordTime, "yyyy"));
                        record.setAmount(amount);
                        record.setRecordType(recordType);
                        record.setCreateTime(new Date());
                        record.setRemark(remark);
                        // Same key and default 1 as getAccountId, so the new record matches the
                        // accountId filter both loaders use.
                        int account_id = SharedPreferencesUtils.getInt(getContext(), "account_id", 1);
                        record.setAccountId(account_id);
                        // The save comes before the post, so onMessageCallback reloads lists that
                        // already contain the row; the initAdapter call after it rebuilds the
                        // recent list once more.
                        record.save();
                        // 发布消息
                        EventBus.getDefault().post(new MessageEvent(account_id));
                        initAdapter();
                        shouruDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        shouruDialog.dismiss();
                    }
                });
                shouruDialog.show(getFragmentManager(), "shouruDialog");
                break;
            case R.id.iv_zhichu:
                // Same steps as the iv_shouru branch, through ZhichuDialog instead.
                ZhichuDialog zhichuDialog = new ZhichuDialog(null);
                zhichuDialog.setOnButtonClickListener(new ZhichuDialog.OnButtonClickListener() {
                    @Override
                    public void onCreate(Integer accountType, String recordTime, String amount, String recordType, String remark) {
                        AccountRecord record = new AccountRecord();
                        record.setAccountType(accountType);
                        record.setRecordTime(recordTime);
                        record.setRecordDate(DateUtils.string2string(recordTime, "yyyy-M-dd"));
                        record.setRecordDateYM(DateUtils.string2string(recordTime, "yyyy-M"));
                        record.setRecordDateM(DateUtils.string2string(recordTime, "M"));
                        record.setRecordDateY(DateUtils.string2string(recordTime, "yyyy"));
                        record.setAmount(amount);
                        record.setRecordType(recordType);
                        record.setCreateTime(new Date());
                        record.setRemark(remark);
                        int account_id = SharedPreferencesUtils.getInt(getContext(), "account_id", 1);
                        record.setAccountId(account_id);
                        record.save();
                        EventBus.getDefault().post(new MessageEvent(account_id));
                        initAdapter();
                        zhichuDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        zhichuDialog.dismiss();
                    }
                });
                zhichuDialog.show(getFragmentManager(), "zhichuDialog");
                break;
            // Switches the detail page to type 2: swaps the two icons, resets the calendar to the
            // current month, reloads the type 2 categories with none selected, resets label
            // colours and clears both filters before reloading.
            case R.id.all_shouru:
                accountBinding.allShouru.setImageResource(R.mipmap.shouru001_open);
                accountBinding.allZhichu.setImageResource(R.mipmap.zhichu001_close);
                initDate();
                initCategory(2);
                accountBinding.tvDateLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvDateRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountType = 2;
                selectDate = "";
                recordType = "";
                initAdapterDetail();
                break;
            // Mirror of all_shouru for type 1.
            case R.id.all_zhichu:
                accountBinding.allShouru.setImageResource(R.mipmap.shouru001_close);
                accountBinding.allZhichu.setImageResource(R.mipmap.zhichu001_open);
                initDate();
                initCategory(1);
                accountBinding.tvDateLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvDateRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountType = 1;
                selectDate = "";
                recordType = "";
                initAdapterDetail();
                break;
            // Restores the query button and filter panel and clears date and category but keeps
            // the current accountType, so the reload lists every record of that type.
            case R.id.account_reset:
                accountBinding.accountQuery.setVisibility(View.VISIBLE);
                accountBinding.accountReset.setVisibility(View.GONE);
                accountBinding.llWucan.setVisibility(View.GONE);
                accountBinding.llYoucan.setVisibility(View.VISIBLE);
                initDate();
                initCategory(accountType);
                accountBinding.tvDateLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvDateRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                selectDate = "";
                recordType = "";
                initAdapterDetail();
                break;
            // Arrow taps take the same paths as a fling on the calendar.
            case R.id.prevMonth:
                enterPrevMonth();
                break;
            case R.id.nextMonth:
                enterNextMonth();
                break;
            // Opens the detail page at type 2 with no date or category filter, resetting calendar
            // and category grid first.
            case R.id.gengduo_iv:
                accountBinding.llCurr.setVisibility(View.GONE);
                accountBinding.gengduoLl.setVisibility(View.VISIBLE);
                accountType = 2;
                selectDate = "";
                recordType = "";
                accountBinding.allShouru.setImageResource(R.mipmap.shouru001_open);
                accountBinding.allZhichu.setImageResource(R.mipmap.zhichu001_close);
                accountBinding.tvDateLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvDateRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryLeft.setTextColor(getResources().getColor(R.color.ziti_color001));
                accountBinding.tvCategoryRight.setTextColor(getResources().getColor(R.color.ziti_color001));
                initDate();
                initCategory(2);
                initAdapterDetail();
                break;
            // Both a date and a category must be chosen; null or empty in either shows a toast and
            // leaves the page unchanged. On success the filtered list loads and the panel gives
            // way to the reset button.
            case R.id.account_query:
                if (selectDate == null || "".equals(selectDate)) {
                    ToastUtils.showShort("选择日期不能为空");
                } else if (recordType == null || "".equals(recordType)) {
                    ToastUtils.showShort("选择分类不能为空");
                } else {
                    initAdapterDetail();
                    accountBinding.accountQuery.setVisibility(View.GONE);
                    accountBinding.accountReset.setVisibility(View.VISIBLE);
                    accountBinding.llWucan.setVisibility(View.VISIBLE);
                    accountBinding.llYoucan.setVisibility(View.GONE);
                }
                break;
            // Shows llLeft and hides llRight; tv_category_left does the reverse.
            case R.id.tv_date_right:
                accountBinding.llLeft.setVisibility(View.VISIBLE);
                accountBinding.llRight.setVisibility(View.GONE);
                break;
            case R.id.tv_category_left:
                accountBinding.llLeft.setVisibility(View.GONE);
                accountBinding.llRight.setVisibility(View.VISIBLE);
                break;
            // Returns to the main page.
            case R.id.fanhui_iv:
                accountBinding.llCurr.setVisibility(View.VISIBLE);
                accountBinding.gengduoLl.setVisibility(View.GONE);
                // The recent list sets the shared empty-state flag again for the main page.
                initAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for every posted MessageEvent. initAdapterDetail runs last, so
     * hasAccountRecord ends up reflecting the detail query rather than the recent list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCallback(MessageEvent messageEvent) {
        initAdapter();
        initAdapterDetail();
    }

    /**
     * calendar
     */
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    private GestureDetector gestureDetector = null;
    private GridView gvCalendar = null;
    private CalendarAdapter calV = null;
    /**
     * Static, so the offset is shared by all instances of this fragment; CalendarAdapter gets it
     * as the month distance from today. Two flings to the left from a fresh initDate leave it at
     * 2.
     */
    private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
    /**
     * Only ever set to 0 in initDate; month steps go through jumpMonth alone.
     */
    private static int jumpYear = 0; // 默认为0(即当前年)
    /**
     * yearC, monthC and dayC hold today's date as parsed in initDate and are the base every
     * CalendarAdapter is built from.
     */
    private int yearC = 0;
    private int monthC = 0;
    private int dayC = 0;
    private String currentDate = "";

    @BindView(R.id.currentMonth)
    TextView currentMonth;
    @BindView(R.id.prevMonth)
    ImageView prevMonth;
    @BindView(R.id.nextMonth)
    ImageView nextMonth;

    private Integer prvPosition;

    /**
     * Registers with EventBus before anything loads, fills the recent list, then sets type 2 for
     * the category grid and builds the calendar. initAdapter does not read accountType, so setting
     * it afterwards does not change the recent list.
     */
    @Override
    @Subscribe
    protected void initView() {
        EventBus.getDefault().register(this);//注册Eventbus
        initAdapter();
        accountType = 2;
        initCategory(2);
        initDate();
    }

    /**
     * Rebuilds the main page list from getData with a fresh adapter each call; tapping an item
     * opens the dialog that matches its accountType, prefilled for editing.
     */
    private void initAdapter() {
        records = getData();
        recordAdapter = new AccountRecordAdapter(records);
        accountBinding.lvAccount.setAdapter(recordAdapter);
        accountBinding.lvAccount.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // accountType 1 opens ZhichuDialog and 2 opens ShouruDialog; any other value does
                // nothing.
                AccountRecord accountRecord = (AccountRecord) adapter.getItem(position);
                int id = accountRecord.getId();
                int accountType = accountRecord.getAccountType();
                if (1 == accountType) {
                    ZhichuDialog zhichuDialog = new ZhichuDialog(accountRecord);
                    zhichuDialog.setOnButtonClickListener(new ZhichuDialog.OnButtonClickListener() {
                        @Override
                        public void onCreate(Integer accountType, String recordTime, String amount, String recordType, String remark) {
                            ContentValues contentValues = new ContentValues();
                            // Edits write recordTime back in "yyyy-MM-dd HH:mm:ss" form, with the
                            // split date fields worked out again so the day filter finds the record.
                            contentValues.put("recordTime", DateUtils.string2string(recordTime, "yyyy-MM-dd HH:mm:ss"));
                            contentValues.put("recordDate", DateUtils.string2string(recordTime, "yyyy-M-dd"));
                            contentValues.put("recordDateYM", DateUtils.string2string(recordTime, "yyyy-M"));
                            contentValues.put("recordDateM", DateUtils.string2string(recordTime, "M"));
                            contentValues.put("recordDateY", DateUtils.string2string(recordTime, "yyyy"));
                            contentValues.put("amount", amount);
                            contentValues.put("recordType", recordType);
                            contentValues.put("remark", remark);
                            // Updates only the listed columns of the row with this id, so
                            // accountType, accountId and createTime keep their values. No
                            // MessageEvent is posted here, so only the recent list is rebuilt.
                            LitePal.update(AccountRecord.class, contentValues, id);
                            initAdapter();
                            zhichuDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            zhichuDialog.dismiss();
                        }
                    });
                    zhichuDialog.show(getFragmentManager(), "zhichuDialog");
                } else if (2 == accountType) {
                    ShouruDialog shouruDialog = new ShouruDialog(accountRecord);
                    shouruDialog.setOnButtonClickListener(new ShouruDialog.OnButtonClickListener() {
                        @Override
                        public void onCreate(Integer accountType, String recordTime, String amount, String recordType, String remark) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("recordTime", DateUtils.string2string(recordTime, "yyyy-MM-dd HH:mm:ss"));
                            contentValues.put("recordDate", DateUtils.string2string(recordTime, "yyyy-M-dd"));
                            contentValues.put("recordDateYM", DateUtils.string2string(recordTime, "yyyy-M"));
                            contentValues.put("recordDateM", DateUtils.string2string(recordTime, "M"));
                            contentValues.put("recordDateY", DateUtils.string2string(recordTime, "yyyy"));
                            contentValues.put("amount", amount);
                            contentValues.put("recordType", recordType);
                            contentValues.put("remark", remark);
                            LitePal.update(AccountRecord.class, contentValues, id);
                            initAdapter();
                            shouruDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            shouruDialog.dismiss();
                        }
                    });
                    shouruDialog.show(getFragmentManager(), "shouruDialog");
                }
            }
        });
    }

    /**
     * Builds the where clause from accountId and accountType and appends the date and category
     * filters only when they are non-empty. With account 1, type 2 and only a category chosen it
     * reads accountId=1 and accountType=2 and recordType='name'. Results come newest first by
     * createTime into a fresh adapter on lvAccountAll.
     */
    public void initAdapterDetail() {
        String condition = "accountId=" + getAccountId() + " and accountType=" + accountType;
        if (selectDate != null && !"".equals(selectDate)) {
            condition += " and recordDate= '" + selectDate + "' ";
        }
        if (recordType != null && !"".equals(recordType)) {
            condition += " and recordType='" + recordType + "'";
        }
        records = LitePal.where(condition).order("createTime desc").find(AccountRecord.class);
        // A null or empty result sets the flag false, and the binding shows the empty state.
        if (null != records && !(records.size() == 0)) {
            hasAccountRecord = true;
        } else {
            hasAccountRecord = false;
        }
        accountBinding.setHasAccountRecord(hasAccountRecord);
        recordAdapter = new AccountRecordAdapter(records);
        accountBinding.lvAccountAll.setAdapter(recordAdapter);
        accountBinding.lvAccountAll.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Formats today with "yyyy-M-d" and splits on "-", so month and day parse without leading
     * zeros, giving for example monthC 3 and dayC 5. It then resets both jump offsets, creates the
     * gesture detector that the grid's touch listener calls, clears the flipper and puts a single
     * grid at index 0.
     */
    private void initDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        currentDate = simpleDateFormat.format(date);
        yearC = Integer.parseInt(currentDate.split("-")[0]);
        monthC = Integer.parseInt(currentDate.split("-")[1]);
        dayC = Integer.parseInt(currentDate.split("-")[2]);
        jumpMonth = 0;
        jumpYear = 0;
        gestureDetector = new GestureDetector(getContext(), new MyGestureListener());
        flipper.removeAllViews();
        calV = new CalendarAdapter(getContext(), getContext().getResources(), jumpMonth, jumpYear, yearC,
                monthC, dayC);
        addGridView();
        gvCalendar.setAdapter(calV);
        flipper.addView(gvCalendar, 0);
        // calV must be assigned before this call, since the header text is read from it.
        addTextToTopTextView(currentMonth);
    }

    /**
     * Loads the three newest records of the current account by createTime and sets the empty-state
     * flag from the result.
     */
    private List<AccountRecord> getData() {
        records = LitePal.where("accountId=" + getAccountId()).order("createTime desc").limit(3).find(AccountRecord.class);
        if (null != records && !(records.size() == 0)) {
            hasAccountRecord = true;
        } else {
            hasAccountRecord = false;
        }
        accountBinding.setHasAccountRecord(hasAccountRecord);
        return records;
    }

    /**
     * Account id from shared preferences under "account_id", falling back to 1 when unset.
     */
    private int getAccountId() {
        return SharedPreferencesUtils.getInt(getContext(), "account_id", 1);
    }

    /**
     * The binding is not attached to the container here; the returned root view is what the base
     * fragment gets.
     */
    @Override
    protected View setBaseContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        accountBinding = FragmentAccountBinding.inflate(inflater, viewGroup, false);
        return accountBinding.getRoot();
    }

    /**
     * Turns a horizontal fling of more than 120 pixels into a month change and ignores velocity.
     * With e1 at x 400 and e2 at x 250 the difference is 150, so the next month shows; a swipe the
     * other way gives -150 and the previous month.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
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
     * 进入上个月
     */
    private void enterPrevMonth() {
        addGridView(); // 添加一个gridView
        jumpMonth--; // 上一个月
        calV = new CalendarAdapter(getContext(), getContext().getResources(), jumpMonth, jumpYear, yearC,
                monthC, dayC);
        gvCalendar.setAdapter(calV);
        addTextToTopTextView(currentMonth); // 移动到上一月后，将当月显示在头部
        flipper.addView(gvCalendar, 1);
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * Same sequence as enterPrevMonth with jumpMonth plus one and showNext.
     */
    private void enterNextMonth() {
        addGridView(); // 添加一个gridView
        jumpMonth++; // 下一个月
        calV = new CalendarAdapter(getContext(), getContext().getResources(), jumpMonth, jumpYear, yearC,
                monthC, dayC);
        gvCalendar.setAdapter(calV);
        addTextToTopTextView(currentMonth); // 移动到下一月后，将当月显示在头部
        flipper.addView(gvCalendar, 1);
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * Creates a fresh seven-column grid and stores it in gvCalendar, so callers must set its
     * adapter and add it to the flipper afterwards.
     */
    private void addGridView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gvCalendar = new GridView(getContext());
        gvCalendar.setNumColumns(7);
        gvCalendar.setColumnWidth(30);
        gvCalendar.setGravity(Gravity.CENTER_VERTICAL);// 每个item居中
        gvCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除默认选中颜色
        gvCalendar.setVerticalSpacing(2);// 垂直间隔
        gvCalendar.setHorizontalSpacing(2); // 水平间隔
        // Touches on the grid go to the gesture detector so a fling changes month.
        gvCalendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // gestureDetector is created in initDate, which runs before any grid from here can
                // receive touches.
                return gestureDetector.onTouchEvent(event);
            }
        });

        gvCalendar
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // 点击任何一个item，得到这个item的日期(排除点击的是周日到周六(点击不响应))
                        int startPosition = calV.getStartPosition();
                        int endPosition = calV.getEndPosition();
                        // Accepts positions between startPosition minus 7 and endPosition minus 7.
                        // With startPosition 10 and endPosition 40, taps at positions 3 through 33
                        // set a date and the rest show a toast.
                        if (startPosition <= position + 7 && position <= endPosition - 7) {
                            String scheduleDay = calV.getDateByClickItem(position);//这一天的阳历
                            String scheduleYear = calV.getShowYear();
                            String scheduleMonth = calV.getShowMonth();
                            // The year and month come from what the adapter currently shows, so
                            // the date follows any month change made by flings or arrows.
                            selectDate = scheduleYear + "-" + scheduleMonth + "-" + scheduleDay;
                            //完成
                            accountBinding.accountQuery.setText("完成");
                            setColor(parent, view);
                        } else {
                            Toast.makeText(getContext(), "请选择正确的年月", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        gvCalendar.setLayoutParams(params);

    }

    /**
     * Whitens every child, then marks the tapped cell and colours the date labels to show a date
     * is chosen; the reset branches in click set those labels back.
     */
    private void setColor(AdapterView<?> adapterView, View v) {
        for (int i = 0; i < adapterView.getCount(); i++) {
            adapterView.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
        v.setBackgroundResource(R.drawable.date_bg);
        accountBinding.tvDateLeft.setTextColor(getResources().getColor(R.color.ziti_color));
        accountBinding.tvDateRight.setTextColor(getResources().getColor(R.color.ziti_color));
    }


    /**
     * Header reads the shown year, the 年 mark, the shown month, the 月 mark and a tab, all taken
     * from calV.
     */
    public void addTextToTopTextView(TextView view) {
        view.setText(new StringBuffer().append(calV.getShowYear()).append("年")
                .append(calV.getShowMonth()).append("月").append("\t"));
    }

    /**
     * Picks the list from MyApplication, type 1 for one list and any other value for the other. It
     * clears every item's selected flag on those shared objects, then binds a new four-column grid
     * whose icons follow each item's flag.
     */
    private void initCategory(int accountType) {
        List<UseWay> useWayList;
        if (accountType == 1) {
            useWayList = MyApplication.getZhichuUseWayList();
        } else {
            useWayList = MyApplication.getShouruUseWayList();
        }
        for (UseWay useWay : useWayList) {
            useWay.setSelected(false);
        }
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<UseWay>(getActivity(), R.layout.item_use_way, useWayList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, UseWay item, int position) {
                ImageView iv_use_way = helper.getView(R.id.iv_use_way);
                if (item.isSelected()) {
                    iv_use_way.setImageResource(item.getResourceSelect());
                } else {
                    iv_use_way.setImageResource(item.getResourceUnSelect());
                }
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                // Marks the tapped item, records its name as the category filter and unselects all
                // others, so at most one stays selected. notifyDataSetChanged redraws the icons
                // from the flags.
                final UseWay useWay = useWayList.get(position);
                useWay.setSelected(true);
                selectRecord = useWay;
                //已选择
                recordType = useWay.getName();
                int size = useWayList.size();
                for (int i = 0; i < size; i++) {
                    UseWay way = useWayList.get(i);
                    if (i != position) {
                        way.setSelected(false);
                    }

                }
                accountBinding.tvCategoryLeft.setTextColor(getResources().getColor(R.color.ziti_color));
                accountBinding.tvCategoryRight.setTextColor(getResources().getColor(R.color.ziti_color));
                accountBinding.accountQuery.setText("完成");
                adapter.notifyDataSetChanged();
            }
        });
        accountBinding.rcyWay.setLayoutManager(new GridLayoutManager(getContext(), 4));
        accountBinding.rcyWay.setAdapter(adapter);
    }

    /**
     * Pairs with the registration in initView, so no events reach the fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
