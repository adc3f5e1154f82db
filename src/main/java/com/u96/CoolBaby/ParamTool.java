/*
 * Holds a key map that renames config parameters, plus two small helpers: a reflective call of a
 * no-argument static method, and a conditional dialog show. setValue must run before getValue can
 * rename anything; until then names pass through unchanged.
 */
package com.u96.CoolBaby;

import android.app.ProgressDialog;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTool {
    /**
     * Holds null when no map has been set or the last input to setValue was not valid JSON.
     */
    private static JSONObject keys;

    // the config's key map: a parameter's name to the key under which the config carries it
    public static void setValue(String x) {
        try {
            // Each call replaces the whole map; invalid JSON clears it, so no earlier mapping
            // survives.
            keys = new JSONObject(x);
        } catch (JSONException e) {
            keys = null;
        }
    }

    public static String getValue(String name) {
        // Falls back to the name itself. With keys {"v1":"q"}, getValue("v1") gives "q" and
        // getValue("d1") gives "d1".
        return keys == null ? name : keys.optString(name, name);
    }

    // calls the static method methodName of className by reflection
    public static void invokeStatic(String className, String methodName) {
        try {
            // Finds only a method with no parameters declared in that class itself. Any failure,
            // including one thrown by the method, is logged under "ysj" and swallowed.
            Method method = Class.forName(className).getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(null);
        } catch (Exception e) {
            Log.e("ysj", "ParamTool.invokeStatic:" + e);
        }
    }

    public static void showDialog(ProgressDialog dialog, boolean show) {
        // false leaves the dialog as it is; it does not dismiss one already showing.
        if (show) {
            dialog.show();
        }
    }
}
