/*
 * Starts an asynchronous decode of the "common_head_loading.svga" asset and stores the result in a
 * public static field. The field stays null until decoding completes. It also stays null if
 * parsing fails or the parser throws, so readers must handle null.
 */
package com.eltetix.basiclib.utils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.svga.SVGAParser;
import com.eltetix.svga.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class ResourceCache {

    /**
     * Written from the parser's completion callback; it is null before init finishes or after a
     * failure.
     */
    public static SVGAVideoEntity headLoadingSVGAVideoEntity;

    public static void init() {
        try {
            SVGAParser parser = new SVGAParser(BaseApplication.getInstance());
            parser.decodeFromAssets("common_head_loading.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    headLoadingSVGAVideoEntity = videoItem;
                }

                @Override
                public void onError() {

                }
            }, (cacheKey) -> {

            });
        } catch (Exception ignored){

        }
    }
}
