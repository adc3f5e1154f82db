/*
 * Stand-in for the Guda SDK (billing aggregator, config service, statistics, exit and third-party hooks),
 * which is not available here. Billing answers unpaid unless a test sets paid; the config service answers
 * buyInfo, or fails (what == -1) while it is null. No third-party channel is present.
 */
package com.example.demo_test;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

public class GudaActivity {
    public static String buyInfo;
    public static boolean paid;
    public static boolean isThirdParty;
    public static boolean isThirdPartyExit;
    private static final GudaActivity instance = new GudaActivity();
    private static Activity activity;

    public interface SetbuyinfoCallback {
        void excute(Message msg);
    }

    public interface Callback {
        void excute(int result);
    }

    public interface GudaCallback {
        void onSuccess();

        void onFail();

        void onCannel();
    }

    public static GudaActivity getInstance() {
        return instance;
    }

    public void init(Context context) {
        activity = (Activity) context;
    }

    public static void ThirdPartyInit(Context context) {
    }

    public static boolean MiguInit(Context context) {
        return true;
    }

    public void setBuyInfo(final SetbuyinfoCallback callback, int index) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = buyInfo == null ? -1 : 0;
                msg.obj = buyInfo;
                callback.excute(msg);
            }
        });
    }

    public void MiguPay(String code, Callback callback) {
        callback.excute(paid ? 1 : 2);
    }

    public void EgamePay(int price, Callback callback) {
        callback.excute(paid ? 0 : 1);
    }

    public void LcPay(int price, Callback callback) {
        callback.excute(paid ? 0 : 1);
    }

    public static void ThirdPartyPay(String code, String name, String price, GudaCallback callback) {
        if (paid) callback.onSuccess();
        else callback.onFail();
    }

    public static void tongJi(int num) {
        Log.i("GudaActivity", "tongJi " + num);
    }

    public static void GudaC(View.OnClickListener listener) {
        listener.onClick(null);
    }

    public static void ThirdPartyExit(Context context) {
        activity.finish();
    }

    public static void MiguExitGame() {
        activity.finish();
    }

    public static void GudaOnDestroy() {
        activity.finish();
    }

    public static void ThirdPartyPause(Activity activity) {
    }

    public static void ThirdPartyResume(Activity activity) {
    }

    public static void ThirdPartyDestroy(Activity activity) {
    }
}
