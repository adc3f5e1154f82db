/*
 * Hashes the app's own signing certificate with MD5 and renders the digest as lowercase hex,
 * giving 32 characters for one signature.
 */
package com.u96.CoolBaby;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class MD5 {
    // the MD5 in hex of the app's signing certificate, "" where the package has none
    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            // Only the first signature is hashed, even when the package has several.
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                // A byte argument is formatted as unsigned, so -1 gives "ff" and every byte yields
                // exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
