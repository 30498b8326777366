// Stand-in for Matisse's entry class (the Matisse picker core, not served by Maven Central): starts a pick
// from an activity and reads the picked Uris and paths from the result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> list = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : list;
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return list == null ? new ArrayList<>() : list;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return activity.get();
    }
}
