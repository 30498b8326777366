// Stand-in for Matisse's picker screen (the Matisse picker core, not served by Maven Central). It lists the
// MediaStore images and/or videos the pick allows, newest first, in a grid; a tap picks or unpicks an item
// (up to the pick's limit per type, after the type check and the filters), and the confirm button returns
// the picked Uris and file paths as the activity result. In a videos-only pick a tap opens the app's
// AlbumVideoPreviewActivity instead, and the video confirmed there comes back alone (result code 22, the item
// under its EXTRA_ITEM). With capture(true) a picture pick starts with a camera cell: it opens the app's
// KuroCameraActivity with the file to write (MediaStore.EXTRA_OUTPUT, in the CaptureStrategy's folder), and
// the photo taken comes back alone as the pick (its FileProvider Uri under the strategy's authority, and its path).
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.camera.KuroCameraActivity;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.AlbumVideoPreviewActivity;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final int RESULT_VIDEO = 22;
    private static final int REQUEST_VIDEO_PREVIEW = 24;
    private static final int REQUEST_CAPTURE = 25;

    private final List<Item> items = new ArrayList<>();
    /**
     * Neither this list nor capturePath is saved in onSaveInstanceState, so a recreated screen
     * starts with nothing picked and drops a pending capture result; Matisse keeps its selection
     * across recreation.
     */
    private final ArrayList<Item> picked = new ArrayList<>();
    private SelectionSpec spec;
    private TextView confirm;
    private RecyclerView grid;
    private boolean showCapture;
    private String capturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (!spec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Only a nonzero orientation is applied, so ActivityInfo's landscape value (0) is never
        // requested; Matisse applies any orientation other than SCREEN_ORIENTATION_UNSPECIFIED
        // (-1).
        if (spec.orientation != 0) setRequestedOrientation(spec.orientation);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("取消");
        back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = new TextView(this);
        title.setText(spec.onlyShowVideos() ? "视频" : "图片");
        title.setGravity(Gravity.CENTER);
        confirm = new TextView(this);
        confirm.setOnClickListener(v -> confirm());
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        grid = new RecyclerView(this);
        int cell = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : (int) (120 * getResources().getDisplayMetrics().density);
        int columns = Math.max(1, getResources().getDisplayMetrics().widthPixels / cell);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(new Adapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The MediaStore is read here on the main thread, all at once and with no album choice;
        // Matisse loads albums and their media through loaders off the main thread.
        loadMedia();
        updateConfirm();
    }

    private void loadMedia() {
        boolean images = false, videos = false;
        for (MimeType type : spec.mimeTypeSet) {
            if (MimeType.isImage(type.getMimeTypeName())) images = true;
            if (MimeType.isVideo(type.getMimeTypeName())) videos = true;
        }
        // The camera cell needs only capture(true) and an image type in the pick; Matisse also
        // requires the device to report a camera feature.
        showCapture = spec.capture && images;
        if (images) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (videos) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }

    private void query(Uri uri, boolean video) {
        List<String> types = new ArrayList<>();
        for (MimeType type : spec.mimeTypeSet) types.add(type.getMimeTypeName());
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) where.append(i == 0 ? "?" : ",?");
        where.append(") AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        try (Cursor c = getContentResolver().query(uri, projection, where.toString(), types.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                items.add(Item.valueOf(c, video));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(Item item, int position) {
        if (spec.onlyShowVideos()) {
            Intent preview = new Intent(this, AlbumVideoPreviewActivity.class);
            preview.putExtra(AlbumVideoPreviewActivity.EXTRA_ITEM, item);
            preview.putExtra(AlbumVideoPreviewActivity.GAME_ID, spec.gameId);
            startActivityForResult(preview, REQUEST_VIDEO_PREVIEW);
            return;
        }
        // A tap picks or unpicks at once; Matisse opens its preview screen on a thumbnail tap and
        // picks through the cell's check mark.
        if (picked.contains(item)) {
            picked.remove(item);
        } else {
            IncapableCause cause = PhotoMetadataUtils.isAcceptable(this, item);
            if (cause == null) cause = limitCause(item);
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                return;
            }
            picked.add(item);
        }
        grid.getAdapter().notifyDataSetChanged();
        updateConfirm();
    }

    private void capture() {
        boolean isPublic = spec.captureStrategy != null && spec.captureStrategy.isPublic;
        File dir = isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        capturePath = new File(dir, name).getAbsolutePath();
        // Matisse sends ACTION_IMAGE_CAPTURE to a camera app with a FileProvider Uri as
        // EXTRA_OUTPUT; here the app's own camera activity gets the plain file path under that
        // key.
        Intent camera = new Intent(this, KuroCameraActivity.class);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, capturePath);
        startActivityForResult(camera, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_PREVIEW && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_VIDEO, data);
            finish();
        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && capturePath != null) {
            File photo = new File(capturePath);
            ArrayList<Uri> uris = new ArrayList<>();
            // With no CaptureStrategy a file Uri is returned; Matisse instead throws a
            // RuntimeException in onCreate when capture is on and no strategy is set.
            uris.add(spec.captureStrategy != null
                    ? FileProvider.getUriForFile(this, spec.captureStrategy.authority, photo) : Uri.fromFile(photo));
            ArrayList<String> paths = new ArrayList<>();
            paths.add(capturePath);
            finishWith(uris, paths);
        }
    }

    private IncapableCause limitCause(Item item) {
        int sameType = 0;
        for (Item p : picked) {
            if (p.isVideo() == item.isVideo()) sameType++;
        }
        if (spec.mediaTypeExclusive && !picked.isEmpty() && picked.get(0).isVideo() != item.isVideo()) {
            return new IncapableCause("不能同时选择图片和视频");
        }
        int max = spec.maxSelectable > 0 ? spec.maxSelectable
                : item.isVideo() ? spec.maxVideoSelectable : spec.maxImageSelectable;
        int count = spec.maxSelectable > 0 ? picked.size() : sameType;
        return count >= max ? new IncapableCause("最多只能选择" + max + "个") : null;
    }

    private void updateConfirm() {
        confirm.setText(picked.isEmpty() ? "确定" : "确定(" + picked.size() + ")");
        confirm.setEnabled(!picked.isEmpty());
    }

    private void confirm() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : picked) {
            uris.add(item.getContentUri());
            paths.add(PathUtils.getPath(this, item.getContentUri()));
        }
        finishWith(uris, paths);
    }

    /** Returns the picked Uris and paths as the result. */
    private void finishWith(ArrayList<Uri> uris, ArrayList<String> paths) {
        // Only the two lists are returned; Matisse's result also carries its original-image flag
        // under EXTRA_RESULT_ORIGINAL_ENABLE.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / ((GridLayoutManager) grid.getLayoutManager()).getSpanCount()
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x8000D9CA);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (showCapture && position == 0) {
                image.setImageDrawable(null);
                image.setBackgroundColor(0xFF3A3F4B);
                mark.setVisibility(View.VISIBLE);
                mark.setText("拍照");
                cell.setOnClickListener(v -> capture());
                return;
            }
            image.setBackgroundColor(Color.TRANSPARENT);
            Item item = items.get(showCapture ? position - 1 : position);
            int size = Math.max(1, (int) (Math.max(cell.getLayoutParams().height, 120) * spec.thumbnailScale));
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, size, image, item.getContentUri());
            }
            int index = picked.indexOf(item);
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            mark.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            cell.setOnClickListener(v -> toggle(item, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size() + (showCapture ? 1 : 0);
        }
    }
}
