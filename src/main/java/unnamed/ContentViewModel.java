package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;

/**
 * The pinned tool entry above the post search results (top-list type 2): its cover and title;
 * a tap opens its link (a post link opens the post, any other link the web page).
 */
public class ContentViewModel extends MultiItemViewModel<BaseViewModel> {
    public ObservableField<String> content = new ObservableField<>();
    /** The detail form (ContentDetailBinding): title and time lines, each shown only when it has text. */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableInt isShowTitleVisibility = new ObservableInt(View.GONE);
    public ObservableInt isShowContentVisibility = new ObservableInt(View.GONE);
    private final ToolContentRespTopList top;

    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            loadCover(imageView, top);
        }
    });

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            openLink(top);
        }
    });

    /** In the detail form a tap on the content opens the link, as a tap on the entry does. */
    public BindingCommand contentClickCommand = clickCommand;

    /** Closing the detail form hides its title and content. */
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isShowTitleVisibility.set(View.GONE);
            isShowContentVisibility.set(View.GONE);
        }
    });

    public ContentViewModel(BaseViewModel viewModel, ToolContentRespTopList top) {
        super(viewModel);
        this.top = top;
        content.set(top == null ? "" : top.title);
        isShowContentVisibility.set(TextUtils.isEmpty(content.get()) ? View.GONE : View.VISIBLE);
    }

    static void loadCover(ImageView imageView, ToolContentRespTopList top) {
        if (imageView == null || top == null || TextUtils.isEmpty(top.cover) || NullChecker.isIllegalContext(imageView)) return;
        Glide.with(imageView).load(top.cover).into(imageView);
    }

    static void openLink(ToolContentRespTopList top) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null || top == null || TextUtils.isEmpty(top.link)) return;
        // A post link is opened by the processor itself, which then answers false.
        if (!new PostLinkProcessor(activity, 22, "").start(top.link)) return;
        Intent intent = new Intent(activity, WebViewShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", top.link);
        bundle.putString("title", top.title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
