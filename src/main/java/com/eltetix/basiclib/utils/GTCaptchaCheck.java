/*
 * Holds one GeeTest captcha client set for non-debug mode, Chinese language, a 10000 timeout and
 * dismissal on an outside touch. verifyWithCaptcha shows the challenge, and destroy releases the
 * client.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

public class GTCaptchaCheck {

  private final GTCaptcha4Client gtCaptcha4Client;

  public GTCaptchaCheck(Context activity) {
    GTCaptcha4Config configuration = new GTCaptcha4Config.Builder()
        .setDebug(false)
        .setLanguage("zh")
        .setTimeOut(10000)
        .setCanceledOnTouchOutside(true).build();
    gtCaptcha4Client = GTCaptcha4Client.getClient(activity).init("YOUR_GT_CAPTCHA_ID", configuration);
  }

  public void destroy() {
    gtCaptcha4Client.destroy();
  }

  public GTCaptcha4Client getGtCaptcha4Client() {
    return gtCaptcha4Client;
  }

  public void verifyWithCaptcha() {
    gtCaptcha4Client.verifyWithCaptcha();
  }
}
