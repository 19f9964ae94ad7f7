/*
 * Hosts the main screen and drives three dialogs and a popup from an options menu built in code.
 * On each start it reads the "privacy_agree" preference; while it is 0, a PrivacyDialog is shown,
 * or the one the fragment manager restored is reused. Agreeing stores 1 so the question isn't
 * asked again, and disagreeing finishes the activity. The menu items carry fixed ids that
 * onOptionsItemSelected switches on; creating a book saves a new Account through LitePal.
 */
package com.brivirel.accountbook;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.accountbook.bean.Account;
import com.brivirel.accountbook.dialog.CreateAccountDialog;
import com.brivirel.accountbook.dialog.DaFenDialog;
import com.brivirel.accountbook.dialog.PrivacyDialog;
import com.brivirel.accountbook.utils.SharedPreferencesUtils;
import com.brivirel.accountbook.view.PopCalendar;

/**
 * The start: shows AccountFragment (activity_main), asks for privacy consent on a first start and
 * opens the new account book, calendar and rating dialogs from its menu.
 */
public class MainActivity extends FragmentActivity {
    /**
     * These ids are given to menu.add; any other item id falls through to the superclass.
     */
    private static final int MENU_CREATE_ACCOUNT = 1;
    private static final int MENU_CALENDAR = 2;
    private static final int MENU_DAFEN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 0 is both the default and "not yet agreed"; only onAgree writes 1.
        if (SharedPreferencesUtils.getInt(this, "privacy_agree", 0) == 0) {
            // A dialog rebuilt with the activity gets its listener again.
            PrivacyDialog restored = (PrivacyDialog) getSupportFragmentManager().findFragmentByTag("privacyDialog");
            PrivacyDialog privacyDialog = restored != null ? restored : new PrivacyDialog();
            privacyDialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {
                @Override
                public void onAgree() {
                    SharedPreferencesUtils.putInt(MainActivity.this, "privacy_agree", 1);
                    privacyDialog.dismiss();
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            });
            // A restored dialog is already in the fragment manager, so showing it again would add
            // a second copy under the same tag.
            if (restored == null) {
                privacyDialog.show(getSupportFragmentManager(), "privacyDialog");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CREATE_ACCOUNT, Menu.NONE, "新建账本");
        menu.add(Menu.NONE, MENU_CALENDAR, Menu.NONE, "日历");
        menu.add(Menu.NONE, MENU_DAFEN, Menu.NONE, "评分");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CREATE_ACCOUNT:
                CreateAccountDialog createAccountDialog = new CreateAccountDialog();
                createAccountDialog.setOnButtonClickListener(new CreateAccountDialog.OnButtonClickListener() {
                    @Override
                    public void onCreate(String name, String remark) {
                        Account account = new Account();
                        account.setAccountName(name);
                        account.setRemark(remark);
                        // The new book is written to the database through LitePal's save before
                        // the dialog closes, with the name and remark exactly as the dialog passed
                        // them.
                        account.save();
                        createAccountDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        createAccountDialog.dismiss();
                    }
                });
                createAccountDialog.show(getSupportFragmentManager(), "createAccountDialog");
                // Returning true marks the item as handled, so the superclass doesn't process it
                // too.
                return true;
            case MENU_CALENDAR:
                // Anchored over the page, so the month calendar drops down right under the action bar.
                PopCalendar popCalendar = new PopCalendar(this);
                popCalendar.setOverlapAnchor(true);
                popCalendar.showPopupWindow(findViewById(R.id.fragment_container));
                return true;
            case MENU_DAFEN:
                new DaFenDialog().show(getSupportFragmentManager(), "daFenDialog");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
