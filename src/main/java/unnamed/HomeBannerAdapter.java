/*
 * Supplies the pages of a banner carousel: each page is a FrameLayout that stacks a blurred,
 * center-cropped copy of an image behind a fit-center copy of the same image. Binding tags the
 * front image with the entity's URL and starts two Glide loads, and the front load's listener
 * changes the background only while that tag still matches. On recycle, the front image's request
 * is cleared once the item view has no parent. Each overridden method first asks PatchProxy and,
 * when it reports the call as supported, returns its result instead of running the body.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.HomeBannerEntity;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.qr.R;
import com.youth.banner.adapter.BannerAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;
import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 轮播图控件
 */
public class HomeBannerAdapter extends BannerAdapter<HomeBannerEntity, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<HomeBannerEntity> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Dispatch index 1 with the parent and boxed view type; a supported result replaces the
        // whole holder creation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, false, 1, new Class[]{ViewGroup.class, Integer.TYPE}, BannerViewHolder.class);
        if (result.isSupported) {
            return (BannerViewHolder) result.result;
        }
        ImageView cropImage = new ImageView(parent.getContext());
        cropImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView fitImage = new ImageView(parent.getContext());
        fitImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fitImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout bannerViewLayout = new FrameLayout(parent.getContext());
        bannerViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FrameLayout draws later children on top, so adding cropImage first keeps the blurred
        // copy behind the fit-center image.
        bannerViewLayout.addView(cropImage);
        bannerViewLayout.addView(fitImage);
        // The holder takes fitImage before cropImage, the reverse of the order the views were
        // added in.
        return new BannerViewHolder(bannerViewLayout, fitImage, cropImage);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerEntity data, int position, int size) {
        if (PatchProxy.proxy(new Object[]{holder, data, new Integer(position), new Integer(size)}, this, false, 2, new Class[]{BannerViewHolder.class, HomeBannerEntity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 加载前置图
        holder.fitImage.setTag(R.id.home_banner_img_id, data.getUrl());
        // While this background is set it covers the blurred copy behind; it is removed only once
        // the front image loads.
        holder.fitImage.setBackgroundResource(R.color.color_F7F7F7);
        // The backdrop request has no tag check or listener; it loads the same converted URL,
        // center-cropped and then blurred with BlurTransformation(25, 8).
        Glide.with(holder.cropImage.getContext())
                .load(Constants.bigRealImageUrl(data.getUrl()))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new BlurTransformation(25, 8))
                )
                .into(holder.cropImage);
        // The front request is built by GlideEngine.commonLoadStateSmall and then scaled with
        // FitCenter, so uncovered edges can show the backdrop.
        GlideEngine.createGlideEngine().commonLoadStateSmall(
                        holder.fitImage.getContext(), Constants.bigRealImageUrl(data.getUrl()))
                .apply(new RequestOptions()
                        .transform(new FitCenter())
                )
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, false, 1, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // 视图可能已被复用，仅当标签仍为当前地址时才更新
                        if (Objects.equals(holder.fitImage.getTag(R.id.home_banner_img_id), data.getUrl())) {
                            holder.fitImage.setBackgroundResource(R.color.color_F7F7F7);
                        }
                        // Returning false leaves Glide to apply its usual failure handling to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, false, 2, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // 视图可能已被复用，仅当标签仍为当前地址时才更新
                        if (Objects.equals(holder.fitImage.getTag(R.id.home_banner_img_id), data.getUrl())) {
                            // Dropping the background lets the blurred backdrop show around a
                            // fit-center image that does not fill the page.
                            holder.fitImage.setBackground(null);
                        }
                        // Returning false lets Glide set the loaded drawable into fitImage itself.
                        return false;
                    }
                }).into(holder.fitImage);
    }

    /**
     * Keeps direct references to both image views so binding needs no view lookups; both are fixed
     * at construction.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView fitImage;
        public final ImageView cropImage;

        public BannerViewHolder(FrameLayout view, ImageView fitImage, ImageView cropImage) {
            super(view);
            this.fitImage = fitImage;
            this.cropImage = cropImage;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BannerViewHolder holder) {
        // Dispatch index 3; a supported result skips the superclass call and the request clearing.
        if (PatchProxy.proxy(new Object[]{holder}, this, false, 3, new Class[]{BannerViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
        // Runs inside CrashUtil.safeInvoke, and only the fitImage request is cleared here, only
        // when itemView has no parent.
        CrashUtil.safeInvoke(() -> {
            if (holder.itemView.getParent() == null) {
                Glide.with(holder.fitImage.getContext()).clear(holder.fitImage);
            }
        });
    }
}
