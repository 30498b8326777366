package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;

/**
 * The image setters the layouts' bindings call: a picture from a URL (with an optional placeholder,
 * small or normal loading images), a picture with the loading/empty/error states, a drawable, and a
 * round head picture. Nothing loads into a view whose activity is gone.
 */
public class ImageBindingAdapter {

    /** Without a URL the placeholder (if any) is shown; otherwise the picture loads over it. */
    public static void setImageUri(ImageView view, String url, Drawable placeholder, boolean small) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
            return;
        }
        if (NullChecker.isIllegalContext(view)) {
            return;
        }
        if (placeholder != null) {
            Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
        } else if (small) {
            GlideEngine.createGlideEngine().commonLoadStateSmall(view.getContext(), url).into(view);
        } else {
            GlideEngine.createGlideEngine().commonLoadState(view.getContext(), url).into(view);
        }
    }

    /** The picture with its loading, empty and error images (the small ones when asked). */
    public static void setStateHeadUrl(ImageView view, String url, boolean small) {
        if (view == null || NullChecker.isIllegalContext(view)) {
            return;
        }
        if (small) {
            GlideEngine.createGlideEngine().commonLoadStateSmall(view.getContext(), url).into(view);
        } else {
            GlideEngine.createGlideEngine().commonLoadState(view.getContext(), url).into(view);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    /** A head picture cut to a circle. */
    public static void setHeadImageCirleUri(ImageView view, String url) {
        if (view == null || NullChecker.isIllegalContext(view)) {
            return;
        }
        GlideEngine.createGlideEngine().commonLoadStateSmall(view.getContext(), url).circleCrop().into(view);
    }

    /** The picture as it is, without loading or error images; nothing loads without a URL. */
    public static void setImageNormalUrl(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url) || NullChecker.isIllegalContext(view)) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
