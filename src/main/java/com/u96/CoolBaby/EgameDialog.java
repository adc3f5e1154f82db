/*
 * Shows a modal yes/no dialog for a priced item. Confirming hands the price to GudaActivity's
 * Egame payment with MainActivity's callback; cancelling reports a failed purchase to
 * MainActivity.
 */
package com.u96.CoolBaby;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.demo_test.GudaActivity;

public class EgameDialog {
    // the second confirmation of a China Telecom purchase
    public static void EgameADM(Context context, String goodsName, final int price) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("购买确认");
        // price is in hundredths, and dividing by 100.0 gives a double, so 600 shows as 6.0 and 1
        // as 0.01.
        builder.setMessage("确认购买" + goodsName + "，需支付" + price / 100.0 + "元？");
        // With cancelling off, the dialog closes only through a button, so exactly one of the two
        // outcomes below is always reported.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GudaActivity.getInstance().EgamePay(price, MainActivity.egameCallback);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.payFaild();
            }
        });
        builder.create().show();
    }
}
