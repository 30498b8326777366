// Stand-in for Matisse's SelectionSpec (the Matisse picker core, not served by Maven Central): the settings
// of the pick in progress.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public int gameId;
    public boolean hasInited;
    public boolean capture;
    public CaptureStrategy captureStrategy;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec s = INSTANCE;
        s.mimeTypeSet = null;
        s.mediaTypeExclusive = true;
        s.showSingleMediaType = false;
        s.themeId = 0;
        // Orientation resets to 0, landscape in ActivityInfo, and themeId to 0; Matisse resets
        // them to SCREEN_ORIENTATION_UNSPECIFIED and its own default theme.
        s.orientation = 0;
        s.countable = false;
        s.maxSelectable = 1;
        s.maxImageSelectable = 0;
        s.maxVideoSelectable = 0;
        s.filters = new ArrayList<>();
        s.gridExpectedSize = 0;
        s.thumbnailScale = 0.5f;
        s.imageEngine = new GlideEngine();
        s.gameId = 0;
        s.hasInited = true;
        s.capture = false;
        s.captureStrategy = null;
        return s;
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }
}
