package com.brivirel.accountbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.bean.AccountRecord;
import com.brivirel.accountbook.utils.DateUtils;
import com.brivirel.accountbook.utils.SharedPreferencesUtils;

import java.time.Duration;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way its launcher does and reads what it shows.
 */
public class TestSupport {

    /**
     * Starts MainActivity with the privacy consent already given.
     */
    public static MainActivity start() {
        return startController().get();
    }

    public static ActivityController<MainActivity> startController() {
        // The consent flag must be stored before the activity is built, or the privacy dialog
        // opens over the page.
        SharedPreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "privacy_agree", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted during setup, so tests see the finished page.
        idle();
        return controller;
    }

    /**
     * The empty-state text 暂无账单记录, which has no id: the third child of the page's root.
     */
    public static View emptyState(FragmentActivity activity) {
        // This depends on the layout order: moving the text breaks every empty-state check.
        return ((ViewGroup) activity.findViewById(R.id.ll_curr).getParent()).getChildAt(2);
    }

    /**
     * Saves a record of account 1 as the app's own save does; createTime orders the lists.
     */
    public static void record(int accountType, String recordTime, String amount, String recordType, long createTime) {
        AccountRecord record = new AccountRecord();
        record.setAccountType(accountType);
        record.setRecordTime(recordTime);
        // "2026-03-05 10:00:00" gives "2026-3-05". Of the date columns, only recordDate is filled
        // here.
        record.setRecordDate(DateUtils.string2string(recordTime, "yyyy-M-dd"));
        record.setAmount(amount);
        record.setRecordType(recordType);
        record.setCreateTime(new Date(createTime));
        record.setAccountId(1);
        record.save();
    }

    /**
     * Runs what the main thread has queued, data binding's next frame included.
     */
    public static void idle() {
        // idleFor also moves the clock, so work posted with a short delay runs. Running only what
        // is due now would skip it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The text of the newest toast, shown by Toast or by utilcode's ToastUtils.
     */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast given a view instead of text has no text in the shadow, so the text is read from
        // the view's message TextView.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fills ShouruDialog or ZhichuDialog ("shouru" or "zhichu"): the time through its picker
     * (minute-exact, "yyyy-MM-dd HH:mm"), the amount, the category at that place of the popup grid
     * (none for -1), then taps 确定.
     */
    public static void fill(DialogFragment dialog, String type, String time, String amount, int category) {
        View view = dialog.getView();
        if (time != null) {
            click(view, id("d_" + type + "_date_et"));
            Dialog picker = ShadowDialog.getLatestDialog();
            DatePicker datePicker = find(picker.getWindow().getDecorView(), DatePicker.class);
            TimePicker timePicker = find(picker.getWindow().getDecorView(), TimePicker.class);
            // Splits on '-', ' ' and ':'. "2026-03-05 14:05" gives 2026, 03, 05, 14, 05.
            String[] parts = time.split("[- :]");
            // DatePicker months are 0-based.
            datePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            timePicker.setHour(Integer.parseInt(parts[3]));
            timePicker.setMinute(Integer.parseInt(parts[4]));
            ViewGroup content = (ViewGroup) datePicker.getParent();
            // This relies on the confirm button being the last child beside the date picker.
            content.getChildAt(content.getChildCount() - 1).performClick();
        }
        if (amount != null) {
            ((EditText) view.findViewById(id("d_" + type + "_amount"))).setText(amount);
        }
        if (category >= 0) {
            click(view, id("d_" + type + "_category"));
            // The category popup's content view is the grid itself.
            RecyclerView grid = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            grid.getChildAt(category).performClick();
        }
        click(view, id(type + "_queren_btn"));
    }

    public static int id(String name) {
        // A name with no id gives 0, and click then fails on the missing view.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.brivirel.accountbook");
    }

    /**
     * Depth-first: the view itself first, then its children in order. The first match wins, and
     * null means there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
