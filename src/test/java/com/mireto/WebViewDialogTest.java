package com.mireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.u96.CoolBaby.Game;
import com.u96.CoolBaby.R;
import com.u96.CoolBaby.UnityHostExample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ActivityServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
    private ActivityServer server;
    private WebViewDialog dialog;

    @Before
    public void openActivityPage() throws Exception {
        // Port 0 lets the server take a free port, read back through port().
        server = ActivityServer.start(0);
        // http.proxyHost and http.proxyPort route HttpURLConnection requests, such as those of
        // ApiClient.http_post, to the local server whatever the host name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        // The prefix 46000 makes the subscriber China Mobile in TelephoneUtils.getProvidersType.
        Game.phone().setSubscriberId("460001234567890");
        Game.start("{}");
        UnityHostExample.call("HuoDong");
        // HuoDong is expected to leave the WebViewDialog as the latest dialog; the other tests
        // rely on this field.
        dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(String url) {
        // Hands the URL to the client the same way a tapped link in the page would be handed to
        // it.
        shadowOf(dialog.mWebView).getWebViewClient().shouldOverrideUrlLoading(dialog.mWebView, url);
    }

    // follows an exchange link, confirms it (with the award code where one is asked) and answers the toast
    private String exchange(String url, String code) throws Exception {
        // Counts the toasts first, so awaitToast waits for a new one rather than answering an old
        // one.
        int toasts = ShadowToast.shownToastCount();
        open(url);
        // Only code-asking links show an input dialog whose view is an EditText. Passing "" checks
        // the empty-code message.
        if (code != null) ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(code);
        // The exchange runs only after the confirmation is accepted.
        Game.confirm();
        return Game.awaitToast(toasts);
    }

    @Test
    public void huoDongOpensTheActivityPageOnlyOnline() throws Exception {
        // The page URL carries the channel id from the manifest, the IMSI set in setup and ProID
        // 24.
        assertEquals("http://app.games.example:9448/allAct/index.php?ChannelID=1000001&imsi=460001234567890&ProID=24",
                shadowOf(dialog.mWebView).getLastLoadedUrl());
        // Removing the active network makes NetStateManager report offline, so HuoDong shows a
        // title asking to connect instead of the page.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        UnityHostExample.call("HuoDong");
        assertEquals("你的手机处于断网状态，请连网", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void eggsAndWheelGiveEachPrizeShownOnce() throws Exception {
        // the server hands out the eggs prizes 3..6 and the wheel prizes 4..9 in turn, one a subscriber
        for (int i = 1; i <= 6; i++) {
            // Each round is a new subscriber, from ...1 to ...6, since each subscriber gets one
            // prize from each draw.
            Game.phone().setSubscriberId("46000123456789" + i);
            if (i <= 4) assertEquals("兑换成功", exchange("exchange://1", null));
            assertEquals("兑换成功", exchange("exchange://4", null));
        }
        // A seventh wheel draw finds the prizes all handed out.
        assertEquals("兑换失败,暂无奖品可以兑换", exchange("exchange://4", null));
        List<String> items = new ArrayList<String>();
        // Keeps only the item messages, in the order Unity got them.
        for (String message : UnityHostExample.unity()) if (message.startsWith("SDKInfo.OnItme")) items.add(message);
        assertEquals(Arrays.asList("SDKInfo.OnItme6(88)", "SDKInfo.OnItme2(10)", "SDKInfo.OnItme3(3)", "SDKInfo.OnItme2(6)",
                "SDKInfo.OnItme6(30)", "SDKInfo.OnItme1(5)", "SDKInfo.OnItme5(4000)", "SDKInfo.OnItme5(30000)",
                "SDKInfo.OnItme4(3)", "SDKInfo.OnItme4(3)"), items);
    }

    @Test
    public void awardCodeIsExchangedOnce() throws Exception {
        // An empty code is refused before any item is given.
        assertEquals("兑奖码不能为空", exchange("exchange://2", ""));
        assertEquals("兑换成功", exchange("exchange://2", "KUBAO888"));
        assertTrue(UnityHostExample.unity().contains("SDKInfo.OnItme6(88)"));
        assertTrue(UnityHostExample.unity().contains("SDKInfo.OnItme5(30000)"));
        // A second exchange of the same code is refused, and a code the server does not know gets
        // its own message.
        assertEquals("该兑换码已使用", exchange("exchange://2", "KUBAO888"));
        assertEquals("抱歉，无效兑换码", exchange("exchange://2", "NOSUCHCODE"));
    }

    @Test
    public void otherLinksLoadAndExitOrBackCloses() {
        open("http://app.games.example/rule.html");
        assertEquals("http://app.games.example/rule.html", shadowOf(dialog.mWebView).getLastLoadedUrl());

        ImageButton exit = find((ViewGroup) dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A touch-down alone switches the exit button to its pressed drawable.
        exit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(R.drawable.lcwx_exit_on, shadowOf(exit.getDrawable()).getCreatedFromResId());
        // The click, not the touch, closes the dialog.
        exit.performClick();
        assertFalse(dialog.isShowing());

        // The dialog is shown again so that the back key can be checked on it.
        dialog.show();
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search for the first ImageButton under the group; answers null when there is
     * none. A subtree that holds one is searched a second time to return the result.
     */
    private static ImageButton find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageButton) return (ImageButton) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }
}
