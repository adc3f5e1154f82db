/*
 * Robolectric test that starting the game leads through StartActivity into MainActivity. It checks
 * the name, version and channel id that MainActivity sends to Unity on creation.
 */
package com.u96.CoolBaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLeadsIntoMainActivityWhichIntroducesTheGame() throws Exception {
        Game.start("{}");
        List<String> unity = UnityHostExample.unity();
        assertTrue(unity.toString(), unity.contains("Intro.OnGameName(快乐酷宝之神奇飞车)"));
        assertTrue(unity.contains("Intro.OnVersions(1.0.1)"));
        assertTrue(unity.contains("SDKInfo.Ischannelid(1000001)"));
        // the config goes to Unity twice: for callBack, called by name, and for onCreate itself
        assertEquals(2, Collections.frequency(unity, "SDKInfo.OnTime(false)"));
    }
}
