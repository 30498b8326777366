/*
 * Backs one row of a browse-history list. The constructor copies a HistoryViewBean into observable
 * fields for the layout and picks either a cover URL or an illegal-picture placeholder. The bean
 * holds the selection and edit-mode state: the change methods write to it and then read it back,
 * and checkSelect turns its select flag into an icon. A click either toggles selection and has the
 * parent re-check the list, or opens the post detail screen. Every method first asks PatchProxy
 * and returns early when the call is reported as supported.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.entity.HistoryBean;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;
import com.eltetix.qr.R;

public class BrowseHistoryItemViewModel extends MultiItemViewModel<BrowseHistoryViewModel> {

    public ObservableField<String> title = new ObservableField<>();//标题
    public ObservableField<String> content = new ObservableField<>();//内容
    public ObservableField<String> userName = new ObservableField<>();//用户名
    public ObservableField<String> timeText = new ObservableField<>();//时间
    public ObservableField<String> coverUrl = new ObservableField<>();//封面url
    public ObservableField<Boolean> hasCover = new ObservableField<>(); //是否有封面
    public ObservableField<Boolean> editMode = new ObservableField<>(); //是否编辑模式
    public ObservableField<Boolean> isVideo = new ObservableField<>(); //是否是视频
    /**
     * Set only when the post or its first cover is marked abnormal; coverUrl then stays empty.
     */
    public ObservableField<Drawable> placeholderImage = new ObservableField<>();
    /**
     * Checked or unchecked circle drawable, rebuilt by checkSelect from the bean's select flag.
     */
    public ObservableField<Drawable> selectIcon = new ObservableField<>();
    public ObservableField<HistoryBean.HistoryViewBean> item = new ObservableField<>();

    /**
     * 点击事件
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Without a bean there is nothing to toggle or open, so the click is ignored.
            if (item.get() == null) {
                return;
            }
            // In edit mode a tap flips the bean's select flag, redraws this row's icon, then lets
            // the parent view model re-check the list's selection.
            if (editMode.get()) {
                item.get().setSelect(!item.get().isSelect());
                refreshSelectState(BrowseHistoryItemViewModel.this);
                ((BrowseHistoryViewModel) getParentViewModel(BrowseHistoryItemViewModel.this)).checkSelect();
            } else {
                Bundle extras = new Bundle();
                // getPostId must hold a decimal number, since it is parsed with Long.parseLong
                // into the long extra "postId".
                extras.putLong("postId", Long.parseLong(item.get().getPostId()));
                ((BrowseHistoryViewModel) getHostViewModel(BrowseHistoryItemViewModel.this)).startActivity(PostDetailActivity.class, extras);
            }
        }
    });

    public BindingCommand<ImageView> headImageLoad = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView iv_head_img) {
            if (PatchProxy.proxy(new Object[]{iv_head_img}, this, false, 1, new Class[]{ImageView.class}, void.class).isSupported) {
                return;
            }
            if (NullChecker.isIllegalContext(iv_head_img)) {
                return;
            }
            // An empty head URL becomes null so Glide shows the fallback drawable; a URL that
            // fails to load shows the error drawable.
            Glide.with(iv_head_img).load(TextUtils.isEmpty(item.get().getUserHeadUrl())?null:item.get().getUserHeadUrl()).fallback( R.drawable.common_head_null ).error(R.drawable.common_head_error).into(iv_head_img);
        }
    });

    public BrowseHistoryItemViewModel(BrowseHistoryViewModel viewModel, HistoryBean.HistoryViewBean historyViewBean) {
        super(viewModel);
        item.set(historyViewBean);
        title.set(historyViewBean.getPostTitle());
        content.set(historyViewBean.getPostContent());
        userName.set(historyViewBean.getUserName());
        hasCover.set(!NullChecker.isEmpty(historyViewBean.getCoverImages()));
        // A postType of 2 sets isVideo; any other value clears it.
        isVideo.set(historyViewBean.getPostType() == 2);
        // Joins creation time and game name with a middle dot, e.g. "A" and "B" give "A · B".
        String timeStr = historyViewBean.getCreateTime() + " · " + historyViewBean.getGameName();
        timeText.set(timeStr);
        // Can run before editMode is set because the icon depends only on the bean's select flag.
        checkSelect();
        editMode.set(item.get().isEditMode());
        // An abnormal post gets the placeholder and returns before any cover is read.
        if (historyViewBean.isAbnormal()) {
            placeholderImage.set(ContextCompat.getDrawable(BaseApplication.getInstance(),R.drawable.illegal_pic_small_100));
            return;
        }
        if (!NullChecker.isEmpty(historyViewBean.getCoverImages())) {
            // Only the first cover is considered; hasCover is still true when that cover is
            // abnormal.
            HistoryBean.HistoryCoverBean historyCoverBean = historyViewBean.getCoverImages().get(0);
            if (historyCoverBean.isAbnormal()) {
                placeholderImage.set(ContextCompat.getDrawable(BaseApplication.getInstance(),R.drawable.illegal_pic_small_100));
                return;
            }
            if (!TextUtils.isEmpty(historyCoverBean.getUrl())) {
                coverUrl.set(historyCoverBean.getUrl());
            }
        }
    }

    public static void refreshSelectState(BrowseHistoryItemViewModel viewModel){
        viewModel.checkSelect();
    }

    /**
     * Both getters return the inherited viewModel field, which itemClick casts to
     * BrowseHistoryViewModel.
     */
    public static BaseViewModel getParentViewModel(BrowseHistoryItemViewModel viewModel){
        return viewModel.viewModel;
    }

    public static BaseViewModel getHostViewModel(BrowseHistoryItemViewModel viewModel){
        return viewModel.viewModel;
    }
    private void checkSelect() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        if (item.get() == null) {
            return;
        }
        if (item.get().isSelect()) {
            selectIcon.set(ContextCompat.getDrawable(BaseApplication.getInstance(),com.eltetix.kjq.R.drawable.icon_check_circle));
        } else {
            selectIcon.set(ContextCompat.getDrawable(BaseApplication.getInstance(),com.eltetix.kjq.R.drawable.icon_uncheck_circle));
        }
    }

    /**
     * 改变状态
     */
    public void changeEditMode(boolean editMode) {
        // The boolean argument reaches the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(editMode ? (byte) 1 : (byte) 0)}, this, false, 2,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (item.get() == null) {
            return;
        }
        // Writes the bean first and reads it back, so the observable field always matches the
        // bean.
        item.get().setEditMode(editMode);
        this.editMode.set(item.get().isEditMode());
    }

    /**
     * 改变选中状态
     */
    public void changeSelectMode(boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, false, 3,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (item.get() == null) {
            return;
        }
        // Updates the bean and redraws the icon, but unlike a click does not notify the parent
        // view model.
        item.get().setSelect(isSelect);
        checkSelect();
    }
}
