/*
 * Backs one row of the hot-search list, holding the row's bean, keyword and position in bindable
 * fields set once by the constructor. Two binding commands work on that bean: one reports an
 * exposure event when the row's layout is bound, and one reports a click and then routes it by
 * link type. A click opens a post detail through the parent view model's event, opens a web page
 * after a URL check, or else broadcasts the keyword through Messenger under SEARCH_KEYWORD.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.entity.SearchHotEntity;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

/**
 * @Description 搜索热门-item
 */
public class SearchHotItemViewModel extends MultiItemViewModel<SearchPreViewModel> {

    public ObservableField<String> keyWord = new ObservableField<>();//搜索词
    public ObservableInt visibility = new ObservableInt();//0显示 8隐藏
    public ObservableField<SearchHotEntity.SearchHotBean> hotBean = new ObservableField<>();
    /**
     * Zero-based index of the row in the list; it decides the marker visibility below.
     */
    public int position;

    public SearchHotItemViewModel(SearchPreViewModel viewModel, SearchHotEntity.SearchHotBean bean, int position) {
        super(viewModel);
        hotBean.set(bean);
        this.keyWord.set(bean.getKeyWord());
        this.position = position;
        // Only the first three rows show the marker: positions 0, 1 and 2 get VISIBLE, position 3
        // and later get GONE.
        if (position <= 2) {
            visibility.set(View.VISIBLE);
        } else {
            visibility.set(View.GONE);
        }
    }


    //曝光
    public BindingCommand<LinearLayout> coverClickCommand = new BindingCommand<>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout linearLayout) {
            // When the patch proxy reports the call as supported, the command returns at once and
            // the tracking below is skipped.
            if (PatchProxy.proxy(new Object[]{linearLayout}, this, false, 1, new Class[]{LinearLayout.class}, void.class).isSupported) {
                return;
            }
            if (hotBean != null) {
                BdcEventTracker.postSearchShow(hotBean.get());
            }
        }
    });

    //点击
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // A row whose field holds no bean is neither tracked nor routed.
            if (hotBean == null || null == hotBean.get()) {
                return;
            }
            BdcEventTracker.postSearchClick(hotBean.get());
            // Link type 1 means a post, 2 means a web page; any other value falls back to a
            // keyword search.
            if (hotBean.get().getLinkType() == 1) {//跳转帖子
                if (hotBean.get().getLinkTarget() != null && !TextUtils.isEmpty(hotBean.get().getLinkTarget())) {
                    // The target is read as a numeric post id; a non-numeric string would make
                    // parseLong throw here.
                    viewModel.uiEvents.postDetailEvent.setValue(Long.parseLong(hotBean.get().getLinkTarget()));//跳转帖子;
                } else {
                    // With no post id, the keyword is sent for a plain search instead.
                    Messenger.getDefault().send(hotBean.get().getKeyWord(), EventKeys.SEARCH_KEYWORD);
                }
            } else if (hotBean.get().getLinkType() == 2) {
                //跳转web，linkTarget有，用linkTarget。没有，走原来逻辑
                if (hotBean.get().getLinkTarget() == null || TextUtils.isEmpty(hotBean.get().getLinkTarget())) {
                    Messenger.getDefault().send(hotBean.get().getKeyWord(), EventKeys.SEARCH_KEYWORD);
                } else {
                    // The URL check emits a pair whose first value is the page URL and second the
                    // title; addSubscribe ties the subscription to the parent view model.
                    viewModel.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(hotBean.get().getLinkTarget(), hotBean.get().getKeyWord(), new JumpWebExtraParams("10"))
                            .subscribe(urlResult -> {
                                //点击跳转
                                Bundle bundle = new Bundle();
                                bundle.putString("url", urlResult.first);
                                bundle.putString("title", urlResult.second);
                                bundle.putString("FROM_SOURCE", "10");
                                viewModel.startActivity(WebViewShareActivity.class, bundle);
                            }, throwable -> {
                                // A failed check shows a network-error toast and opens nothing.
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.network_is_error));
                            }));
                }

            } else {
                // Unknown link types are handled the same as a missing target: a search for the
                // keyword.
                Messenger.getDefault().send(hotBean.get().getKeyWord(), EventKeys.SEARCH_KEYWORD);
            }
        }
    });
}
