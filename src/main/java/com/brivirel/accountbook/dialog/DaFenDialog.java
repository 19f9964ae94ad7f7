/*
 * Rating dialog whose only button shows a toast saying the rating was submitted and then closes;
 * no rating value is read or passed on here.
 */
package com.brivirel.accountbook.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brivirel.accountbook.R;

public class DaFenDialog extends DialogFragment{
    private View mRootView;
    private Button btn_dafen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_dafen, container, false);
        btn_dafen = mRootView.findViewById(R.id.btn_dafen);
        btn_dafen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"您已提交打分",Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        return mRootView;
    }
}
