// Stand-in for Umeng share's SHARE_MEDIA (not served by Maven Central): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA }
