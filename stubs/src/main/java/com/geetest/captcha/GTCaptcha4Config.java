// Stand-in for GeeTest captcha v4's GTCaptcha4Config (a captcha service, not served by Maven Central).
package com.geetest.captcha;

public class GTCaptcha4Config {
    boolean debug;
    String language;
    int timeOut;
    boolean canceledOnTouchOutside;

    public static class Builder {
        private final GTCaptcha4Config config = new GTCaptcha4Config();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            config.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            config.canceledOnTouchOutside = canceled;
            return this;
        }

        public GTCaptcha4Config build() {
            return config;
        }
    }
}
