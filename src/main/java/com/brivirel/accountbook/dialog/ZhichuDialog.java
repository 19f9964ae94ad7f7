/*
 * Collects an expense entry (date, amount, category and remark) in a dialog and hands it to a
 * caller-supplied listener, pre-filling the fields when built with an existing AccountRecord. The
 * date picker and the category popup write the shared fields recordTime and recordType, which the
 * confirm handler checks before calling the listener. The flag field and the popup's dismiss
 * listener keep the category popup's visibility in sync with taps on the category label. With no
 * listener set, both buttons only close the dialog.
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

public class ZhichuDialog extends DialogFragment {
    private View mRootView;
    private Button queren;
    private Button cancel;
    private OnButtonClickListener mOnButtonClickListener;
    private TextView datetv;
    private EditText d_zhichu_amount;
    private TextView d_zhichu_category;
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private EditText d_zhichu_remark;
    // true while the category popup is hidden
    private Boolean flag =true;
    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form for the listener, separate from the shorter text shown in
     * datetv.
     */
    private String recordTime;
    private String amount;
    private AccountRecord record;
    private String recordType;
    /**
     * The no-argument form leaves record null, so the dialog opens with empty fields.
     */
    public ZhichuDialog() {
        this(null);
    }

    public ZhichuDialog(AccountRecord record) {
        this.record = record;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_zhichu, container, false);
        queren = mRootView.findViewById(R.id.zhichu_queren_btn);
        cancel = mRootView.findViewById(R.id.zhichu_cancel_btn);
        datetv = mRootView.findViewById(R.id.d_zhichu_date_et);
        d_zhichu_amount = mRootView.findViewById(R.id.d_zhichu_amount);
        d_zhichu_remark = mRootView.findViewById(R.id.d_zhichu_remark);
        d_zhichu_category = mRootView.findViewById(R.id.d_zhichu_category);

        // setValues writes into the views found above, so it must run after they are bound.
        // recordTime and recordType are copied so that an unchanged edited record passes
        // validation without reopening the picker or popup.
        if(this.record != null){
            setValues(record);
            this.recordTime = this.record.getRecordTime();
            this.recordType = this.record.getRecordType();
        }
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a listener set, the dialog stays open after confirming, and closing it is
                // left to the listener.
                if (null != mOnButtonClickListener) {
                    if(recordTime == null){
                        ToastUtils.showShort("支出时间不能为空");
                        return;
                    }
                    // Only an empty string is rejected here; any other text is passed on as the
                    // amount string unchanged.
                    amount = d_zhichu_amount.getText().toString();
                    if(amount == null || "".equals(amount) ){
                        ToastUtils.showShort("支出金额不能为空");
                        return;
                    }
                    if(recordType == null || "".equals(recordType) ){
                        ToastUtils.showShort("分类不能为空");
                        return;
                    }
                    // The type argument is always 1 from this dialog; the remark may be empty.
                    mOnButtonClickListener.onCreate(1,recordTime,amount,recordType,d_zhichu_remark.getText().toString());
                } else {
                    dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnButtonClickListener) {
                    mOnButtonClickListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });

        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Display types 0 to 4 are passed to the picker library; the chosen milliseconds
                // are formatted twice, once for display and once for storage.
                new CardDatePickerDialog.Builder(getActivity())
                        .setDisplayType(0, 1, 2, 3, 4)
                        .setThemeColor(getResources().getColor(R.color.ziti_color))
                        .showBackNow(false)
                        .setOnChoose("确定", millisecond -> {
                            String dateTime = DateUtils.timeStamp2Date(millisecond, "MM月dd日 HH:mm");
                            recordTime = DateUtils.timeStamp2Date(millisecond, "yyyy-MM-dd HH:mm:ss");
                            datetv.setText(dateTime);
                            return null;
                        })
                        .build().show();
            }
        });
        d_zhichu_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Clearing the hint on the first touch and returning false lets the EditText still
                // handle the touch and gain focus.
                d_zhichu_remark.setHint("");
                return false;
            }
        });

        // Passing 2 selects the expense list; it must run before the PopupWindow is built because
        // it creates recyclerView.
        initCategory(2);
        // The popup is 800 pixels wide and as tall as the grid needs.
        popupWindow = new PopupWindow(recyclerView, 800,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so a touch outside only closes the popup; every dismissal resets flag.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> flag = true);
        d_zhichu_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If flag is true the popup is shown, otherwise a second tap on the label hides
                // it.
                if(flag){
                    flag = false;
                    // The x offset is a quarter of the screen width, for example 270 pixels on a
                    // 1080-pixel-wide screen.
                    popupWindow.showAsDropDown(d_zhichu_category, getResources().getDisplayMetrics().widthPixels / 4, 0, Gravity.CENTER);
                }else {
                    flag = true;
                    popupWindow.dismiss();
                }


            }
        });

        return mRootView;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onCreate(Integer type, String recordTime,String amount, String recordType,String remark);
        void onCancel();
    }

    /**
     * Fills the four views from the record; the stored time string is reformatted to month, day
     * and time for display.
     */
    public void setValues(AccountRecord record){
        datetv.setText(DateUtils.string2string(record.getRecordTime(),"MM月dd日 HH:mm"));
        d_zhichu_amount.setText(record.getAmount());
        d_zhichu_category.setText(record.getRecordType());
        d_zhichu_remark.setText(record.getRemark());
    }

    /**
     * Any type other than 1 loads the expense categories; the grid is created here and later
     * handed to the popup.
     */
    private void initCategory(int type) {
        final List<UseWay> list;
        if (type == 1) {
            list = MyApplication.getShouruUseWayList();
        } else {
            list = MyApplication.getZhichuUseWayList();
        }
        CommonRecyclerAdapter<UseWay> adapter = new CommonRecyclerAdapter<UseWay>(getActivity(), R.layout.item_use_way, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, UseWay item, int position) {
                ImageView iv = helper.getView(R.id.iv_use_way);
                // Each cell shows the selected or unselected image according to the item's own
                // flag.
                if (item.isSelected()) {
                    iv.setImageResource(item.getResourceSelect());
                } else {
                    iv.setImageResource(item.getResourceUnSelect());
                }
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // position indexes the same list the adapter shows, so the tapped item is found
                // directly.
                UseWay useWay = list.get(position);
                useWay.setSelected(true);
                d_zhichu_category.setText(useWay.getName());
                recordType = useWay.getName();
                // Dismissing also fires the dismiss listener, which sets flag to true as well.
                popupWindow.dismiss();
                flag = true;
                // Keeps exactly one item selected: tapping position 2 of five leaves index 2 true
                // and clears indices 0, 1, 3 and 4.
                for (int i = 0, size = list.size(); i < size; i++) {
                    UseWay way = list.get(i);
                    if (i != position) {
                        way.setSelected(false);
                    }
                }
                // A full refresh redraws every cell, so the previously selected icon switches back
                // to its unselected image.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView = new RecyclerView(getActivity());
        // The grid has four columns, so categories wrap into rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg));
        recyclerView.setAdapter(adapter);
    }

}
