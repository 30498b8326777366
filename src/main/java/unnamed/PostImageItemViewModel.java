/*
 * View model for a post list item that shows one image with a corner label. imageLoadCommand is
 * called with the item's ImageView and picks the first cover image, or else the first content
 * image, into currentImgContent. It then sets countText and sizes and loads the view through
 * setOutRect. openPreviewCommand relies on currentImgContent and currentImageView, so it does
 * nothing until a load has run. The URL is stored as a tag on the view so that late size lookups
 * and loads are skipped once a recycled view shows another URL.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.AdapterHeightCenterCropTransformation;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.librarycommon.common.Constants;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public class PostImageItemViewModel extends PostItemViewModel {
    /**
     * Set only by imageLoadCommand. In the cover case it is a new bean copied from the first
     * cover; otherwise it is the first entry of the post's image list. If neither branch applies,
     * it keeps its earlier value.
     */
    private HomeOffWaterResponse.PostListBean.ImgContentBean currentImgContent;
    /**
     * The last view passed to imageLoadCommand; the preview opens from it.
     */
    private ImageView currentImageView;

    /**
     * 文字角标
     */
    public ObservableField<String> countText = new ObservableField<>();

    /**
     * 打开预览页面
     */
    public BindingCommand openPreviewCommand = new BindingCommand(() -> CrashUtil.safeInvoke(() -> {
        if (post.get() == null || currentImgContent == null) {
            return;
        }
        // Posts of type 2 take the item click path instead of opening a preview.
        if(post.get().getPostType() == 2){
            itemClickCommand.execute();
            return;
        }
        // The preview starts at the first cover's index, or at 0 when the post has no covers.
        int showIndex = NullChecker.isEmpty(post.get().getCoverImages()) ? 0 : post.get().getCoverImages().get(0).getIndex();
        List<CommentImageItem> list = new ArrayList<>();
        for(HomeOffWaterResponse.PostListBean.ImgContentBean data : post.get().getImgContent()){
            // Every content image becomes a preview item, so the preview can page through all
            // images, not just the one shown.
            CommentImageItem commentImage = new CommentImageItem(data.getUrl(), data.getAbnormal(), 2);
            commentImage.setAiUrl(data.getAiUrl());
            list.add(commentImage);
        }
        PhotoPreviewHelper.show(list, currentImageView, showIndex, 2);
        // A view is counted only for posts with a positive game id.
        if (post.get().getGameId() > 0) {
            CommunityPostHelper.viewCount(post.get().getGameId(), post.get().getPostId());
        }
    }));

    /**
     * 图片加载
     */
    public BindingCommand<ImageView> imageLoadCommand = new BindingCommand<>(imageView -> CrashUtil.safeInvoke(() -> {
        currentImageView = imageView;
        HomeOffWaterResponse.PostListBean bean = post.get();
        if (bean == null) return;
        //加载图片
        try {
            // Cancels any request still bound to this view, so an earlier post's image cannot land
            // in a recycled view.
            Glide.with(imageView.getContext()).clear(imageView);
        } catch (Exception e){
            KLog.e("qzw" , "e"+ CrashUtil.getStack(e));
        }
        boolean isCover = !NullChecker.isEmpty(bean.getCoverImages());
        String countStr = "";
        if(isCover){
            CoverBean coverBean = bean.getCoverImages().get(0);
            currentImgContent = new HomeOffWaterResponse.PostListBean.ImgContentBean();
            currentImgContent.setUrl(coverBean.getUrl());
            currentImgContent.setImgWidth(coverBean.getImgWidth());
            currentImgContent.setImgHeight(coverBean.getImgHeight());
            currentImgContent.setAbnormal(coverBean.isAbnormal());
            int size = NullChecker.listSize(bean.getImgContent());
            // Example: a cover plus 4 content images gives "+3"; with 0 or 1 content images the
            // label is empty.
            countStr = size > 1 ? "+" + (size - 1) : "";
        }else{
            if(!NullChecker.isEmpty(bean.getImgContent())) {
                currentImgContent = bean.getImgContent().get(0);
                // Without covers, the label is set only when the first image is a GIF, using a
                // string resource.
                countStr = currentImgContent.isGif() ? BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.text_active_img) : "";
            }
        }
        // Stops when no image has been chosen yet; in that case the label and the view are not
        // touched.
        if(currentImgContent == null) return;
        countText.set(countStr);

        String url = Constants.listRealImageUrl(currentImgContent.getUrl());
        Pair<Integer, Integer> wh = getOriSize();
        // Must be set before any load, because setOutRect and its size callback compare the view's
        // tag with this URL.
        imageView.setTag(com.eltetix.kjq.R.id.recycle_img_tag, url);
        // Abnormal images and empty URLs get a fixed 80×80 placeholder and skip the size logic.
        if(currentImgContent.getAbnormal()){
            CommentViewUtilsKt.setViewWidthAndHeight(imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
            GlideEngine.createGlideEngine().loadIsAbnormalImageCommentR(imageView.getContext(), imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
        }else if(TextUtils.isEmpty(url)){
            CommentViewUtilsKt.setViewWidthAndHeight(imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
            GlideEngine.createGlideEngine().loadNullImage(imageView.getContext(), imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
        }else {
            // Null sizes are passed as 0, which makes setOutRect look up the real size.
            setOutRect(url, wh.getFirst() == null ? 0 : wh.getFirst(), wh.getSecond() == null ? 0 : wh.getSecond(), imageView, isCover);
        }
    }));

    public PostImageItemViewModel(BaseViewModel viewModel, String from, HomeOffWaterResponse.PostListBean entity, TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(viewModel, from, entity, textGifHelper, lifecycleProvider);
    }

    /**
     * Returns true when the view cannot be loaded into: the view or its context is null, no
     * activity is found, or that activity is finishing or destroyed.
     */
    private boolean checkImageContext(ImageView imageView){
        return imageView == null || imageView.getContext() == null || ContextUtil.getActivityFromContext(imageView.getContext()) == null || ContextUtil.getActivityFromContext(imageView.getContext()).isFinishing() || ContextUtil.getActivityFromContext(imageView.getContext()).isDestroyed();
    }
    // 获取原图尺寸
    private Pair<Integer, Integer> getOriSize(){
        int imgWidth = 0;
        int imgHeight = 0;
        try {
            if(currentImgContent != null) {
                imgWidth = currentImgContent.getImgWidth();
                imgHeight = currentImgContent.getImgHeight();
            }
        } catch (Exception e){
            KLog.e("qzw","eeee"+e);
        }
        return new Pair<>(imgWidth, imgHeight);
    }

    /**
     * When either size is 0, the view shows a loading drawable and FileUtil.getPicSize fetches the
     * real size. The method then calls itself again only if the view is still usable, still tagged
     * with this URL, and both sizes are nonzero. Otherwise the loading drawable stays.
     */
    private void setOutRect(String url, int imgWidth, int imgHeight, ImageView imageView, boolean isCover){
        if (imageView != null && currentImgContent != null) {
            if (imgWidth == 0 || imgHeight == 0) {
                imageView.setImageResource(com.eltetix.qr.R.drawable.ic_img_loading);
                FileUtil.getPicSize(url, (integer, integer2) -> {
                    if (!checkImageContext(imageView) &&
                            Objects.equals(imageView.getTag(com.eltetix.kjq.R.id.recycle_img_tag), url)
                            && integer != 0 && integer2 != 0) {
                        setOutRect(url, integer, integer2, imageView, isCover);
                    }
                });
                return;
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if(params == null){
                params = new ViewGroup.LayoutParams(0, 0);
            }
            int targetWidth, targetHeight;
            // All box sizes are fractions of the screen width. For a 375 width they are 172, 229
            // and 280.
            float screenWidth = AppUtils.getScreenWidth();
            int maxsmallW = (int) (0.4587f * screenWidth);
            int maxscreenSmallW = (int) (screenWidth * 0.6133f);
            int maxscreenHeight = (int) (screenWidth * 0.7467f);
            if (isCover || Boolean.TRUE.equals(isVote.get())) {
                if (imgWidth < imgHeight) {
                    targetWidth = maxsmallW;
                    // Portrait images scale by aspect ratio but are capped at 4:3. For example, a
                    // 1000×2000 image gives 172×344, which is capped to 172×229.
                    targetHeight = (int)Math.min(maxsmallW / (imgWidth + 0.0f) * imgHeight, maxsmallW / 3.0f * 4.0f);
                } else {
                    targetWidth = maxscreenSmallW;
                    // Landscape or square images in cover or vote mode use a 16:9 box, for example
                    // 229×128.
                    targetHeight = (int) (9.0f / 16.0f * maxscreenSmallW);
                }
            } else {
                if (imgWidth < imgHeight) {
                    targetWidth = maxsmallW;
                    targetHeight = (int)Math.min(maxsmallW / (imgWidth + 0.0f) * imgHeight, maxsmallW / 3.0f * 4.0f);
                } else if (imgWidth / (imgHeight + 0.0f) > 2.15f) {
                    targetWidth = maxscreenHeight;
                    targetHeight = (int) (maxscreenHeight / 812.0f * 375.0f);
                } else {
                    targetWidth = maxscreenSmallW;
                    targetHeight = (int) (9.0f / 16.0f * maxscreenSmallW);
                }
            }
            // Params are reassigned only when the size differs, so rebinding the same image does
            // not request a new layout.
            if (params.width != targetWidth || params.height != targetHeight) {
                params.width = targetWidth;
                params.height = targetHeight;
                imageView.setLayoutParams(params);
            }
            if (checkImageContext(imageView)) {
                return;
            }
            // Checked again here because this point can be reached from the async size callback
            // after the view was reused.
            if (!Objects.equals(imageView.getTag(com.eltetix.kjq.R.id.recycle_img_tag), url) || currentImgContent == null) {
                return;
            }
            // Loads at the computed box size with a height-adapting center crop.
            GlideEngine.createGlideEngine().loadNormalImageFroTran(imageView.getContext(), targetWidth, targetHeight, url, imageView, new RequestOptions().transform(new AdapterHeightCenterCropTransformation()), false);
        }
    }
}
