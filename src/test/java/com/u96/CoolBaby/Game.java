/*
 * Test helper that restarts the game between tests and drives the main looper, dialogs and toasts.
 * start puts back the static state that earlier tests change, then launches through
 * UnityHostExample. awaitToast waits for background work that ends in a toast.
 */
package com.u96.CoolBaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.example.demo_test.GudaActivity;
import com.unicom.dcLoader.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** Test helper: starts the game afresh (statics that an earlier test set are put back) and drives it. */
public class Game {
    public static MainActivity start(String buyInfo) throws Exception {
        // buyInfo is the config JSON that MainActivity reads at start; each test passes its own.
        GudaActivity.buyInfo = buyInfo;
        // Both payment flags start false, so purchases fail unless a test sets them.
        GudaActivity.paid = false;
        Utils.paid = false;
        // An empty key map makes every parameter name map to itself.
        ParamTool.setValue("{}");
        MainActivity.isIDM = false;
        return UnityHostExample.launch();
    }

    public static ShadowTelephonyManager phone() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
    }

    public static void idle() {
        // Runs every task already posted to the main looper, such as dialog and UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Accepts the latest dialog and runs what its positive button posted.
     */
    public static AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    // lets the main looper run until a background job's toast shows
    public static String awaitToast(int before) throws InterruptedException {
        // Waits for up to 10 seconds (1000 × 10 ms), running the looper between checks. On timeout
        // it answers the latest earlier toast, or null if there is none.
        for (int i = 0; i < 1000 && ShadowToast.shownToastCount() <= before; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
