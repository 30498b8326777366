/*
 * Shows a detail page for one of four game ids, filled from the cloud game page config returned by
 * UserCenterManager. initData wires the close, retry and scroll listeners, reads GAME_ID from the
 * intent and calls getNet. getNet fetches the user center, picks the config that belongs to the
 * id, and either shows the error layout or fills texts, images and a snapping horizontal banner.
 * The download button starts only after its bitmap has loaded, and onResume restarts it with that
 * cached bitmap.
 */
package com.eltetix.gamecenter.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.gamecenter.R;

import unnamed.GameBannerAdapter;
import com.eltetix.kjq.BR;
import unnamed.DetailStartParams;
import unnamed.WidgetTracker;
import unnamed.GameCenterDetailBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.UserCenterManager;
import androidx.recyclerview.widget.PagerSnapHelper;

public class GameDetailActivity extends BaseActivity<GameCenterDetailBinding, BaseViewModel> {
    public static final String SEARCH_TYPE_BEAN = "SEARCH_TYPE_BEAN";
    public static final String GAME_ID = "GAME_ID";
    private int gameId;
    /**
     * Null until the button image first loads; onResume checks it before restarting the download
     * button.
     */
    private Bitmap mResource;
    /**
     * Stays null unless the intent carries a ToolContentRespTopList under SEARCH_TYPE_BEAN; it is
     * passed as-is to tracking and to the button.
     */
    private ToolContentRespTopList parcelableExtra = null;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.gamecenter_detail_activity;
    }

    @Override
    public void initData() {
        super.initData();
        binding.closeButton.setOnClickListener(v -> {
            finish();
        });
        // Retry simply repeats getNet, with the same id checks and loading dialog.
        binding.errorButton.setOnClickListener(v -> {
            getNet();
        });
        // The top bar is hidden while scrollY is below 20 and shown from 20 up: 19 hides it, 20
        // shows it.
        binding.scrollContainer.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            binding.scrollTopBackground.setVisibility(scrollY < 20 ? View.GONE : View.VISIBLE);
            binding.scrollTopText.setVisibility(scrollY < 20 ? View.GONE : View.VISIBLE);
        }));
        // Without an intent there is no id to load, so the page goes straight to the error state.
        if (getIntent() == null) {
            showError(true);
            return;
        }
        // A missing extra gives -1, which getNet rejects with the error state.
        gameId = getIntent().getIntExtra(GAME_ID, -1);
        getNet();
    }

    private void getNet() {
        // Only ids 2, 22, 3 and 33 have configs; any other id shows the error without a request.
        if ((gameId == 2 || gameId == 22 || gameId == 3 || gameId ==33)) {
            // The loading dialog stays up until the user center callback runs.
            showDialog("");
            UserCenterManager.getInstance().getUserCenter((userCenterEntity) -> {
                dismissDialog();
                // The mapping is 2 to pnsConfig, 22 to pnsCloudConfig, 3 to mcConfig and 33 to
                // mcCloudConfig. The value stays null if the entity, its page config or the chosen
                // field is null.
                UserCenterEntity.CloudGamePageConfig.PnsConfig bundleExtra = null;
                if (userCenterEntity != null && userCenterEntity.getCloudGamePageConfig() != null) {
                    if(gameId == 2 && userCenterEntity.getCloudGamePageConfig().pnsConfig != null)
                        bundleExtra = userCenterEntity.getCloudGamePageConfig().pnsConfig;
                    if(gameId == 22 && userCenterEntity.getCloudGamePageConfig().pnsCloudConfig != null)
                        bundleExtra = userCenterEntity.getCloudGamePageConfig().pnsCloudConfig;
                    if(gameId == 3 && userCenterEntity.getCloudGamePageConfig().mcConfig != null)
                        bundleExtra = userCenterEntity.getCloudGamePageConfig().mcConfig;
                    if(gameId == 33 && userCenterEntity.getCloudGamePageConfig().mcCloudConfig != null)
                        bundleExtra = userCenterEntity.getCloudGamePageConfig().mcCloudConfig;
                }
                // showError(false) makes the top bar visible, so the lines below hide it again
                // until the user scrolls past 20.
                showError(bundleExtra == null);
                if (bundleExtra != null) {
                    // 这是游戏搜索进入的话，需要额外上报这个bean，和相关字段
                    if (getIntent().getParcelableExtra(SEARCH_TYPE_BEAN) instanceof ToolContentRespTopList) {
                        parcelableExtra = getIntent().getParcelableExtra(SEARCH_TYPE_BEAN);
                    }
                    // 相关游戏曝光
                    WidgetTracker.search_cloud_game_exposure(parcelableExtra, bundleExtra.title, bundleExtra.content);

                    binding.scrollTopBackground.setVisibility(View.GONE);
                    binding.scrollTopText.setVisibility(View.GONE);
                    binding.gameNameText.setText(bundleExtra.title);
                    binding.scrollTopText.setText(bundleExtra.title);
                    binding.gameContentText.setText(bundleExtra.subTitle);
                    binding.descriptionText.setText(bundleExtra.content);
                    // Image loads are skipped when NullChecker flags the context, but texts and
                    // the banner are still filled.
                    if (!NullChecker.isIllegalContext(this)) {
                        Glide.with(this)
                                .load(bundleExtra.topImg)
                                .into(binding.topBackground);
                        Glide.with(this)
                                .load(bundleExtra.icon)
                                .placeholder(R.drawable.ic_img_loading)
                                .error(R.drawable.ic_img_error)
                                .fallback(R.drawable.ic_img_error)
                                .into(binding.gameIconImage);
                        Glide.with(this)
                                .load(bundleExtra.lineImg)
                                .into(binding.lineImage);
                        // The button image is centre-cropped, given corners of radius
                        // DimenUtil.getDimenValue(4), and sized to the screen width minus
                        // DimenUtil.getDimenValue(32) by DimenUtil.getDimenValue(48). For example,
                        // a 1080 screen width with getDimenValue(32) = 96 requests 984 wide.
                        Glide.with(this)
                                .asBitmap()
                                .load(bundleExtra.buttonImg)
                                .apply(new RequestOptions().transform(
                                        new CenterCrop(),
                                        new RoundedCorners(DimenUtil.getDimenValue(4))))
                                .override(DimenUtil.initScreenWidth - DimenUtil.getDimenValue(32), DimenUtil.getDimenValue(48))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The result of BitmapUtil.safeCopy is kept so that
                                        // onResume can restart the button later. On this path the
                                        // button starts only once the image has arrived.
                                        mResource = BitmapUtil.safeCopy(resource);
                                        binding.downloadButton.start(new DetailStartParams(gameId, mResource),
                                                parcelableExtra);
                                        // 如果是从上个页面带过来相关游戏信息，需要做埋点，存到当前按钮中
                                    }

                                    // Left empty, so mResource is kept even after Glide clears the
                                    // target.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                    binding.bannerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.bannerList.setAdapter(new GameBannerAdapter(bundleExtra.bannerList));
                    binding.bannerList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // The first item gets 16 on the left and the others 12; only the last
                            // gets 16 on the right. With three items the left offsets are 16, 12,
                            // 12 and the right offsets 0, 0, 16.
                            int position = parent.getChildAdapterPosition(view);
                            outRect.left = position == 0 ? DimenUtil.getDimenValue(16) : DimenUtil.getDimenValue(12);
                            outRect.right = position == state.getItemCount() - 1 ? DimenUtil.getDimenValue(16) : 0;
                        }
                    });
                    // Snaps the horizontal banner to one item per fling, like a pager.
                    new PagerSnapHelper().attachToRecyclerView(binding.bannerList);
                }
                return true;
            });
        } else {
            showError(true);
        }
    }

    @Override
    public int initVariableId() {
        // Binds the base view model to the layout's viewModel variable.
        return BR.viewModel;
    }

    /**
     * Exactly one of the main content and errorLayout is visible; the top bar, download button and
     * bottom line follow the main content.
     */
    private void showError(boolean isError) {
        binding.scrollContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.scrollTopBackground.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.scrollTopText.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.downloadButton.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.downLineView.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 再次进入的重新判断下
        if (mResource != null) {
            binding.downloadButton.start(new DetailStartParams(gameId, mResource),
                    parcelableExtra);
        }
    }
}
