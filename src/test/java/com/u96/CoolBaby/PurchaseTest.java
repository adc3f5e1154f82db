/*
 * Robolectric tests of the purchase path for code 003 for each operator and each failure. Each
 * test fixes the subscriber, and sometimes the SIM, network, cell or channel, then sets the
 * payment flags. The result is read as the last OnPay003 message sent to Unity.
 */
package com.u96.CoolBaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.example.demo_test.GudaActivity;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Writes channelId into the package's meta-data, where TelephoneUtils.getChannelID reads it
     * during a purchase.
     */
    private static void channel(String channelId) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString("channelId", channelId);
    }

    // the last purchase result that Unity got
    private static String last() {
        // Answers the latest OnPay003 message, or null when none was sent.
        String result = null;
        for (String message : UnityHostExample.unity()) if (message.startsWith("SDKInfo.OnPay003")) result = message;
        return result;
    }

    @Test
    public void chinaMobilePaysThroughMigu() throws Exception {
        Game.phone().setSubscriberId("460001234567890");
        // t1 is 60000, the span within which a repeat purchase shows the progress dialog.
        Game.start("{\"t1\":60000}");
        UnityHostExample.call("order", "003");
        // With paid false, the purchase fails without showing any dialog.
        assertEquals("SDKInfo.OnPay003(false)", last());
        assertNull(ShadowDialog.getLatestDialog());
        GudaActivity.paid = true;
        UnityHostExample.call("order", "003");
        assertEquals("SDKInfo.OnPay003(true)", last());
        // a repeat purchase within t1 of the last one's end shows the progress dialog
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void blockedOrUnreachablePurchasesFail() throws Exception {
        Game.phone().setSubscriberId("460001234567890");
        // a1 set to 1 makes the purchase fail even though payment would succeed.
        Game.start("{\"a1\":1}");
        GudaActivity.paid = true;
        UnityHostExample.call("order", "003");
        assertEquals("SDKInfo.OnPay003(false)", last());

        Game.start("{}");
        // An absent SIM stops the purchase with a toast before anything else.
        Game.phone().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        UnityHostExample.call("order", "003");
        assertEquals("请插入手机卡", ShadowToast.getTextOfLatestToast());
        Game.phone().setSimState(TelephonyManager.SIM_STATE_READY);

        // Offline, with no known cell, the purchase fails with a network toast.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        UnityHostExample.call("order", "003");
        assertEquals("获取失败，请连接网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("SDKInfo.OnPay003(false)", last());
        // where the phone knows its cell, the purchase goes on offline
        GsmCellLocation cell = new GsmCellLocation();
        // An area code of 9527 is above 0, so CheckLacTool.isGoodLac gives 0; the network stays
        // off for the rest of this test.
        cell.setLacAndCid(9527, 1);
        Game.phone().setCellLocation(cell);
        Game.start("{}");
        GudaActivity.paid = true;
        UnityHostExample.call("order", "003");
        assertEquals("SDKInfo.OnPay003(true)", last());
    }

    @Test
    public void chinaUnicomPaysThroughUtils() throws Exception {
        // The prefix 46001 is China Unicom, which pays through Utils, so its flag decides the
        // result, followed by a delivery toast.
        Game.phone().setSubscriberId("460011234567890");
        Game.start("{}");
        Utils.paid = true;
        UnityHostExample.call("order", "003");
        assertEquals("SDKInfo.OnPay003(true)", last());
        assertEquals("道具下发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chinaTelecomByChannel() throws Exception {
        Game.phone().setSubscriberId("460031234567890");
        Game.start("{}");
        GudaActivity.paid = true;
        // For China Telecom the channel decides: channel 1000034 is refused with a toast, while
        // 1000061 asks for a confirmation that names the item.
        channel("1000034");
        UnityHostExample.call("order", "003");
        assertEquals("暂不支持该手机运营商", ShadowToast.getTextOfLatestToast());
        assertEquals("SDKInfo.OnPay003(false)", last());

        channel("1000061");
        UnityHostExample.call("order", "003");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("首充礼包"));
        // Accepting the confirmation runs the Egame payment, which succeeds because paid is true.
        Game.confirm();
        assertEquals("SDKInfo.OnPay003(true)", last());
    }

    @Test
    public void otherOperatorsPayThroughLcPay() throws Exception {
        // The prefix 310260 is none of the three operators (type 4).
        Game.phone().setSubscriberId("310260000000000");
        Game.start("{}");
        GudaActivity.paid = true;
        UnityHostExample.call("order", "003");
        assertEquals("SDKInfo.OnPay003(true)", last());
    }
}
