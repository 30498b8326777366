/*
 * Runs the search screen, which swaps two fragments in one container: the history page (type 1)
 * and the results page (type 2). Typing feeds the guess view and can bring back the history page,
 * while toSearch picks the query (typed text or a custom hint) and opens the results page, which
 * also stores a history entry. Game changes go through searchPreViewModel.integerEvent, which
 * clears the box and refreshes results. Messenger events can start searches from elsewhere, and
 * finish reports a bounce event with the click and query totals.
 */
package com.eltetix.kjq.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.fragment.SearchPreFragment;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.home.ui.view.PopGameSelectView;
import com.eltetix.librarycommon.entity.HistorySearchEntity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.popview.ViewParent;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ActivitySearchMainBinding;
import unnamed.AppUtils;
import unnamed.BdcEventTracker;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.ClickUtils;
import unnamed.DialogBuilder;
import unnamed.EventKeys;
import androidx.fragment.app.FragmentTransaction;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import unnamed.SearchHistoryRepository;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ViewUtils2;

/**
 * @Description: 搜索页
 */
public class SearchMainActivity extends BaseActivity<ActivitySearchMainBinding, BaseViewModel> {

    private SearchResultFragment mSearchResultFragment;//搜索结果页
    private SearchPreFragment mSearchPreFragment;//搜索历史页

    private boolean isShowHistory = true;
    private SearchPreViewModel searchPreViewModel;
    private int gameId;
    /**
     * initData sets integerEvent before it observes it, so the observer's first callback carries
     * that preset value; this flag swallows that one callback so only later game changes clear the
     * text and refresh results.
     */
    private boolean presetGameIdDelivered = false;

    public static final String CLICK_LOCATION = "CLICK_LOCATION";//点击来源

    public static final String SEARCH_MAIN_SEARCH_WORD = "SEARCH_MAIN_SEARCH_WORD";//直接搜索的key

    /**
     * Built from "s", the current time in whole seconds and BaseUtil.random6Num(); fixed for the
     * life of this activity and sent with the show and bounce events.
     */
    public final String searchUniId = "s" + (System.currentTimeMillis() / 1000) + BaseUtil.random6Num();//搜索唯一id
    /**
     * Only read here in finish; querySumMap contributes just its size, so a repeated key counts
     * once.
     */
    public int clickSumCount = 0;//点击总数
    public final HashMap<String, String> querySumMap = new HashMap<>();//搜索总数

    /**
     * Opens the game picker over layoutRoot; picking a game stores it in gameId and pushes it to
     * integerEvent, whose observer clears the text and refreshes the result fragment.
     */
    public BindingCommand changeGame = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //切换游戏弹窗
            PopGameSelectView popGameSelectView = new PopGameSelectView(SearchMainActivity.this);
            ViewParent viewParent = new ViewParent(binding.layoutRoot, new DialogBuilder()
                .setBackgroundColor(Color.TRANSPARENT)
                .setCustomView(ViewDialog.Companion.matchStyle(popGameSelectView)).build())
                .showWithAnim();
            // Lets the picker view close its own host with the same animation.
            popGameSelectView.dismissAction = viewParent::dismissWithAnim;
            popGameSelectView.start(gameId, channelType -> {
                gameId = channelType;
                searchPreViewModel.integerEvent.setValue(gameId);
                viewParent.dismissWithAnim();
            });
        }
    });

    /**
     * Stays true only while toSearch runs, so the text it writes into the box does not raise the
     * 30-character toast.
     */
    public boolean isInSearchEnter = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_main;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public SearchPreViewModel initViewModel() {
        // Uses the same factory and owner as initData, so both lookups return the same
        // SearchPreViewModel instance.
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getApplication())).get(SearchPreViewModel.class);
    }

    @Override
    public void initData() {
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras the stored channel id is used, falling back to 2; with extras but no
        // "gameId" key the value is also 2.
        if (extras == null) {
            gameId = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
        } else {
            gameId = extras.getInt("gameId", 2);
        }
        HomeViewModelFactory bdcViewModelFactory = HomeViewModelFactory.getInstance(this.getApplication());
        searchPreViewModel = new ViewModelProvider(this, bdcViewModelFactory).get(SearchPreViewModel.class);
        searchPreViewModel.integerEvent.setValue(gameId);
        searchPreViewModel.integerEvent.observe(this, integer -> {
            if (!presetGameIdDelivered) {
                presetGameIdDelivered = true;
                return;
            }
            if (integer != null) {
                // Clearing the text fires onTextChanged with an empty string, which switches back
                // to the history page.
                binding.etSearch.setText("");
                gameId = integer;
                if (mSearchResultFragment != null) {
                    mSearchResultFragment.refreshGameId(gameId);
                }
            }
        });
        ViewUtils2.setViewMarginTop(binding.layoutTop, AppUtils.getSearchMarginTop());

        initEdiText();

        // A preset word searches at once, skipping the show event and the keyboard.
        String word = intent.getStringExtra(SEARCH_MAIN_SEARCH_WORD);
        if (!TextUtils.isEmpty(word)) {
            binding.etSearch.setText(word);
            toSearch();
        } else {
            String clickLocation = "1";
            if(null != extras){
                clickLocation = extras.getString(CLICK_LOCATION,"1");
            }
            BdcEventTracker.searchShow(searchUniId, gameId + "", clickLocation);
            showFragment(1, "");
            // The 100 ms delay gives the window time to attach before focus and the keyboard are
            // requested.
            new android.os.Handler().postDelayed(() -> {
                binding.etSearch.setFocusable(true);
                //设置触控模式
                binding.etSearch.setFocusableInTouchMode(true);
                binding.etSearch.requestFocus();
                AppUtils.showKeyboard(binding.etSearch);
            }, 100);
        }
    }

    @Override
    public void initViewObservable() {
        Messenger.getDefault().register(this, "TO_SEARCH_WOLD", (String word) -> {
            if(TextUtils.isEmpty(word)){
                return;
            }
            binding.etSearch.setText(word);
            toSearch();
        });
        // Trigger type "5" is set before searching; toSearch only overwrites it when the box is
        // empty, which cannot happen here because the key is non-empty.
        Messenger.getDefault().register(this, EventKeys.SEARCH_BY_WORD, (String searchKey) -> {
            if(TextUtils.isEmpty(searchKey)){
                return;
            }
            BdcEventTracker.searchTriggerType = "5";
            binding.etSearch.setText(searchKey);
            toSearch();
        });
        // The payload is ignored; any event simply returns to the history page.
        Messenger.getDefault().register(this, EventKeys.SHOW_SEARCH_PRE, (String word) -> {
            showFragment(1, "");
        });
    }


    /**
     * 初始化搜索框
     */
    private void initEdiText() {
        // A custom hint from the "keyWorld" extra also becomes the query when the user searches
        // with an empty box.
        String keyWorld = getIntent().getStringExtra("keyWorld");
        if (!TextUtils.isEmpty(keyWorld)) {
            binding.etSearch.setHint(keyWorld);
        } else {
            binding.etSearch.setHint(getString(R.string.str_search_hint));
        }


        binding.ivBack.setOnClickListener(view -> finish());
        binding.etSearch.setOnClickListener(view -> {
            binding.etSearch.setCursorVisible(true);
            binding.etSearch.requestFocus();
            AppUtils.showKeyboard(binding.etSearch);
            showGuess();
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s && !TextUtils.isEmpty(s.toString())) {
                    // Warns once the text reaches 30 characters, e.g. on typing the 30th or a
                    // later one.
                    if (!isInSearchEnter && s.length() >= 30) {
                        ToastUtils.showText(String.format(getString(R.string.search_max_num), 30));
                    }
                }
                // Empty or null text is passed as "" together with the game id as a string.
                binding.searchGuessView.setWord(TextUtils.isEmpty(s) ? "" : s.toString(), gameId + "");
                showGuess();
                if (TextUtils.isEmpty(s)) {
                    showFragment(1, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etSearch.focusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
                binding.etSearch.setCursorVisible(true);
            }
            showGuess();
        };
        // A search or Enter key is handled only when ClickUtils.isSmallFastClick() returns true;
        // otherwise false is returned and the key gets default handling.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (ClickUtils.isSmallFastClick()) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toSearch();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * 猜搜框
     */
    private void showGuess() {
        // The guess view shows only when the box is focused and non-empty, and then either no
        // result fragment exists and the history page is showing, or the result fragment's
        // mySearchIndex is 0.
        boolean show = false;
        if (mSearchResultFragment != null) {
            // Runs on every call, before visibility is decided.
            mSearchResultFragment.filterNowPageShow(false);
        }
        if (binding.etSearch.focused && !TextUtils.isEmpty(binding.etSearch.getText()) && isShowHistory
                && (mSearchResultFragment == null || mSearchResultFragment.mySearchIndex == 0)) {
            show = true;
        } else if (binding.etSearch.focused && !TextUtils.isEmpty(binding.etSearch.getText()) && mSearchResultFragment != null) {
            if (mSearchResultFragment.mySearchIndex == 0) {
                show = true;
            }
        }
        binding.searchGuessView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void toSearch() {
        isInSearchEnter = true;
        // Trimming first means a box of only spaces counts as empty.
        String content = binding.etSearch.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            // The hint is used only when it differs from the default hint string, so the stock
            // prompt is never searched.
            if(!TextUtils.isEmpty(binding.etSearch.getHint()) && !Objects.equals(getString(R.string.str_search_hint),binding.etSearch.getHint().toString())){
                content = binding.etSearch.getHint().toString();
                binding.etSearch.setText(content);
                BdcEventTracker.searchTriggerType = "3";
            }
        }
        // Newlines become spaces, so "a\nb" is searched as "a b".
        if(content.contains("\n")){
            content = content.replace("\n"," ");
        }
        // An empty result leaves the current page as it is.
        if (!TextUtils.isEmpty(content)) {
            showFragment(2, content);
        }
        isInSearchEnter = false;
    }


    /**
     * Type 1 shows the history page and type 2 shows results for keyword; any other type changes
     * nothing.
     */
    public void showFragment(int type, String keyword) {
        // 开启一个事务
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if (type == 1) {
            if (mSearchPreFragment == null) {
                // Created once with the gameId of that moment; later game changes do not reach it
                // here.
                mSearchPreFragment = SearchPreFragment.newInstance(gameId);
                transaction.add(R.id.fragment_contain, mSearchPreFragment);
            } else {
                transaction.show(mSearchPreFragment);
            }
            if (mSearchResultFragment != null) {
                transaction.hide(mSearchResultFragment);
            }
            transaction.commitAllowingStateLoss();
            isShowHistory = true;
            binding.etSearch.setCursorVisible(true);
            binding.etSearch.selectAll();
        } else if (type == 2) {
            if (mSearchResultFragment == null) {
                // The first search passes the keyword through newInstance; later searches reuse
                // this fragment and call refreshContent instead.
                mSearchResultFragment = SearchResultFragment.newInstance(gameId, keyword);
                transaction.add(R.id.fragment_contain, mSearchResultFragment);
            } else {
                transaction.show(mSearchResultFragment);
                SearchResultFragment finalMSearchResultFragment = mSearchResultFragment;
                // Posted to the main thread instead of called directly, so the refresh runs on a
                // later loop pass after the show transaction is queued.
                new android.os.Handler().post(() -> finalMSearchResultFragment.refreshContent(keyword));
            }
            if (mSearchPreFragment != null) {
                transaction.hide(mSearchPreFragment);
            }
            transaction.commitAllowingStateLoss();
            isShowHistory = false;
            // Hiding the cursor and clearing focus keeps the guess view from reappearing when the
            // keyword is written into the box below.
            binding.etSearch.setCursorVisible(false);
            binding.etSearch.clearFocus();
            AppUtils.hideKeyboard(binding.etSearch);
            binding.etSearch.setText(keyword);
            // Runs after setText, whose text listener may have just shown the guess view.
            binding.searchGuessView.setVisibility(View.GONE);

            // Every search stores an entry with the keyword and the current time in milliseconds,
            // filed under the game id as a string.
            HistorySearchEntity entity = new HistorySearchEntity();
            entity.setContent(keyword);
            entity.setSystemMins(System.currentTimeMillis());
            SearchHistoryRepository.putSearchEntiy(entity, gameId + "");
        }

    }

    @Override
    public void setVariable(ActivitySearchMainBinding binding) {
        super.setVariable(binding);
        // Binds this activity into the layout, so the layout can reach changeGame.
        binding.setVariable(1, this);
    }

    /**
     * The body is empty and does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and inside CrashUtil.safeInvoke; it sends clickSumCount and the
        // count of distinct query keys, and the back button reaches it too.
        CrashUtil.safeInvoke(()-> BdcEventTracker.searchBounce(searchUniId, gameId + "", clickSumCount, querySumMap.size()));
    }
}
