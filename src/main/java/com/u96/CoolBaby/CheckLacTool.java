/*
 * Checks whether the phone can read the area code of its current cell, and returns 0 or 1 as a
 * status that callers compare.
 */
package com.u96.CoolBaby;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class CheckLacTool {
    // 0 where the phone reports the area code of its cell, else 1
    public static int isGoodLac(Context context, int phoneType) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation location = tm.getCellLocation();
            int lac = -1;
            // The CDMA branch is taken only for phoneType 3, the China Telecom code from
            // TelephoneUtils.getProvidersType. There the network id is read in place of an area
            // code.
            if (phoneType == 3 && location instanceof CdmaCellLocation) {
                lac = ((CdmaCellLocation) location).getNetworkId();
            } else if (location instanceof GsmCellLocation) {
                lac = ((GsmCellLocation) location).getLac();
            }
            // The value stays -1 when the location is null or of neither kind, so that case, like
            // a zero code, gives 1. For example, a GSM area code of 9527 gives 0.
            return lac > 0 ? 0 : 1;
        } catch (Exception e) {
            // Any exception, such as a refused permission, also counts as no usable area code.
            return 1;
        }
    }
}
