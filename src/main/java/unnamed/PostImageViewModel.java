/*
 * Drives a post card that shows up to three image thumbnails. Each load command is handed an
 * ImageView by the layout, remembers it, and loads the matching image with a center-crop transform
 * while setting the GIF or "+N" label. Each click command builds the post's full image list and
 * opens the photo preview at its slot's index, passing the three remembered views, and then
 * reports a view count. Every command first asks PatchProxy whether it handles the call and, if
 * so, returns at once; otherwise the body runs through CrashUtil.safeInvoke.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.request.RequestOptions;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.AdapterHeightCenterCropTransformation;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.librarycommon.common.Constants;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class PostImageViewModel extends PostItemViewModel {
    /**
     * Each view stays null until its load command has run, and the preview receives whatever has
     * been stored so far.
     */
    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;

    public PostImageViewModel(BaseViewModel parentViewModel, String fromPage, HomeOffWaterResponse.PostListBean post, TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(parentViewModel, fromPage, post, textGifHelper, lifecycleProvider);

        // Field initializers, including imgViewVisibility, run right after the super call and
        // before this body, so the observable already exists here.
        int listSize = NullChecker.listSize(post.getImgContent());

        // The third slot shows only with three or more images: 2 images give GONE, 5 give VISIBLE.
        imgViewVisibility.set(listSize > 2 ? View.VISIBLE : View.GONE);
    }

    public ObservableInt imgViewVisibility = new ObservableInt();
    public ObservableField<String> firstGifText = new ObservableField<>();
    public ObservableField<String> secondGifText = new ObservableField<>();
    public ObservableField<String> moreCountText = new ObservableField<>();

    public BindingCommand firstImageClick = new BindingCommand(new BindingAction() {
        private void openPreview() {
            // Without a post there is nothing to preview, and no view count is reported either.
            if (post.get() == null) {
                return;
            }

            List<CommentImageItem> list = new ArrayList<>();
            // The preview gets every image of the post, not just the three thumbnails, so it can
            // page past them.
            for (HomeOffWaterResponse.PostListBean.ImgContentBean imgContentBean : post.get().getImgContent()) {
                CommentImageItem commentImageItem = new CommentImageItem(imgContentBean.getUrl(), imgContentBean.getAbnormal(), 2);
                commentImageItem.setAiUrl(imgContentBean.getAiUrl());
                list.add(commentImageItem);
            }

            // Index 0 opens the preview on the first image; the two other click commands differ
            // only in passing 1 or 2.
            PhotoPreviewHelper.show(list,
                    firstImageView,
                    secondImageView,
                    thirdImageView,
                    0);
            // The view count is reported only after the preview has been opened.
            setImgViewCount();
        }

        @Override
        public void call() {
            // When the proxy reports the call as supported, it has been handled there and this
            // body is skipped.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> openPreview());
        }
    });

    public BindingCommand secondImageClick = new BindingCommand(new BindingAction() {
        private void openPreview() {
            if (post.get() == null) {
                return;
            }

            List<CommentImageItem> list = new ArrayList<>();
            for (HomeOffWaterResponse.PostListBean.ImgContentBean imgContentBean : post.get().getImgContent()) {
                CommentImageItem commentImageItem = new CommentImageItem(imgContentBean.getUrl(), imgContentBean.getAbnormal(), 2);
                commentImageItem.setAiUrl(imgContentBean.getAiUrl());
                list.add(commentImageItem);
            }

            PhotoPreviewHelper.show(list,
                    firstImageView,
                    secondImageView,
                    thirdImageView,
                    1);
            setImgViewCount();
        }

        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> openPreview());
        }
    });

    public BindingCommand thirdImageClick = new BindingCommand(new BindingAction() {
        private void openPreview() {
            if (post.get() == null) {
                return;
            }

            List<CommentImageItem> list = new ArrayList<>();
            for (HomeOffWaterResponse.PostListBean.ImgContentBean imgContentBean : post.get().getImgContent()) {
                CommentImageItem commentImageItem = new CommentImageItem(imgContentBean.getUrl(), imgContentBean.getAbnormal(), 2);
                commentImageItem.setAiUrl(imgContentBean.getAiUrl());
                list.add(commentImageItem);
            }

            PhotoPreviewHelper.show(list,
                    firstImageView,
                    secondImageView,
                    thirdImageView,
                    2);
            setImgViewCount();
        }

        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> openPreview());
        }
    });

    public BindingCommand<ImageView> firstImageLoad = new BindingCommand<>(new BindingConsumer<ImageView>() {
        private void loadImage(ImageView imageView) {
            if (imageView == null) {
                return;
            }
            // The view is stored before the image check, so a click can still pass it to the
            // preview when the post has no images.
            firstImageView = imageView;

            HomeOffWaterResponse.PostListBean postListBean = post.get();

            // With no image at index 0, the view and the GIF label are left as they were.
            if (postListBean != null && NullChecker.listSize(postListBean.getImgContent()) > 0) {
                HomeOffWaterResponse.PostListBean.ImgContentBean firstImg = postListBean.getImgContent().get(0);
                // Non-GIF images clear the label to an empty string, so a recycled row drops any
                // earlier label.
                firstGifText.set(firstImg.isGif() ? BaseApplication.getInstance().getString(R.string.text_active_img) : "");
                // Loads the middle-size variant of the URL, with the image's abnormal flag and a
                // center-crop transform sized to the view's height.
                GlideEngine.createGlideEngine().loadAbnormalImageFroTran(imageView.getContext(),
                        Constants.middleRealImageUrl(firstImg.getUrl()),
                        imageView,
                        firstImg.getAbnormal(),
                        new RequestOptions().transform(new AdapterHeightCenterCropTransformation()));
            }
        }

        @Override
        public void call(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, false, 1, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> loadImage(imageView));
        }
    });

    public BindingCommand<ImageView> secondImageLoad = new BindingCommand<>(new BindingConsumer<ImageView>() {
        private void loadImage(ImageView imageView) {
            if (imageView == null) {
                return;
            }
            secondImageView = imageView;

            HomeOffWaterResponse.PostListBean postListBean = post.get();

            // Slot two needs at least two images because it reads index 1.
            if (postListBean != null && NullChecker.listSize(postListBean.getImgContent()) > 1) {
                HomeOffWaterResponse.PostListBean.ImgContentBean secondImg = postListBean.getImgContent().get(1);
                secondGifText.set(secondImg.isGif() ? BaseApplication.getInstance().getString(R.string.text_active_img) : "");
                GlideEngine.createGlideEngine().loadAbnormalImageFroTran(imageView.getContext(),
                        Constants.middleRealImageUrl(secondImg.getUrl()),
                        imageView,
                        secondImg.getAbnormal(),
                        new RequestOptions().transform(new AdapterHeightCenterCropTransformation()));
            }
        }

        @Override
        public void call(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, false, 1, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> loadImage(imageView));
        }
    });

    public BindingCommand<ImageView> thirdImageLoad = new BindingCommand<>(new BindingConsumer<ImageView>() {
        private void loadImage(ImageView imageView) {
            // A hidden third slot, with fewer than three images, clears the count label and does
            // not store the view, so thirdImageView stays null in that case.
            if (imageView == null || imgViewVisibility.get() != View.VISIBLE) {
                moreCountText.set("");
                return;
            }
            thirdImageView = imageView;

            HomeOffWaterResponse.PostListBean postListBean = post.get();

            if (postListBean != null && NullChecker.listSize(postListBean.getImgContent()) > 2) {
                int listSize = NullChecker.listSize(postListBean.getImgContent());

                HomeOffWaterResponse.PostListBean.ImgContentBean thirdImg = postListBean.getImgContent().get(2);

                // Shows the number of images beyond the third, otherwise the GIF label
                moreCountText.set(
                        listSize > 3 ? "+" + (listSize - 3) :
                                thirdImg.isGif() ? BaseApplication.getInstance().getString(R.string.text_active_img) :
                                        ""
                );

                GlideEngine.createGlideEngine().loadAbnormalImageFroTran(imageView.getContext(),
                        Constants.middleRealImageUrl(thirdImg.getUrl()),
                        imageView,
                        thirdImg.getAbnormal(),
                        new RequestOptions().transform(new AdapterHeightCenterCropTransformation()));
            }
        }

        @Override
        public void call(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, false, 1, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> loadImage(imageView));
        }
    });

    /**
     * Runs after every preview opens, through the same PatchProxy gate and CrashUtil wrapper as
     * the commands.
     */
    public void setImgViewCount() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> reportViewCount());
    }

    private void reportViewCount() {
        // Reads post.get() without a null check, so it relies on the post being set, which
        // openPreview ensures before calling. Only posts with a positive game id are counted.
        if (post.get().getGameId() > 0) {
            CommunityPostHelper.viewCount(post.get().getGameId(), post.get().getPostId());
        }
    }
}
