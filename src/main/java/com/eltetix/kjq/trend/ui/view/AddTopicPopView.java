/*
 * Lets the user pick up to five topics from a paged list of hot topics or keyword search results,
 * shows the picks as removable chips, and shows chips from a per-game search history. Loading
 * starts only when setGameId runs: it attaches the search box listeners, builds the history chips
 * and fetches page 1. getData then drives the shared pageIndex, adapterItems and duplicateChecker
 * state, using the hot list or a search depending on whether the search box holds text. Picks live
 * in selectedTopics and leave through onTopicsConfirmed, either on the confirm tap or, after
 * suggestMode, at once for each tapped topic with the search area hidden. onDetachedFromWindow
 * disposes the click bindings and any pending request.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.profile.ui.view.ClearEditInput;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.svga.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.SearchHistoryStore;
import unnamed.ListStream;
import unnamed.ModelAdapter;
import unnamed.RxLifeRegister;
import unnamed.TopicBigItemBinder;
import unnamed.TopicCache;
import unnamed.SpecialTopicItem;
import unnamed.TopicTagItem;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;

/**
 * Needs its child views to exist by onFinishInflate, since initView looks them up by id and uses
 * refreshLayout and recyclerView straight away.
 */
public class AddTopicPopView extends ConstraintLayout {

    public static final String TAG = "AddTopicPopView";

    /**
     * Holds the click subscriptions made in initView; destroyed on detach.
     */
    private RxLifeRegister viewClickBinder = new RxLifeRegister();
    /**
     * Holds the current request; getData destroys it before starting a new one, so only the latest
     * page or search response reaches the list.
     */
    private RxLifeRegister disposableManager = new RxLifeRegister();


    private SearchHistoryStore historySearch;
    private ModelAdapter topicAdapter = new ModelAdapter();
    /**
     * One-based page number shared by refresh, load-more, retry and search; every path that
     * restarts the list sets it back to 1 before calling getData.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer than this many topics marks the list as having no more data.
     */
    private int pageSize = 20;
    /**
     * Binders for all loaded pages; a page 1 response clears it before adding rows.
     */
    private final List<TopicBigItemBinder> adapterItems = new ArrayList<>();
    /**
     * Topics it reports as already seen are dropped from later pages; it is cleared together with
     * adapterItems.
     */
    private TopicCache duplicateChecker = new TopicCache();

    /**
     * Sent with every request; the history store keeps the value it had the first time getSearch
     * ran.
     */
    private int gameId = 2;
    /**
     * Set by suggestMode; it makes a tap confirm at once and hides history and the recommend
     * label.
     */
    private boolean suggestModeEnabled = false;
    /**
     * Last list read by setHistory; the text watcher checks it when it restores the history area
     * after a search is cleared.
     */
    private List<TopicItemBean> historyList;

    public AddTopicPopView(@NonNull Context context) {
        super(context);
    }

    public AddTopicPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddTopicPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private TextView closeText;
    private ImageView closeImage;

    private TextView sureText;
    /**
     * Current picks in tap order, capped at five by selectTopic; handed as is to onTopicsConfirmed
     * on confirm.
     */
    public final List<TopicItemBean> selectedTopics = new ArrayList<>();
    private TextView titleText;
    private ClearEditInput searchEdit;
    private FrameLayout spareLayout, historyLayout;
    private ViewGroup searchMainLayout;
    private FrameLayout selectMainLayout;
    private MFlowLayout selectFlowLayout;
    private ImageView clearImage;
    private MFlowLayout historyFlowLayout;
    private TextView recommendTopicText;
    private RecyclerView recyclerView;
    private FrameLayout idleLayout;
    private SVGAImageView loadingView;
    private LinearLayout errorLayout;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;

    private void initView() {
        closeText = findViewById(R.id.close);
        closeImage = findViewById(R.id.close_1);
        sureText = findViewById(R.id.sure);
        titleText = findViewById(R.id.title);
        searchEdit = findViewById(R.id.edit);
        historyLayout = findViewById(R.id.history);
        searchMainLayout = findViewById(R.id.search_main);
        selectMainLayout = findViewById(R.id.select_main);
        selectFlowLayout = findViewById(R.id.select_flow);
        clearImage = findViewById(R.id.clear);
        historyFlowLayout = findViewById(R.id.flow);
        recommendTopicText = findViewById(R.id.recommond_topic);
        recyclerView = findViewById(R.id.recycle);
        idleLayout = findViewById(R.id.idle);
        loadingView = findViewById(R.id.loading);
        errorLayout = findViewById(R.id.error);
        emptyLayout = findViewById(R.id.empty);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        // Load-more asks for the next page without the full-screen loader, and the results are
        // appended to adapterItems.
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex += 1;
            getData(false);
        });
        // Pull-to-refresh restarts at page 1 with the current search text, so it repeats the
        // active search or the hot list.
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            getData(false);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(topicAdapter);
        // The error panel works as a retry button, reloading page 1 with the loader.
        viewClickBinder.registerViewClick(errorLayout,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object v) throws Exception {
                        pageIndex = 1;
                        getData(true);
                    }
                });
        // After clearing, setHistory rebuilds the chips, which hides the history area and drops
        // the recommend label's top margin.
        viewClickBinder.registerViewClick(clearImage,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        getSearch().clearHistSearchList();
                        setHistory();
                    }
                });
        // Confirm does nothing with no picks; otherwise it passes the selectedTopics list itself.
        viewClickBinder.registerViewClick(sureText,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        if (NullChecker.isEmpty(selectedTopics)) {
                            return;
                        }
                        if (onTopicsConfirmed != null) {
                            onTopicsConfirmed.invoke(selectedTopics);
                        }
                    }
                });
    }

    /**
     * The null checks let this run before inflation, but the flag is read by initEdiText,
     * setHistory, getData and selectTopic, so call it before setGameId to keep the search box from
     * taking focus and history from showing.
     */
    public void suggestMode() {
        suggestModeEnabled = true;
        if (sureText != null)
            sureText.setVisibility(GONE);
        if (closeText != null)
            closeText.setVisibility(GONE);
        if (closeImage != null)
            closeImage.setVisibility(VISIBLE);
        if (titleText != null) {
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX.
            titleText.setText(BaseApplication.getInstance().getString(R.string.recommond_topic));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.getInstance().getResources().getDimension(R.dimen.dp_16));
        }
        if (searchMainLayout != null)
            searchMainLayout.setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops click handling and cancels any in-flight request so no callback touches the view
        // after it leaves the window.
        super.onDetachedFromWindow();
        viewClickBinder.destroy();
        disposableManager.destroy();
    }

    /**
     * Replaces the picks with the contents of ori; null or empty clears them all. refreshSelect
     * uses selectFlowLayout, so this needs initView to have run.
     */
    public void setDatas(List<TopicItemBean> ori) {
        selectedTopics.clear();
        if (!NullChecker.isEmpty(ori)) {
            selectedTopics.addAll(ori);
        }
        refreshSelect();
    }

    // true while the list shows search results instead of the hot topics
    private boolean searchPending = false;

    /**
     * Runs from setGameId, not from initView, so until then the search box, close controls and
     * list have none of these listeners.
     */
    private void initEdiText() {
        // In suggest mode the search area is hidden, so focus is left alone.
        if (!suggestModeEnabled) {
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
        }

        // onClose's Boolean result is not read by either close control.
        closeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClose != null) onClose.invoke();
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClose != null) onClose.invoke();
            }
        });
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a non-empty box moves the cursor to the end of the text.
                if (null != searchEdit.getText() && !TextUtils.isEmpty(searchEdit.getText())) {
                    searchEdit.setSelection(searchEdit.getText().length());
                    searchEdit.setCursorVisible(true);
                    searchEdit.requestFocus();
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // From 30 characters on, each change shows a toast naming the 30-character limit;
                // nothing is cut here.
                if (charSequence != null && !TextUtils.isEmpty(charSequence.toString()) && charSequence.length() >= 30) {

                    ToastUtils.showText(String.format(BaseApplication.getInstance().getString(R.string.search_max_num), 30));
                }

                // Clearing the box after a submitted search goes back to hot topics: history
                // returns if it has entries and page 1 reloads with the loader. Emptying text that
                // was never submitted does nothing.
                if (isSearchEmpty()) {
                    if (searchPending) {
                        if (!NullChecker.isEmpty(historyList)) {
                            historyLayout.setVisibility(VISIBLE);
                            historyFlowLayout.setVisibility(VISIBLE);
                        }
                        pageIndex = 1;
                        searchPending = false;
                        getData(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or an Enter key event; event can be null
                // for keyboard actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchEdit.setSelectAllOnFocus(false);
                    // A blank query is consumed but starts no request.
                    if (!isSearchEmpty()) {
                        CrashUtil.safeInvoke(() -> AppUtils.hideKeyboard(searchEdit));

                        pageIndex = 1;
                        searchPending = true;
                        // History is hidden so search results take its place until the box is
                        // cleared again.
                        historyLayout.setVisibility(GONE);
                        historyFlowLayout.setVisibility(GONE);
                        getData(true);
                    }
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the list hides the keyboard.
                CrashUtil.safeInvoke(() -> {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        AppUtils.hideKeyboard(searchEdit);
                    }
                });
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Invoked by the close text and the close icon alike.
     */
    public Function0<Boolean> onClose;
    /**
     * Receives selectedTopics on confirm, or a new one-element list per tap in suggest mode.
     */
    public Function1<List<TopicItemBean>, Unit> onTopicsConfirmed;

    private boolean isSearchEmpty() {
        // getSearchText already trims, so text made only of spaces counts as empty.
        return TextUtils.isEmpty(getSearchText()) || TextUtils.isEmpty(getSearchText().trim());
    }

    private String getSearchText() {
        try {
            String keyword = searchEdit.getText() == null ? "" : searchEdit.getText().toString();
            // Newlines are removed after trimming, so "a\nb" is sent as "ab"; if reading the text
            // throws, the error is reported and the query is treated as empty.
            return keyword.trim().replace("\n", "");
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";

    }

    private void getData(boolean isLoadShow) {
        // Cancels the previous request so an older page cannot land after a newer one.
        disposableManager.destroy();
        Observable<TimeBasicResponse<List<TopicItemBean>>> observable;
        // A blank box loads the hot list; otherwise the cleaned search text is sent as the
        // keyword.
        if (isSearchEmpty()) {
            observable = HomeInjection.provideUserRepository().getHotTopicList(2, pageIndex, pageSize, gameId);
        } else {
            observable = HomeInjection.provideUserRepository().searchSelectTopic(gameId, getSearchText(), pageIndex, pageSize);
        }
        Disposable disposable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The full loader shows only for a first page that asks for it; refresh and
                // load-more rely on the refresh layout's own indicators.
                if (pageIndex == 1 && isLoadShow) {
                    showLoading();
                }
            }
        }).subscribe(new Consumer<TimeBasicResponse<List<TopicItemBean>>>() {
            @Override
            public void accept(TimeBasicResponse<List<TopicItemBean>> response) throws Exception {
                if (response.isSuccess()) {
                    showSuccess();
                    // Page 1 replaces the list; later pages append to it.
                    if (pageIndex == 1) {
                        adapterItems.clear();
                        duplicateChecker.clear();
                    }
                    if (!NullChecker.isEmpty(response.getData())) {
                        // Drops topics already listed and wraps each new one in a binder whose tap
                        // goes to selectTopic.
                        ListStream<TopicBigItemBinder> stream = new ListStream<>(response.getData())
                                .filter(new Function1<TopicItemBean, Boolean>() {
                                    @Override
                                    public Boolean invoke(TopicItemBean topicItemBean) {
                                        return !duplicateChecker.hasDuplicatesItem(topicItemBean);
                                    }
                                })
                                .map(new Function1<TopicItemBean, TopicBigItemBinder>() {
                                    @Override
                                    public TopicBigItemBinder invoke(TopicItemBean topicItemBean) {
                                        return new TopicBigItemBinder(topicItemBean, TAG, new Function1<TopicItemBean, Unit>() {
                                            @Override
                                            public Unit invoke(TopicItemBean topicItemBean) {
                                                selectTopic(topicItemBean);
                                                return Unit.INSTANCE;
                                            }
                                        });
                                    }
                                });
                        adapterItems.addAll(stream);
                    }
                    topicAdapter.setData(adapterItems);
                    // The recommend label shows only for the hot list, outside suggest mode, and
                    // when there are rows.
                    if (TextUtils.isEmpty(getSearchText()) && !suggestModeEnabled) {
                        recommendTopicText.setVisibility(topicAdapter.getItemCount() > 0 ? VISIBLE : GONE);
                    } else {
                        recommendTopicText.setVisibility(GONE);
                    }
                    // Page 1 turns load-more back on and clears a no-more flag left by an earlier
                    // short page.
                    if (pageIndex == 1) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (NullChecker.isEmpty(response.getData())) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // With pageSize 20, a page of 13 topics sets no-more data while a full page of
                    // 20 allows another load; an empty page also disables load-more above.
                    refreshLayout.setNoMoreData(NullChecker.isEmpty(response.getData()) || response.getData().size() < pageSize);
                    // A search with no rows shows the empty panel; a hot list with no rows does so
                    // only while history is hidden, otherwise the history chips remain the
                    // content.
                    if (!isSearchEmpty() && NullChecker.isEmpty(adapterItems)) {
                        showEmpty();
                    } else if (NullChecker.isEmpty(adapterItems) && historyLayout.getVisibility() != VISIBLE) {
                        showEmpty();
                    }
                } else {
                    // A failed response shows the error panel with no toast; a thrown error also
                    // toasts its message when it is a ResponseThrowable.
                    showError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable o) throws Exception {
                showError();
                if (o instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) o).message);
                }
            }
        });

        disposableManager.register(disposable);
    }

    /**
     * Matches by topicId with Objects.equals, skipping null entries; an empty selection never
     * matches.
     */
    private boolean isSelected(TopicItemBean topic) {
        if (NullChecker.isEmpty(selectedTopics)) {
            return false;
        }
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicItemBean temp = selectedTopics.get(i);
            if (temp == null) {
                continue;
            }
            if (Objects.equals(temp.getTopicId(), topic.getTopicId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the chip row from scratch each time and gives the confirm text one colour with no
     * picks and another with picks.
     */
    private void refreshSelect() {
        if (sureText != null) {
            sureText.setTextColor(NullChecker.isEmpty(selectedTopics) ? 0xFFBFBFBF : 0xFF00CCBD);
        }

        selectFlowLayout.removeAllViews();
        if (NullChecker.isEmpty(selectedTopics)) {
            selectMainLayout.setVisibility(GONE);
        } else {
            selectMainLayout.setVisibility(VISIBLE);
            for (TopicItemBean temp : selectedTopics) {
                if (temp == null) {
                    continue;
                }
                TopicTagItem hb = new TopicTagItem(temp, new Function1<TopicItemBean, Unit>() {
                    @Override
                    public Unit invoke(TopicItemBean topicItemBean) {
                        // Removes the first pick equal to the chip's topic under equals, then
                        // rebuilds the row.
                        selectedTopics.remove(topicItemBean);
                        refreshSelect();
                        return Unit.INSTANCE;
                    }
                });
                View inflate = LayoutInflater.from(getContext()).inflate(
                        hb.resId(), selectMainLayout, false);
                hb.onBindViewHolder((LinearLayout) inflate, null);
                selectFlowLayout.addView(inflate);
            }
        }
    }

    /**
     * Suggest mode skips both checks below. Otherwise a topic already picked shows the selected
     * toast before the limit is tested, so with five picks a repeat tap gets that toast and a new
     * sixth topic gets the limit toast.
     */
    private void selectTopic(TopicItemBean topic) {
        if (suggestModeEnabled && onTopicsConfirmed != null) {
            List<TopicItemBean> temp = new ArrayList<>();
            temp.add(topic);
            onTopicsConfirmed.invoke(temp);
            return;
        }

        if (isSelected(topic)) {
            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_topic_selected));
            return;
        }

        if (selectedTopics.size() >= 5) {
            ToastUtils.showText("话题最多添加5个~");
            return;
        }

        selectedTopics.add(topic);

        refreshSelect();
    }

    /**
     * Created on first use with the gameId current at that moment.
     */
    private SearchHistoryStore getSearch() {
        if (historySearch == null) {
            historySearch = new SearchHistoryStore(getContext(), gameId);
        }
        return historySearch;
    }

    /**
     * Reads the stored history and rebuilds its chips, each shown as "#" plus the topic name; the
     * area stays hidden in suggest mode or when history is empty.
     */
    private void setHistory() {
        historyList = getSearch().getHisSearchList();
        historyFlowLayout.removeAllViews();
        if (!NullChecker.isEmpty(historyList) && !suggestModeEnabled) {
            historyFlowLayout.setVisibility(VISIBLE);
            historyLayout.setVisibility(VISIBLE);
            setTopicMarginTop(true);
            for (int i = 0; i < historyList.size(); i++) {
                TopicItemBean itemBean = historyList.get(i);
                if (itemBean != null) {
                    SpecialTopicItem binder = new SpecialTopicItem("#" + itemBean.getTopicName(), new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            // A history chip picks its topic under the same rules as a list row.
                            selectTopic(itemBean);
                            return Unit.INSTANCE;
                        }
                    });
                    View inflate = LayoutInflater.from(getContext()).inflate(
                            binder.resId(), historyFlowLayout, false);
                    binder.onBindViewHolder((TextView) inflate, null);
                    historyFlowLayout.addView(inflate);
                }
            }
        } else {
            historyFlowLayout.setVisibility(GONE);
            historyLayout.setVisibility(GONE);
            setTopicMarginTop(false);
        }

    }

    /**
     * Passing true gives the recommend label a top margin of DimenUtil.getDimenValue(14) and false
     * gives none; the margin only changes with LinearLayout params, otherwise the same params are
     * set back unchanged.
     */
    private void setTopicMarginTop(boolean isGone) {
        CrashUtil.safeInvoke(() -> {
            if (null != recommendTopicText && null != recommendTopicText.getLayoutParams()) {
                ViewGroup.LayoutParams layoutParams = recommendTopicText.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = isGone ? DimenUtil.getDimenValue(14) : 0;
                }
                recommendTopicText.setLayoutParams(layoutParams);
            }

        });
    }

    /**
     * Ends whichever indicator matches pageIndex and turns off load-more; differs from showError
     * only in which panel is shown.
     */
    private void showEmpty() {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setVisibility(GONE);
        idleLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
    }

    private void showError() {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setVisibility(GONE);
        idleLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * Leaves the refresh layout's indicators as they are.
     */
    private void showLoading() {
        recyclerView.setVisibility(GONE);
        idleLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    private void showSuccess() {
        recyclerView.setVisibility(VISIBLE);
        idleLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * Starts everything: the gameId is stored first so requests and the history store use it, and
     * history is built before getData so its visibility is known when the empty state is chosen.
     */
    public void setGameId(int gameId) {
        CrashUtil.safeInvoke(() -> {
            this.gameId = gameId;
            initEdiText();
            setHistory();
            getData(true);
        });
    }
}
