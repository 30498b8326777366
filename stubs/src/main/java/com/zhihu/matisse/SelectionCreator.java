// Stand-in for Matisse's SelectionCreator (the Matisse picker core, not served by Maven Central): sets up the
// pick and opens the picker for a result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean value) {
        spec.showSingleMediaType = value;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean value) {
        spec.countable = value;
        return this;
    }

    /**
     * No range check here; Matisse throws IllegalArgumentException for a value below 1, and
     * likewise in maxSelectablePerMediaType and for a thumbnailScale outside (0, 1].
     */
    public SelectionCreator maxSelectable(int max) {
        spec.maxSelectable = max;
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImage, int maxVideo) {
        spec.maxSelectable = -1;
        spec.maxImageSelectable = maxImage;
        spec.maxVideoSelectable = maxVideo;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (spec.filters == null) spec.filters = new ArrayList<>();
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean value) {
        spec.capture = value;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        spec.captureStrategy = strategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        spec.imageEngine = engine;
        return this;
    }

    /**
     * The argument is ignored here and in maxOriginalSize; Matisse stores both in its
     * SelectionSpec.
     */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean value) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int sizeMb) {
        return this;
    }

    public SelectionCreator gameId(int gameId) {
        spec.gameId = gameId;
        return this;
    }

    public SelectionCreator imgUploadScene(int scene) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
