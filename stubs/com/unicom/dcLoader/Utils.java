/*
 * Stand-in for China Unicom's billing SDK: answers unpaid unless a test sets paid.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
    public static boolean paid;
    private static final Utils instance = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String payId, int result, int code, String message);
    }

    public static Utils getInstances() {
        return instance;
    }

    public void pay(Context context, String payId, UnipayPayResultListener listener) {
        listener.PayResult(payId, paid ? 1 : 2, 0, "");
    }
}
