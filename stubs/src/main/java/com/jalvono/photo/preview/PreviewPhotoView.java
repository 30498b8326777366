// Part of the photo-preview stand-in (see PhotoPreview): the page's zoomable picture, a PhotoView that is
// long-clickable as a view. The served PhotoView hands a long-click listener to its touch handler alone, so a
// long press that comes as the view's long click (performLongClick, an accessibility long press, a press before
// the picture has loaded) reached no listener; this one hands it to the same listener.
package com.jalvono.photo.preview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

public class PreviewPhotoView extends PhotoView {
    private OnLongClickListener longClickListener;

    public PreviewPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        longClickListener = listener;
        setLongClickable(listener != null);
    }

    @Override
    public boolean performLongClick() {
        return longClickListener != null ? longClickListener.onLongClick(this) : super.performLongClick();
    }
}
