/*
 * Horizontal strip of topics selected for a post, capped at MAX_SELECTED. items holds the selected
 * TopicTagItems, and every change goes through setData, which rebuilds the adapter rows, toggles
 * the empty placeholder and right-side controls, and scrolls to the end. Tapping the placeholder
 * or the right text opens an AddTopicPopView dialog given the current selection; its confirmed
 * result replaces items, and each item's own callback removes it. gameId must be set to 2 or more
 * before the dialog can open.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.librarycommon.popview.ViewDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseItemBinder;
import unnamed.GameUserDialogs;
import unnamed.ModelAdapter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.RxLifeRegister;
import unnamed.SlideAnimator;
import unnamed.SpacerItem;
import unnamed.TopicTagItem;
import kotlin.Unit;

public class SelectTopicPublishView extends FrameLayout {

    private ImageView rightIcon;
    private FrameLayout emptyBg;
    private View leftBg, rightBg;
    private TextView rightText;
    private RecyclerView recyclerView;
    private RxLifeRegister clickRegistry = new RxLifeRegister();
    /**
     * Set by the caller; values below 2 block the selection dialog with a toast.
     */
    public int gameId;
    public final static int MAX_SELECTED = 5;

    public SelectTopicPublishView(@NonNull Context context) {
        super(context);
    }

    public SelectTopicPublishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTopicPublishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private ModelAdapter adapter = new ModelAdapter();
    /**
     * Current selection; getList returns this same list, so changes made through it change the
     * view's state.
     */
    private List<TopicTagItem> items = new ArrayList<>();
    /**
     * Adapter rows: items plus an optional trailing spacer, rebuilt on each setData.
     */
    private List<BaseItemBinder<?>> binderItems = new ArrayList<>();

    /**
     * Shows or hides the right text, icon and both side backgrounds together; views not found are
     * skipped.
     */
    private void hideRight(boolean hide) {
        if (rightText != null) rightText.setVisibility(hide ? View.GONE : VISIBLE);
        if (rightIcon != null) rightIcon.setVisibility(hide ? View.GONE : VISIBLE);
        if (rightBg != null) rightBg.setVisibility(hide ? View.GONE : VISIBLE);
        if (leftBg != null) leftBg.setVisibility(hide ? View.GONE : VISIBLE);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycle);
        leftBg = findViewById(R.id.left_bg);
        rightBg = findViewById(R.id.right_bg);
        rightText = findViewById(R.id.right_tx);
        emptyBg = findViewById(R.id.empty_bg);
        rightIcon = findViewById(R.id.right);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        clickRegistry.registerViewClick(emptyBg, o -> {
            openSelectDialog();
        });
        clickRegistry.registerViewClick(rightText, o -> {
            openSelectDialog();
        });
    }

    private void openSelectDialog() {
        if (gameId < 2) {
            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_select_game));
            return;
        }
        // The pop view is inflated against an empty container from ViewDialog without attaching,
        // then wrapped to 0.86 of the height and shown with a slide animation.
        AddTopicPopView addTopicPopView = (AddTopicPopView) LayoutInflater.from(getContext()).inflate(R.layout.item_add_topic, ViewDialog.Companion.emptyFm(getContext()), false);
        ViewDialog viewDialog = new ViewDialog(getContext(), new SlideAnimator().setCustomView(GameUserDialogs.intoPrecentHeightView(getContext(), addTopicPopView, 0.86f)).build())
                .showWithAnim();
        addTopicPopView.setGameId(gameId);
        // Passes the current selection, converted by TopicTagItem.filterTopicBean.
        addTopicPopView.setDatas(TopicTagItem.filterTopicBean(items));
        addTopicPopView.onClose = () -> {
            viewDialog.dismissWithAnim();
            return true;
        };
        // A null result closes the dialog and leaves the selection unchanged; otherwise the whole
        // selection is replaced by the confirmed topics in their given order.
        addTopicPopView.onTopicsConfirmed = topics -> {
            if (topics == null) {
                viewDialog.dismissWithAnim();
                return Unit.INSTANCE;
            }
            items.clear();
            for (TopicItemBean topic : topics) {
                items.add(createItemModel(topic));
            }
            setData();
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
    }

    private void setData() {
        binderItems.clear();
        binderItems.addAll(items);
        if (!NullChecker.isEmpty(items)) {
            emptyBg.setVisibility(View.GONE);
        } else {
            emptyBg.setVisibility(View.VISIBLE);
        }

        // Trailing spacer while more topics can still be added
        if (items.size() < MAX_SELECTED) {
            binderItems.add(new SpacerItem(DimenUtil.getDimenValue(120)));
        }
        adapter.setData(binderItems);
        // The right side is hidden both when full and when empty. For example, 3 topics give 4
        // rows with the spacer and visible controls; 5 give 5 rows, no spacer and hidden controls;
        // 0 give only the spacer, with the placeholder shown and controls hidden.
        hideRight(items.size() >= MAX_SELECTED || NullChecker.isEmpty(items));
        // Scrolling to the last row runs 50 ms later on the UI thread, inside
        // CrashUtil.safeInvoke.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            CrashUtil.safeInvoke(() -> {
                if (!NullChecker.isEmpty(binderItems)) recyclerView.scrollToPosition(binderItems.size() - 1);
            });
        }, 50);
    }

    private TopicTagItem createItemModel(TopicItemBean t) {
        return new TopicTagItem(t, bean -> {
            if (NullChecker.isEmpty(items)) return Unit.INSTANCE;

            for (Iterator<TopicTagItem> iterator = items.iterator(); iterator.hasNext(); ) {
                TopicTagItem beanItemBinder = iterator.next();
                // Removal matches by reference to the bean, so an equal but separate TopicItemBean
                // is kept; every matching item is removed before the rows are rebuilt.
                if (beanItemBinder != null && beanItemBinder.getBean() == bean) iterator.remove();
            }

            setData();
            return Unit.INSTANCE;
        });
    }

    public List<TopicTagItem> getList() {
        return items;
    }

    /**
     * Replaces the selection with one item per entry of datas, in order; datas must not be null.
     */
    public void setInitSelectTopics(List<TopicItemBean> datas) {
        items.clear();
        for (int i = 0; i < datas.size(); i++) {
            TopicItemBean t = datas.get(i);
            items.add(createItemModel(t));
        }
        setData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clickRegistry.destroy();
    }

    /**
     * Empties the selection and rebuilds, leaving only the spacer row and the placeholder visible.
     */
    public void clearTopics() {
        items.clear();
        setData();
    }
}
