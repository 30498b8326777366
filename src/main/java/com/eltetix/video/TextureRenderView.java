/*
 * Exposes a TextureView as a render target for video. The view registers itself as its own
 * SurfaceTextureListener, wraps each newly available SurfaceTexture in a Surface, and forwards
 * creation, size changes and destruction to one RenderCallback. A callback added after the texture
 * became available gets no onSurfaceCreate for that surface.
 */
package com.eltetix.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import unnamed.RenderSurfaceHost;

public class TextureRenderView extends TextureView implements RenderSurfaceHost, TextureView.SurfaceTextureListener {

    /**
     * Wrapper around the current SurfaceTexture, replaced on every availability event and released
     * when the texture is destroyed.
     */
    private Surface surface;
    private RenderCallback renderCallback;

    public TextureRenderView(Context context) {
        super(context);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor reaches this, so lifecycle events arrive however the view is created.
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addRenderCallback(RenderCallback renderCallback) {
        // Only one callback is held; a second call replaces the first.
        this.renderCallback = renderCallback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        if (renderCallback != null) {
            renderCallback.onSurfaceCreate(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface is released before the callback hears of the destruction.
        this.surface.release();
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed();
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
