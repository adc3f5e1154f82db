/*
 * Builds the target of a purchase result: arg1 is the Unity object SDKInfo, and arg2 is "OnPay"
 * plus the code, so code 003 gives OnPay003.
 */
package com.u96.CoolBaby;

import java.util.HashMap;

public class PayCode {
    // the Unity object and method that learn a purchase's result
    public static HashMap<String, String> getObjByCode(String code) {
        HashMap<String, String> hp = new HashMap<String, String>();
        hp.put("arg1", "SDKInfo");
        hp.put("arg2", "OnPay" + code);
        return hp;
    }
}
