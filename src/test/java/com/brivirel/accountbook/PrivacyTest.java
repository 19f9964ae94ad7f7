/*
 * Tests the privacy consent dialog that MainActivity shows when it starts without the stored
 * consent flag that TestSupport.start writes. Agreeing dismisses the dialog and keeps it away on
 * later starts, while disagreeing finishes the activity. The dialog's two links open
 * WebviewActivity with a title and a URL chosen by MyApplication.sChannel.
 */
package com.brivirel.accountbook;

import static com.brivirel.accountbook.TestSupport.click;
import static com.brivirel.accountbook.TestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivirel.accountbook.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * Unlike TestSupport.start, this stores no consent, so the dialog appears.
     */
    private static MainActivity firstStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void consentIsAskedUntilAgreed() {
        MainActivity activity = firstStart();
        DialogFragment privacy = dialog(activity, "privacyDialog");
        assertTrue(privacy.getDialog().isShowing());
        // Not cancelable, so pressing back or tapping outside doesn't dismiss it.
        assertFalse(privacy.isCancelable());
        click(privacy.getView(), R.id.privacy_agree);
        assertNull(dialog(activity, "privacyDialog"));
        assertFalse(activity.isFinishing());
        // The consent is now stored, so a second start in the same test shows no dialog.
        assertNull(dialog(firstStart(), "privacyDialog"));
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity activity = firstStart();
        click(dialog(activity, "privacyDialog").getView(), R.id.privacy_disagree);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheChannelsPages() {
        MyApplication.sChannel = "vivo";
        MainActivity activity = firstStart();
        TextView text = dialog(activity, "privacyDialog").getView().findViewById(R.id.privacy_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // The second span is the user agreement; its URL comes from the channel's string resource.
        links[1].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", intent.getStringExtra("title"));
        assertEquals(activity.getString(R.string.vivo_user_html), intent.getStringExtra("url"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("用户协议", page.getTitle().toString());
        WebView webView = TestSupport.find(page.getWindow().getDecorView(), WebView.class);
        // WebviewActivity takes the extra title as its own and loads a page in its WebView, read
        // here through the WebView shadow.
        assertEquals("file:///android_asset/user.html", shadowOf(webView).getLastLoadedUrl());

        // The channel is read when a link is tapped, not when the dialog is built: changing it now
        // switches the first link to the ysdk privacy URL.
        MyApplication.sChannel = "ysdk";
        links[0].onClick(text);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertEquals(activity.getString(R.string.yyb_privacy_html), intent.getStringExtra("url"));

        MyApplication.sChannel = "other";
        links[0].onClick(text);
        intent = shadowOf(activity).getNextStartedActivity();
        // An unrecognised channel puts no url extra in the intent, and the page then loads
        // nothing.
        assertNull(intent.getStringExtra("url"));
        page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertNull(shadowOf(TestSupport.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}
