/*
 * Dialog for entering or editing an income record, built with the AccountRecord to prefill or null
 * for a new one. recordTime and recordType are held in fields, set from the record, the date
 * picker or the category popup; the amount and remark are read from their inputs when Confirm is
 * pressed. Confirm checks time, amount and category in that order, then calls the listener with
 * type 2. Categories come from MyApplication.getShouruUseWayList and are shown in a PopupWindow
 * holding a 4-column grid. flag tracks whether that popup is hidden. initCategory must run before
 * the popup is built, because it creates recyclerView.
 */
package com.brivirel.accountbook.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.brivirel.accountbook.MyApplication;
import com.brivirel.accountbook.R;
import com.brivirel.accountbook.bean.AccountRecord;
import com.brivirel.accountbook.bean.UseWay;
import com.brivirel.accountbook.utils.DateUtils;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.util.List;

public class ShouruDialog extends DialogFragment {
    private View mRootView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    /**
     * true means the popup is hidden; the category click toggles it, and every dismissal sets it
     * back to true.
     */
    private Boolean flag = true;//下拉框当前是否处于隐藏状态
    private OnButtonClickListener mOnButtonClickListener;
    private Button queren;
    private Button cancel;
    private TextView datetv;
    private TextView d_shouru_category;
    private EditText d_shouru_amount;
    private EditText d_shouru_remark;

    private String amount;
    private String recordTime;
    private String recordType;
    private AccountRecord record;

    /**
     * A DialogFragment rebuilt by the system after process recreation needs a no-argument
     * constructor.
     */
    public ShouruDialog() {
        // Passing null makes a restored instance behave like a new-record dialog.
        this(null);
    }

    /**
     * Takes the record to edit, or null for a new one.
     */
    public ShouruDialog(AccountRecord record) {
        this.record = record;
    }

    //创建接口，供外部继承
    public interface OnButtonClickListener{
        /**
         * type is the record kind; this dialog always passes 2. time has the form yyyy-MM-dd
         * HH:mm:ss.
         */
        public abstract void  onCreate(Integer type,String time,String amount,String category,String remark);
        public abstract void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_shouru, container, false);
        queren = mRootView.findViewById(R.id.shouru_queren_btn);
        cancel = mRootView.findViewById(R.id.shouru_cancel_btn);
        datetv = mRootView.findViewById(R.id.d_shouru_date_et);
        d_shouru_amount = mRootView.findViewById(R.id.d_shouru_amount);
        d_shouru_remark = mRootView.findViewById(R.id.d_shouru_remark);
        d_shouru_category = mRootView.findViewById(R.id.d_shouru_category);
        // setValues writes into the views, so this must come after the findViewById calls. Copying
        // time and type lets Confirm work without picking them again.
        if (record != null){
            setValues(record);
            recordTime = record.getRecordTime();
            recordType = record.getRecordType();
        }
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    // Checks run only when a listener is set; otherwise Confirm just dismisses.
                    // The first failed check shows a toast and stops.
                    if (recordTime == null){
                        ToastUtils.showShort("收入时间不能为空");
                        return;
                    }
                    amount = d_shouru_amount.getText().toString();
                    // The amount is not parsed here; any non-empty text passes.
                    if (amount == null || "".equals(amount)){
                        ToastUtils.showShort("收入金额不能为空");
                        return;
                    }
                    if (recordType == null || "".equals(recordType)){
                        ToastUtils.showShort("分类不能为空");
                        return;
                    }
                    // The dialog stays open after this call, and the remark may be empty.
                    mOnButtonClickListener.onCreate(2,recordTime,amount,recordType,d_shouru_remark.getText().toString());
                }else {
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCancel();
                }else {
                    dismiss();
                }
            }
        });

        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDatePickerDialog.Builder(getActivity())
                        .setDisplayType(0, 1, 2, 3, 4)
                        .setThemeColor(getResources().getColor(R.color.ziti_color))
                        .showBackNow(false)
                        .setOnChoose("确定", millisecond -> {
                            // The label uses the short MM月dd日 HH:mm form, while the stored
                            // recordTime uses the full form passed to the listener.
                            String item = DateUtils.timeStamp2Date(millisecond,"MM月dd日 HH:mm");
                            recordTime = DateUtils.timeStamp2Date(millisecond,"yyyy-MM-dd HH:mm:ss");
                            datetv.setText(item);
                            // null satisfies the callback's declared return type.
                            return null;
                        })
                        .build().show();
            }
        });
        d_shouru_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint is cleared on touch; returning false still lets the EditText handle the
                // touch for focus and cursor.
                d_shouru_remark.setHint("");
                return false;
            }
        });
        // The 1 selects the shouru list. This also creates recyclerView, which the next line uses
        // as the popup content.
        initCategory(1);
        // The width is a fixed 800 pixels and the height wraps the grid.
        popupWindow = new PopupWindow(recyclerView,800, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Focusable, so a touch outside only closes the popup; every dismissal resets flag.
        popupWindow.setFocusable(true);
        // Outside touches and item clicks both dismiss the popup, so flag stays in step whichever
        // way it closes.
        popupWindow.setOnDismissListener(() -> flag = true);
        d_shouru_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    // The horizontal offset is a quarter of the screen width; for example, 1080 px
                    // gives 270 px.
                    popupWindow.showAsDropDown(d_shouru_category, getResources().getDisplayMetrics().widthPixels / 4, 0, Gravity.CENTER);
                } else {
                    flag = true;
                    popupWindow.dismiss();
                }
            }
        });
        return mRootView;
    }

    //供外部调用的方法
    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.mOnButtonClickListener = listener;
    }
    //供外部调用的方法
    public void setValues(AccountRecord record){
        // This can be called only after onCreateView has found the views. The stored full time is
        // reformatted for display.
        datetv.setText(DateUtils.string2string(record.getRecordTime(),"MM月dd日 HH:mm"));
        d_shouru_amount.setText(record.getAmount());
        d_shouru_category.setText(record.getRecordType());
        d_shouru_remark.setText(record.getRemark());
    }

    private void initCategory(int i) {
        List<UseWay> useWays;
        // Any value other than 1 selects the zhichu list.
        if (i == 1) {
            useWays = MyApplication.getShouruUseWayList();
        }else {
            useWays = MyApplication.getZhichuUseWayList();
        }
        CommonRecyclerAdapter<UseWay> adapter = new CommonRecyclerAdapter<UseWay>(getActivity(), R.layout.item_use_way, useWays) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, UseWay item, int position) {
                ImageView imageView = helper.getView(R.id.iv_use_way);
                // The selected state lives on each UseWay, and the icon shown is its selected or
                // unselected resource.
                if (item.isSelected()){
                    imageView.setImageResource(item.getResourceSelect());
                }else {
                    imageView.setImageResource(item.getResourceUnSelect());
                }
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                UseWay useWay = useWays.get(position);
                // After this the clicked item is the only selected one; the loop below clears
                // every other item.
                useWay.setSelected(true);

                d_shouru_category.setText(useWay.getName());
                // recordType holds the category name, the value Confirm checks and passes on.
                recordType = useWay.getName();

                popupWindow.dismiss();
                flag = true;
                int size = useWays.size();
                for (int i = 0; i < size; i++) {
                    UseWay way = useWays.get(i);
                    if (i != position) {
                        way.setSelected(false);
                    }
                }
                // Redraws every cell so the old selection's icon goes back to unselected.
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView = new RecyclerView(getActivity());
        // The grid has 4 columns; for example, 10 categories fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg));
        recyclerView.setAdapter(adapter);
    }
}
