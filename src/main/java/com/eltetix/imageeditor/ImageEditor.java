package com.eltetix.imageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverImageInfo;
import unnamed.ImageEditorAdapter;

/**
 * The picture strip of a form (feedback): a grid of the attached images, up to 9, with the add
 * item last. Taps on the add item, on an image, and every change of the image count go to the
 * ImageEditListener; the close button of an image removes it.
 */
public class ImageEditor extends FrameLayout {

    public interface ImageEditListener {
        void imageAdd();

        void imageSelected(int position, String smallImg, String bigImg);

        void imageCountChanged(int sum);
    }

    private final ImageEditorAdapter adapter;
    private ImageEditListener listener;

    public ImageEditor(Context context) {
        this(context, null);
    }

    public ImageEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ImageEditorAdapter(context, false);
        adapter.setClickListener(new ImageEditorAdapter.ImageClickListener() {
            @Override
            public void addImage() {
                if (listener != null) {
                    listener.imageAdd();
                }
            }

            @Override
            public void selectImage(int position, String pathUrl, String url) {
                if (listener != null) {
                    listener.imageSelected(position, pathUrl, url);
                }
            }

            @Override
            public void removeImage(int position) {
                adapter.removeData(position);
                countChanged();
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageSelectedListener(ImageEditListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the uploaded images (url, size, and the local path shown until the url loads).
     */
    public void addImage(List<ImageBean> images) {
        for (ImageBean image : images) {
            CoverImageInfo info = new CoverImageInfo();
            info.setType(ImageEditorAdapter.photoType);
            info.setImgUrl(image.getUrl());
            info.setImgPath(image.getPath());
            info.setWidth(image.getWidth());
            info.setHeight(image.getHeight());
            adapter.addData(info);
        }
        countChanged();
    }

    /**
     * The uploaded urls of the attached images, in their order.
     */
    public List<String> getImageUrlList() {
        ArrayList<String> urls = new ArrayList<>();
        for (CoverImageInfo info : images()) {
            urls.add(info.getImgUrl());
        }
        return urls;
    }

    /**
     * The attached images as the form sends them: a JSON list of url, width and height.
     */
    public String getImageListContent() {
        List<ImageBean> list = new ArrayList<>();
        for (CoverImageInfo info : images()) {
            list.add(new ImageBean(info.getImgUrl(), info.getWidth(), info.getHeight()));
        }
        return GsonUtils.toJson(list);
    }

    private List<CoverImageInfo> images() {
        List<CoverImageInfo> list = new ArrayList<>();
        for (CoverImageInfo info : adapter.getData()) {
            if (info.getType() == ImageEditorAdapter.photoType) {
                list.add(info);
            }
        }
        return list;
    }

    private void countChanged() {
        if (listener != null) {
            listener.imageCountChanged(images().size());
        }
    }
}
