// Stand-in for Umeng share's UMVideo (not served by Maven Central): a network video to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        this.url = url;
    }
}
