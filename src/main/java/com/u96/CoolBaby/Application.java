/*
 * When the process starts, runs GudaActivity.MiguInit once with this application and keeps its
 * result in the static cmInit.
 */
package com.u96.CoolBaby;

import com.example.demo_test.GudaActivity;

public class Application extends android.app.Application {
    public static boolean cmInit;

    @Override
    public void onCreate() {
        super.onCreate();
        cmInit = GudaActivity.MiguInit(this);
    }
}
