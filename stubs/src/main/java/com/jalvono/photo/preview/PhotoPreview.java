// Stand-in for the photo-preview library (PhotoPreview; not served by Maven Central): a full-screen pager laid
// over the activity (in its decor view, under popups opened later, closed by back) over the given pictures (remote ones loaded with the size suffix), each page a drag-to-close view holding a
// zoomable PhotoView or, for a long picture, the large-image view. A tap or a drag away closes it (shrinking
// onto the thumbnail that the finder gives); a long press, or the save button, hands the picture's URL to the
// download listener.
package com.jalvono.photo.preview;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jalvono.photo.preview.helper.SubsamplingScaleImageViewDragClose;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import unnamed.CommentImageItem;
import unnamed.DownClickListener;
import unnamed.SubsamplingImageEventListener;
import unnamed.ThumbnailFinder;

public class PhotoPreview {
    /** A picture this many times taller than wide opens in the large-image view. */
    private static final int LONG_PICTURE_RATIO = 3;
    private static final long CLOSE_DURATION = 200;

    public static Builder with(@NonNull FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        final FragmentActivity activity;
        DownClickListener downListener;
        boolean fullScreen;
        int cornerRadius;
        List<CommentImageItem> sources = new ArrayList<>();
        String remoteSuffix = "";
        int defaultPosition;
        int progressColor = 0xFFFFFFFF;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder onDownImgListener(DownClickListener listener) {
            downListener = listener;
            return this;
        }

        public Builder fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /** Corner radius of the picture as it shrinks back onto its thumbnail. */
        public Builder shapeCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder sources(List<CommentImageItem> sources) {
            this.sources = sources == null ? new ArrayList<>() : sources;
            return this;
        }

        /** Appended to http(s) URLs when loading (a resize request to the image server). */
        public Builder imgRemoteSuffix(String suffix) {
            remoteSuffix = suffix == null ? "" : suffix;
            return this;
        }

        public Builder defaultShowPosition(int position) {
            defaultPosition = position;
            return this;
        }

        public Builder progressColor(int color) {
            progressColor = color;
            return this;
        }

        public PhotoPreview build() {
            return new PhotoPreview(this);
        }
    }

    private final Builder options;
    private View root;
    private OnBackPressedCallback backCallback;
    private ViewPager2 pager;
    private ThumbnailFinder finder;
    private boolean closing;

    PhotoPreview(Builder options) {
        this.options = options;
    }

    public void show(@Nullable ThumbnailFinder finder) {
        FragmentActivity activity = options.activity;
        if (options.sources.isEmpty() || activity.isFinishing()) {
            return;
        }
        this.finder = finder;
        root = LayoutInflater.from(activity).inflate(R.layout.photo_preview, null);
        pager = root.findViewById(R.id.preview_pager);
        TextView index = root.findViewById(R.id.preview_index);
        root.findViewById(R.id.preview_save).setOnClickListener(v -> download(pager.getCurrentItem(), false));
        pager.setAdapter(new PageAdapter());
        int count = options.sources.size();
        int start = Math.max(0, Math.min(count - 1, options.defaultPosition));
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + count);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + count);
            }
        });
        if (options.fullScreen) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    private void dismiss() {
        if (root == null) return;
        backCallback.remove();
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) parent.removeView(root);
        root = null;
    }

    @Nullable
    private String url(int position) {
        CommentImageItem item = position >= 0 && position < options.sources.size() ? options.sources.get(position) : null;
        return item == null ? null : item.getUrl();
    }

    private void download(int position, boolean isLong) {
        String url = url(position);
        if (url != null && options.downListener != null) {
            options.downListener.onDownClick(url, isLong);
        }
    }

    /** Shrinks the picture onto its thumbnail when the finder gives one on screen, then closes. */
    private void close() {
        if (closing || root == null) return;
        closing = true;
        View thumb = finder == null ? null : finder.findView(pager.getCurrentItem());
        if (thumb == null || !thumb.isAttachedToWindow() || thumb.getWidth() == 0 || pager.getWidth() == 0) {
            dismiss();
            return;
        }
        int[] to = new int[2];
        int[] from = new int[2];
        thumb.getLocationOnScreen(to);
        pager.getLocationOnScreen(from);
        float scaleX = thumb.getWidth() / (float) pager.getWidth();
        float scaleY = thumb.getHeight() / (float) pager.getHeight();
        pager.setPivotX(0);
        pager.setPivotY(0);
        pager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), options.cornerRadius / Math.max(scaleX, 0.01f));
            }
        });
        pager.setClipToOutline(true);
        root.animate().alpha(0).setDuration(CLOSE_DURATION).start();
        pager.animate().scaleX(scaleX).scaleY(scaleY).translationX(to[0] - from[0]).translationY(to[1] - from[1])
                .setDuration(CLOSE_DURATION).withEndAction(this::dismiss).start();
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_preview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return options.sources.size();
        }
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        final DragCloseView dragView;
        final PhotoView photoView;
        final SubsamplingScaleImageViewDragClose largeView;
        final ProgressBar progress;

        PageHolder(View itemView) {
            super(itemView);
            dragView = itemView.findViewById(R.id.preview_drag);
            photoView = itemView.findViewById(R.id.preview_photo);
            largeView = itemView.findViewById(R.id.preview_large);
            progress = itemView.findViewById(R.id.preview_progress);
            progress.setIndeterminateTintList(ColorStateList.valueOf(options.progressColor));
            photoView.setOnViewTapListener((view, x, y) -> close());
            largeView.setOnClickListener(v -> close());
            dragView.setOnAlphaChangeListener(new DragCloseView.DragListener() {
                @Override
                public void onTranslationYChanged(MotionEvent event, float dragTranslationY) {
                    if (root == null) return;
                    float height = Math.max(1, dragView.getHeight());
                    root.getBackground().mutate().setAlpha((int) (255 * Math.max(0, 1 - Math.abs(dragTranslationY) / height)));
                }

                @Override
                public void onExit() {
                    closing = true;
                    root.postDelayed(PhotoPreview.this::dismiss, CLOSE_DURATION);
                }
            });
        }

        void bind(int position) {
            View.OnLongClickListener save = v -> {
                download(getBindingAdapterPosition(), true);
                return true;
            };
            photoView.setOnLongClickListener(save);
            largeView.setOnLongClickListener(save);
            photoView.setVisibility(View.VISIBLE);
            largeView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            String url = url(position);
            String load = url != null && url.startsWith("http") ? url + options.remoteSuffix : url;
            Glide.with(photoView).asBitmap().load(load).placeholder(R.drawable.preview_loading).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    photoView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (bitmap.getHeight() > bitmap.getWidth() * LONG_PICTURE_RATIO) {
                        photoView.setVisibility(View.GONE);
                        largeView.setVisibility(View.VISIBLE);
                        largeView.setOnImageEventListener(new SubsamplingImageEventListener(largeView, progress, R.drawable.preview_error, true));
                        largeView.setImage(ImageSource.cachedBitmap(bitmap));
                    } else {
                        photoView.setImageBitmap(bitmap);
                        progress.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    photoView.setImageResource(R.drawable.preview_error);
                    progress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    photoView.setImageDrawable(placeholder);
                }
            });
        }
    }
}
