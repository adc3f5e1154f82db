/*
 * Packs alternating keys and values into a map and sends them as one analytics event named
 * "GudaData", using MainActivity's static context.
 */
package com.u96.CoolBaby;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class GudaData {
    // one analytics event from its keys and values, given in pairs
    public static void GuddAgent(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        // A trailing key without a value is dropped, so ("a", "1", "b") gives {a=1}; a repeated
        // key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        UMGameAgent.onEvent(MainActivity.context, "GudaData", map);
    }
}
