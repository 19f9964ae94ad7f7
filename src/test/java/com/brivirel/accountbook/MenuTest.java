/*
 * Tests three options-menu items by id: 1 opens createAccountDialog for a new account book, 2
 * shows a PopCalendar month popup, and 3 opens the rating dialog. Dialogs are found by tag through
 * TestSupport.dialog. Stored books are counted through LitePal, and toasts are read with
 * TestSupport.toast.
 */
package com.brivirel.accountbook;

import static com.brivirel.accountbook.TestSupport.click;
import static com.brivirel.accountbook.TestSupport.dialog;
import static com.brivirel.accountbook.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivirel.accountbook.bean.Account;
import com.brivirel.accountbook.view.PopCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Opens the dialog from menu item 1, fills in the name with the remark 日常, and taps create;
     * the caller checks the result.
     */
    private static void create(MainActivity activity, String name) {
        shadowOf(activity).clickMenuItem(1);
        View view = dialog(activity, "createAccountDialog").getView();
        ((EditText) view.findViewById(R.id.account_name_et)).setText(name);
        ((EditText) view.findViewById(R.id.account_remark_et)).setText("日常");
        click(view, R.id.create_btn);
    }

    @Test
    public void newAccountBookIsStoredOnce() {
        MainActivity activity = TestSupport.start();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("新建账本", menu.findItem(1).getTitle().toString());
        create(activity, "家庭");
        // A saved book dismisses the dialog, so its tag no longer resolves.
        assertNull(dialog(activity, "createAccountDialog"));
        assertEquals(1, LitePal.where("accountName=? and remark=?", "家庭", "日常").count(Account.class));
        create(activity, "");
        // An empty name is refused with a toast and the dialog stays open, so its cancel button
        // closes it before the next try.
        assertEquals("账本名称不能为空", toast());
        click(dialog(activity, "createAccountDialog").getView(), R.id.cancel_btn);
        create(activity, "家庭");
        assertEquals("已存在该账本名称", toast());
        // The duplicate name is refused, leaving one row.
        assertEquals(1, LitePal.where("accountName=?", "家庭").count(Account.class));
    }

    @Test
    public void ratingThanksAndCloses() {
        MainActivity activity = TestSupport.start();
        assertEquals("评分", shadowOf(activity).getOptionsMenu().findItem(3).getTitle().toString());
        shadowOf(activity).clickMenuItem(3);
        click(dialog(activity, "daFenDialog").getView(), R.id.btn_dafen);
        assertEquals("您已提交打分", toast());
        assertNull(dialog(activity, "daFenDialog"));
    }

    @Test
    public void monthPopupMovesAndToastsADay() {
        MainActivity activity = TestSupport.start();
        assertEquals("日历", shadowOf(activity).getOptionsMenu().findItem(2).getTitle().toString());
        shadowOf(activity).clickMenuItem(2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PopCalendar && popup.isShowing());
        View view = popup.getContentView();
        click(view, R.id.nextMonth);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        // Year and unpadded month of the next month, as in yyyy-4 for April; the header shows the
        // same values as yyyy年4月 plus a tab.
        String shown = month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
        assertEquals(shown.replace("-", "年") + "月\t", ((TextView) view.findViewById(R.id.currentMonth)).getText().toString());
        GridView grid = (GridView) ((ViewFlipper) view.findViewById(R.id.flipper)).getCurrentView();
        int first = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Day 1 sits in cell first, so cell first + 2 is day 3, and the toast reads year, unpadded
        // month and -03.
        grid.performItemClick(null, first + 2, first + 2);
        assertEquals(shown + "-03", toast());
        ShadowToast.reset();
        // Cell 41 lies past the last day of any month, so after the reset no toast appears.
        grid.performItemClick(null, 41, 41);
        assertNull(toast());
    }
}
