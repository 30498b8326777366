/*
 * A pull-down refresh header for SmartRefreshLayout that shows a looping SVGA animation centred in
 * the header. The constructor starts decoding the asset down_loading.svga, and the parse callback
 * stores the result in cachedVideo. onStateChanged calls playSvga when a pull starts and stopSvga
 * when the refresh finishes or the pull is cancelled. playSvga does nothing visible until
 * cachedVideo is set, so a pull that comes before decoding completes only starts another decode.
 */
package com.eltetix.librarycommon.ui.refresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.svga.SVGAImageView;
import com.eltetix.svga.SVGAParser;
import com.eltetix.svga.SVGAVideoEntity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头部，SVGA实现
 */
public class KRRefreshHead extends SimpleComponent implements RefreshHeader {

    /**
     * Created once in the constructor and added as the header's only child, centred and square.
     */
    private final SVGAImageView svgaView;
    /**
     * Filled only by a successful decode; playSvga reads null as "not ready" and asks for another
     * decode.
     */
    private SVGAVideoEntity cachedVideo;

    public KRRefreshHead(Context context) {
        this(context, null);
    }

    public KRRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // With Translate style the refresh layout moves the header together with the pulled
        // content.
        mSpinnerStyle = SpinnerStyle.Translate;
        svgaView = new SVGAImageView(context);
        // Decoding starts at construction so that cachedVideo can be filled before the first pull
        // reaches playSvga.
        loadSvga();

        int size = DimenUtil.getDimenValue(50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(svgaView, params);
    }

    /**
     * Starts an asynchronous parse of the asset; success stores the video in cachedVideo and
     * failure leaves it unchanged, so the next playSvga retries. Exceptions thrown while starting
     * the parse are caught and ignored.
     */
    public void loadSvga() {
        // a loaded hotfix patch may take over this call
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            SVGAParser parser = new SVGAParser(getContext());
            // The last argument is an empty lambda, so the list the parser hands to it is ignored.
            parser.decodeFromAssets("down_loading.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (PatchProxy.proxy(new Object[]{videoItem}, this, false, 1,
                            new Class[]{SVGAVideoEntity.class}, void.class).isSupported) {
                        return;
                    }
                    cachedVideo = videoItem;
                }

                @Override
                public void onError() {
                    // Apart from the PatchProxy call nothing happens, and cachedVideo keeps its
                    // old value.
                    PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class);
                }
            }, list -> {});
        } catch (Exception e) {

        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (PatchProxy.proxy(new Object[]{refreshLayout, oldState, newState}, this, false, 4,
                new Class[]{RefreshLayout.class, RefreshState.class, RefreshState.class}, void.class).isSupported) {
            return;
        }
        // Other states, such as Refreshing, leave the animation as it is, so the loop keeps
        // running through the refresh itself.
        switch (newState) {
            case PullDownToRefresh:
                playSvga();
                break;
            case RefreshFinish:
            case PullDownCanceled:
                stopSvga();
                break;
        }
    }

    public void playSvga() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Nothing is started on an Activity that is already finishing.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            if (cachedVideo == null) {
                // This pull shows nothing; only a later PullDownToRefresh can play the decoded
                // video.
                loadSvga();
                return;
            }
            if (getContext() == null || svgaView == null) {
                return;
            }
            // A repeated PullDownToRefresh would otherwise restart the running loop from frame 0.
            if (svgaView.isAnimating()) return;
            svgaView.setLoops(-1);
            svgaView.setVideoItem(cachedVideo);
            // Passing true plays from the first frame rather than only showing it.
            svgaView.stepToFrame(0, true);
        } catch (Exception e) {

        }

    }

    public void stopSvga() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            svgaView.stopAnimation();
        } catch (Exception e) {

        }
    }
}
