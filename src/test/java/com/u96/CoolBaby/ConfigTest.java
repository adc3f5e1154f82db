/*
 * Robolectric tests of how MainActivity applies the config that GudaActivity.buyInfo supplies.
 * They check that a key map renames the parameters, that a failed refetch falls back to defaults,
 * and that the datau value reaches the DatauInterface log.
 */
package com.u96.CoolBaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.demo_test.GudaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Test
    public void keyMapRenamesTheToggles() throws Exception {
        // The "x" object is the key map: v1 is read from q (0), d1 from w (1), k1 from e (1) and
        // g1 from r (3), so the top-level v1 of 1 is passed over. The four messages below are what
        // the renamed values produce.
        Game.start("{\"x\":{\"v1\":\"q\",\"d1\":\"w\",\"k1\":\"e\",\"g1\":\"r\"},\"q\":0,\"w\":1,\"e\":1,\"r\":3,\"v1\":1}");
        List<String> unity = UnityHostExample.unity();
        assertTrue(unity.toString(), unity.contains("SDKInfo.OnLiBaoGoldShow(false)"));
        assertTrue(unity.contains("SDKInfo.OnLiBaoInfoA(true)"));
        assertTrue(unity.contains("SDKInfo.IsComplain(true)"));
        assertTrue(unity.contains("SDKInfo.IsButtomSprite(true)"));
    }

    @Test
    public void failedFetchSendsTheDefaults() throws Exception {
        MainActivity main = Game.start("{\"v1\":2}");
        // With no config left, the refetch by getSetbuyinfo fails.
        GudaActivity.buyInfo = null;
        ShadowLog.clear();
        MainActivity.getSetbuyinfo(0);
        // Runs the work the refetch posted to the main looper before checking what it sent.
        Game.idle();
        assertTrue(UnityHostExample.unity().contains("SDKInfo.OnLiBaoInfoA(false)"));
        // The default v1 of 1 replaces the 2 from the start config in the "cmgame" preferences.
        assertEquals(1, main.getSharedPreferences("cmgame", Context.MODE_PRIVATE).getInt("v1", -1));
    }

    @Test
    public void datauReachesDatauInterface() throws Exception {
        Game.start("{\"imsi\":\"460001\",\"imei\":\"8600\",\"datau\":\"du\"}");
        String logged = "";
        // Polls for up to 5 seconds (500 × 10 ms), since the log line is expected only some time
        // after start returns.
        for (int i = 0; i < 500 && logged.isEmpty(); i++) {
            Thread.sleep(10);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DatauInterface")) logged = item.msg;
        }
        assertEquals("init imsi=460001 imei=8600 datau=du", logged);
    }
}
