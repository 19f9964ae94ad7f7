/*
 * Starts the app with privacy consent already stored and checks the first screen: MyApplication as
 * the application with its default huawei channel, four income categories, AccountFragment in the
 * container, the income, expense and 更多 icons showing, and an empty recent list.
 */
package com.brivirel.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.fragment.AccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheMainPage() {
        MainActivity activity = TestSupport.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("huawei", MyApplication.sChannel);
        assertEquals(4, MyApplication.getShouruUseWayList().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_shouru).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_zhichu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gengduo_iv).getVisibility());
        RecyclerView list = activity.findViewById(R.id.lv_account);
        assertNotNull(list.getAdapter());
        // Nothing is saved before the start, so the list gets an adapter that holds zero rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
