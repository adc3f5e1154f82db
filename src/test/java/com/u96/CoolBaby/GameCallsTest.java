/*
 * Robolectric tests of the calls Unity makes on MainActivity, made by name through
 * UnityHostExample. They cover the exit prompt, the complaint links, video ad analytics, the
 * operator, channel and version queries, and lifecycle analytics. Analytics are checked through
 * the log lines under the UMGameAgent tag.
 */
package com.u96.CoolBaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * Joins all UMGameAgent log lines, each followed by a newline.
     */
    private static String analytics() {
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) logged.append(item.msg).append('\n');
        return logged.toString();
    }

    @Test
    public void backKeyAsksThenMiguEndsTheGame() throws Exception {
        // A China Mobile subscriber, so the game takes its Migu path.
        Game.phone().setSubscriberId("460001234567890");
        MainActivity main = Game.start("{}");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Game.idle();
        assertEquals("确定要退出游戏吗?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        Game.confirm();
        // Confirming the exit prompt finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void complaintsOpenQqAndTheDialler() throws Exception {
        MainActivity main = Game.start("{}");
        // The QQ complaint opens a chat link for viewing; the phone complaint only opens the
        // dialler with the number and does not call.
        UnityHostExample.call("TouShuQQUI");
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", qq.getDataString());
        UnityHostExample.call("TouShuPhoneUI");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void videoAdsReportToAnalytics() throws Exception {
        Game.start("{}");
        UnityHostExample.call("startPlayVideo");
        // With the empty config, startPlayVideo logs nothing about video, while playVideo logs
        // both its start and its end.
        assertFalse(analytics().contains("播放视频"));
        UnityHostExample.call("playVideo");
        assertTrue(analytics().contains("giftPack=开始播放视频"));
        assertTrue(analytics().contains("giftPack=结束播放视频"));

        // a1 set to 16 makes startPlayVideo report the start too. The log is cleared first, so the
        // earlier playVideo lines cannot satisfy the check.
        Game.start("{\"a1\":16}");
        ShadowLog.clear();
        UnityHostExample.call("startPlayVideo");
        assertTrue(analytics().contains("开始播放视频"));
    }

    @Test
    public void queriesAnswerOperatorAndChannel() throws Exception {
        Game.start("{}");
        // One IMSI prefix per operator code: 46007 gives China Mobile (1), 46009 China Unicom (2),
        // 46011 China Telecom (3), and 310260 falls to 4.
        String[][] operators = {{"460071", "1"}, {"460091", "2"}, {"460111", "3"}, {"310260", "4"}};
        for (String[] operator : operators) {
            Game.phone().setSubscriberId(operator[0]);
            // The IMSI is the failure message, so a wrong code names the prefix that broke.
            assertEquals(operator[0], operator[1], UnityHostExample.call("getType"));
        }
        assertEquals("guda", UnityHostExample.call("getChannelId"));
        assertEquals("1.0.1", UnityHostExample.call("VersionFuntion"));
    }

    @Test
    public void lifecycleReachesAnalytics() {
        // Built directly rather than through Game.start. The log is cleared after setup, so only
        // the pause and resume events are compared.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals("onPause\nonResume\n", analytics());
    }
}
