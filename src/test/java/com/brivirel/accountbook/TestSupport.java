package com.brivirel.accountbook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.brivirel.accountbook.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way its launcher does and reads what it shows.
 */
public class TestSupport {

    /**
     * Starts MainActivity with the privacy consent already given.
     */
    public static MainActivity start() {
        SharedPreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "privacy_agree", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs what the main thread has queued, data binding's next frame included.
     */
    public static void idle() {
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
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
