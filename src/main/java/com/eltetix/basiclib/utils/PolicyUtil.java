/*
 * Returns true only when "POLICY_AGREE" is stored as true in the default SPUtils store; a missing
 * key reads as false.
 */
package com.eltetix.basiclib.utils;

public class PolicyUtil {

    public static boolean isGetPolicy() {
        return SPUtils.getInstance().getBoolean("POLICY_AGREE");
    }
}
