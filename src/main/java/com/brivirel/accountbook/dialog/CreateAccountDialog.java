/*
 * Dialog for entering a new account book's name and remark. Create rejects an empty name, then
 * asks LitePal how many Account rows already have that accountName and rejects a duplicate;
 * otherwise it passes the name and remark to the listener. If setOnButtonClickListener was called,
 * neither button closes the dialog, so the listener has to; with no listener, both buttons just
 * dismiss. onStart makes the window background transparent.
 */
package com.brivirel.accountbook.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivirel.accountbook.R;
import com.brivirel.accountbook.bean.Account;

import org.litepal.LitePal;

public class CreateAccountDialog extends DialogFragment {
    private View mRootView;
    private EditText accName;
    private EditText accRemark;
    private ImageView createBtn;
    private ImageView cancelBtn;
    private OnButtonClickListener mOnButtonClickListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_create_account, container, false);
        accName = mRootView.findViewById(R.id.account_name_et);
        accRemark = mRootView.findViewById(R.id.account_remark_et);
        createBtn = mRootView.findViewById(R.id.create_btn);
        cancelBtn = mRootView.findViewById(R.id.cancel_btn);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountName = accName.getText().toString();
                // getText().toString() gives text, so in practice this is an empty-string test; a
                // name of only spaces passes.
                if (accountName == null || "".equals(accountName)){
                    Toast.makeText(getContext(),"账本名称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact-match query on the name column; any count above zero blocks creation.
                int count = LitePal.where("accountName=?", accountName).count(Account.class);
                if (count > 0){
                    Toast.makeText(getContext(),"已存在该账本名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The remark is not validated and may be empty.
                String accountRemark = accRemark.getText().toString();
                if (mOnButtonClickListener != null) {
                    // The dialog stays open here; the listener decides whether to dismiss it.
                    mOnButtonClickListener.onCreate(accountName,accountRemark);
                }else {
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are cleared before the cancel is handed off.
                accName.setText("");
                accRemark.setText("");
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCancel();
                }else {
                    dismiss();
                }
            }
        });
        return mRootView;
    }

    //供外部调用的方法
    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.mOnButtonClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
    }

    //创建接口，供外部继承
    public interface OnButtonClickListener{
        /**
         * onCreate receives only a name that passed both checks; onCancel comes after the fields
         * are cleared.
         */
        public abstract void onCreate(String name,String remark);
        public abstract void onCancel();
    }
}
