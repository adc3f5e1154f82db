/*
 * Entry activity. It records in isMigu whether the SIM is China Mobile (getProvidersType answers
 * 1), then starts MainActivity and finishes itself so it leaves the back stack. The flag is set
 * before the intent is sent, so it is in place when MainActivity is created.
 */
package com.u96.CoolBaby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity {
    public static boolean isMigu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMigu = TelephoneUtils.getProvidersType(this) == 1;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
