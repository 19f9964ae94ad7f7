/*
 * Tests adding and editing records through the main screen's income and expense dialogs, tagged
 * shouruDialog and zhichuDialog. TestSupport.fill drives each dialog's date picker, amount field
 * and category popup. Results are read back from LitePal and from the recent list lv_account,
 * whose rows show date, weekday, type, category and signed amount as five TextViews.
 */
package com.brivirel.accountbook;

import static com.brivirel.accountbook.TestSupport.click;
import static com.brivirel.accountbook.TestSupport.dialog;
import static com.brivirel.accountbook.TestSupport.fill;
import static com.brivirel.accountbook.TestSupport.record;
import static com.brivirel.accountbook.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.bean.AccountRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @Test
    public void incomeIsSaved() {
        MainActivity activity = TestSupport.start();
        click(activity.getWindow().getDecorView(), R.id.iv_shouru);
        // A minute-exact time and category cell 0, which the income grid maps to 工资.
        fill(dialog(activity, "shouruDialog"), "shouru", "2026-03-05 14:05", "88", 0);
        List<AccountRecord> records = LitePal.where("accountType=2").find(AccountRecord.class);
        assertEquals(1, records.size());
        // The stored time gains :00 seconds.
        assertEquals("2026-03-05 14:05:00", records.get(0).getRecordTime());
        assertEquals("88", records.get(0).getAmount());
        assertEquals("工资", records.get(0).getRecordType());
        // The derived columns pad the day but not the month: recordDate is yyyy-M-dd, recordDateYM
        // is yyyy-M and recordDateM is M alone; the record goes to account 1.
        assertEquals(1, LitePal.where("recordDate='2026-3-05' and recordDateYM='2026-3' and recordDateM='3'"
                + " and recordDateY='2026' and accountId=1").count(AccountRecord.class));
        assertNull(dialog(activity, "shouruDialog"));
        // The saved record shows up in the recent list at once.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.lv_account)).getAdapter().getItemCount());
    }

    @Test
    public void expenseIsSaved() {
        MainActivity activity = TestSupport.start();
        click(activity.getWindow().getDecorView(), R.id.iv_zhichu);
        // Cell 1 of the expense grid is 交通; the amount is kept as the typed string 12.5.
        fill(dialog(activity, "zhichuDialog"), "zhichu", "2026-03-06 08:00", "12.5", 1);
        List<AccountRecord> records = LitePal.where("accountType=1").find(AccountRecord.class);
        assertEquals(1, records.size());
        assertEquals("交通", records.get(0).getRecordType());
        assertEquals("12.5", records.get(0).getAmount());
        assertEquals(1, LitePal.where("recordDate='2026-3-06'").count(AccountRecord.class));
        assertNull(dialog(activity, "zhichuDialog"));
    }

    @Test
    public void recentListShowsTheThreeNewest() {
        MainActivity activity = TestSupport.start();
        View empty = TestSupport.emptyState(activity);
        assertEquals(View.VISIBLE, empty.getVisibility());
        record(2, "2026-03-01 10:00:00", "1", "工资", 1000);
        record(1, "2026-03-05 10:00:00", "45", "餐饮", 4000);
        record(2, "2026-03-02 10:00:00", "2", "奖金", 2000);
        record(2, "2026-03-03 10:00:00", "3", "理财", 3000);
        // The list that is read belongs to a second start, made after the records were saved.
        activity = TestSupport.start();
        RecyclerView list = activity.findViewById(R.id.lv_account);
        // Three of the four records show: rows go by createTime, newest first, so the record with
        // createTime 1000 drops out.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, TestSupport.emptyState(activity).getVisibility());
        // Row 0 is the expense with createTime 4000: date, weekday, type, category and amount with
        // a minus sign.
        String[] texts = {"03月05日", "星期四", "支出", "餐饮", "-￥45"};
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) row.getChildAt(i)).getText().toString());
        }
        assertEquals(activity.getColor(R.color.zhichu_color), ((TextView) row.getChildAt(4)).getCurrentTextColor());
        // Row 2 is the income with createTime 2000, signed plus and colored with shouru_color.
        row = (ViewGroup) list.getChildAt(2);
        assertEquals("收入", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("+￥2", ((TextView) row.getChildAt(4)).getText().toString());
        assertEquals(activity.getColor(R.color.shouru_color), ((TextView) row.getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void editUpdatesTheRecord() {
        record(2, "2026-03-05 14:05:00", "88", "工资", 1000);
        record(1, "2026-03-05 12:00:00", "20", "餐饮", 2000);
        MainActivity activity = TestSupport.start();
        RecyclerView list = activity.findViewById(R.id.lv_account);
        // Row 1 is the income, since the expense has the later createTime; tapping it opens the
        // dialog filled with the stored amount.
        list.getChildAt(1).performClick();
        DialogFragment dialog = dialog(activity, "shouruDialog");
        assertEquals("88", ((EditText) dialog.getView().findViewById(R.id.d_shouru_amount)).getText().toString());
        // With category -1, only the time and amount are entered.
        fill(dialog, "shouru", "2026-03-07 09:30", "99", -1);
        // The edit lands on id 1, the first saved record, and rederives its date columns.
        AccountRecord record = LitePal.where("id=1").find(AccountRecord.class).get(0);
        assertEquals("99", record.getAmount());
        assertEquals("2026-03-07 09:30:00", record.getRecordTime());
        assertEquals(1, LitePal.where("recordDate='2026-3-07' and recordDateYM='2026-3' and recordDateM='3'"
                + " and recordDateY='2026'").count(AccountRecord.class));
        assertEquals("+￥99", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(4)).getText().toString());
        list.getChildAt(0).performClick();
        // An edit into another year and month rederives every date column and keeps accountType 1.
        fill(dialog(activity, "zhichuDialog"), "zhichu", "2027-01-08 19:00", "30", -1);
        assertEquals(1, LitePal.where("recordDate='2027-1-08' and recordDateYM='2027-1' and recordDateM='1'"
                + " and recordDateY='2027' and amount='30' and accountType=1").count(AccountRecord.class));
    }

    @Test
    public void dialogsRefuseMissingFields() {
        MainActivity activity = TestSupport.start();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.iv_shouru);
        DialogFragment shouru = dialog(activity, "shouruDialog");
        // With every field empty, the time is checked first.
        fill(shouru, "shouru", null, null, -1);
        assertEquals("收入时间不能为空", toast());
        fill(shouru, "shouru", "2026-03-05 14:05", null, -1);
        assertEquals("收入金额不能为空", toast());
        // The time set two calls earlier stays in its field, so once an amount is given the
        // category check is reached.
        fill(shouru, "shouru", null, "5", -1);
        assertEquals("分类不能为空", toast());
        shouru.dismiss();
        click(root, R.id.iv_zhichu);
        DialogFragment zhichu = dialog(activity, "zhichuDialog");
        fill(zhichu, "zhichu", null, null, -1);
        assertEquals("支出时间不能为空", toast());
        fill(zhichu, "zhichu", "2026-03-05 14:05", null, -1);
        assertEquals("支出金额不能为空", toast());
        // None of the refused saves stored a record.
        assertEquals(0, LitePal.where("id>0").count(AccountRecord.class));
    }

    @Test
    public void openDialogsSurviveRecreation() {
        ActivityController<MainActivity> controller = TestSupport.startController();
        click(controller.get().getWindow().getDecorView(), R.id.iv_shouru);
        click(controller.get().getWindow().getDecorView(), R.id.iv_zhichu);
        // Recreation restores both dialog fragments under their tags in the new activity.
        controller.recreate();
        assertNotNull(dialog(controller.get(), "shouruDialog"));
        assertNotNull(dialog(controller.get(), "zhichuDialog"));
    }
}
