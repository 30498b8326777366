/*
 * Carries one public boolean flag that defaults to false.
 */
package com.eltetix.librarycommon.usercenter;

public class SmsBean {
    //是否走极限验证
    public boolean geeTest;
}
