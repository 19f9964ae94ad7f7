/*
 * Consent dialog that shows the R.string.privacy text with its two bracketed titles, 《隐私政策》 and
 * 《用户协议》, turned into clickable, colored spans, plus Agree and Disagree buttons. Each button is
 * forwarded to the listener if one is set; otherwise it just dismisses. setCancelable(false)
 * blocks back-press and outside-touch dismissal, so the user must pick a button. onStart makes the
 * window background transparent.
 */
package com.brivirel.accountbook.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivirel.accountbook.R;
import com.brivirel.accountbook.view.MyClickableSpan;

public class PrivacyDialog extends DialogFragment {

    private View mRootView;
    private OnButtonClickListener mOnButtonClickListener;
    private TextView mTextView;
    private TextView mDisagree;
    private TextView mAgree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_privacy, container, false);
        mTextView = mRootView.findViewById(R.id.privacy_text);
        mDisagree = mRootView.findViewById(R.id.privacy_disagree);
        mAgree = mRootView.findViewById(R.id.privacy_agree);
        //设置可以点击超链接
        String privacyStr = getString(R.string.privacy);
        // lastIndexOf picks the last occurrence of each bracketed title in the text, so an earlier
        // mention stays plain.
        int startIndex = privacyStr.lastIndexOf("《隐私政策》");
        int endIndex = privacyStr.lastIndexOf("《用户协议》");

        SpannableString spannableString = new SpannableString(privacyStr);
        MyClickableSpan myclick1 = new MyClickableSpan(getContext(),"隐私政策");
        // The span length of 6 covers the whole title with its brackets: 《 plus four characters
        // plus 》. SPAN_INCLUSIVE_EXCLUSIVE only matters if text is inserted, which never happens
        // here.
        spannableString.setSpan(myclick1,startIndex,startIndex+6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置链接颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#f87e62"));
        spannableString.setSpan(colorSpan1,startIndex,startIndex+6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each click span gets the bare title, without its brackets, as its label.
        MyClickableSpan myclick2 = new MyClickableSpan(getContext(),"用户协议");
        spannableString.setSpan(myclick2,endIndex,endIndex+6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置链接颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#f87e62"));
        spannableString.setSpan(colorSpan2,endIndex,endIndex+6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the ClickableSpan ranges would not be sent to them.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可点击

        mTextView.setText(spannableString);
        mDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open; since it cannot be cancelled, the
                // listener must dismiss it.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onDisagree();
                }else {
                    dismiss();
                }
            }
        });
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onAgree();
                }else {
                    dismiss();
                }
            }
        });
        // Back-press and outside touches no longer close the dialog; only the two buttons can end
        // it.
        setCancelable(false);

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
         * onAgree and onDisagree match the two buttons one to one.
         */
        public abstract void onAgree();
        public abstract void onDisagree();
    }
}
