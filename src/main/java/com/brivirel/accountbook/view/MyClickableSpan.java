/*
 * Turns a tapped span of text into a WebviewActivity launch. The span's title is passed on as the
 * "title" extra, and when it matches one of the two agreement labels, the page address is chosen
 * from string resources by the app-wide channel value MyApplication.sChannel.
 */
package com.brivirel.accountbook.view;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.brivirel.accountbook.MyApplication;
import com.brivirel.accountbook.R;
import com.brivirel.accountbook.activity.WebviewActivity;

/**
 * A {@link ClickableSpan} that opens the channel-specific user agreement or privacy policy page.
 */
public class MyClickableSpan extends ClickableSpan {
    /**
     * Builds the intent, resolves the url strings and starts the page.
     */
    private Context context;
    /**
     * Shown label of the span; it decides which page opens and is also forwarded as the page
     * title.
     */
    private String title;

    public MyClickableSpan(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        // The title must equal the label exactly; equals is called on the constant, so a null
        // title skips both page branches.
        if ("用户协议".equals(title)) {
            // Channel comparisons call equals on sChannel, so it has to be non-null here. A
            // channel matching none of the names adds no url extra, yet the page is still started
            // below.
            if (MyApplication.sChannel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.vivo_user_html));
            } else if (MyApplication.sChannel.equals("ysdk")) {
                intent.putExtra("url", context.getString(R.string.yyb_user_html));
            } else if (MyApplication.sChannel.equals("huawei")) {
                intent.putExtra("url", context.getString(R.string.huawei_user_html));
            } else if (MyApplication.sChannel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.vivo_user_html));
            } else if (MyApplication.sChannel.equals("oppo")) {
                intent.putExtra("url", context.getString(R.string.oppo_user_html));
            }

            context.startActivity(intent);
        } else if ("隐私政策".equals(title)) {
            if (MyApplication.sChannel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.vivo_privacy_html));
            } else if (MyApplication.sChannel.equals("ysdk")) {
                intent.putExtra("url", context.getString(R.string.yyb_privacy_html));
            } else if (MyApplication.sChannel.equals("huawei")) {
                intent.putExtra("url", context.getString(R.string.huawei_privacy_html));
            } else if (MyApplication.sChannel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.vivo_privacy_html));
            } else if (MyApplication.sChannel.equals("oppo")) {
                intent.putExtra("url", context.getString(R.string.oppo_privacy_html));
            }
            context.startActivity(intent);
        } else {
            // Titles matching neither label only log and open nothing.
            Log.i("tag", title);
        }


    }

}
