/*
 * Hosts a search inside one user's profile, switching a single container between a pre-search
 * fragment and a results fragment as the search box is used. initData reads the target uid,
 * decides whether it is the signed-in user's own profile, shows the pre-search fragment and
 * focuses the input. Submitting from the keyboard normalises the text and shows results, and a
 * SHOW_SEARCH_PRE message switches back. Each fragment is created once, then shown or hidden, so
 * it keeps its state between switches.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.profile.ui.fragment.ProfileSearchPreFragment;
import com.eltetix.kjq.profile.ui.fragment.ProfileSearchResultFragment;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

import unnamed.ActivitySearchUserBinding;
import unnamed.AppUtils;
import unnamed.BdcEventTracker;
import unnamed.ClickUtils;
import unnamed.EventKeys;
import androidx.fragment.app.FragmentTransaction;
import unnamed.Messenger;
import androidx.lifecycle.ViewModelProviders;

public class SearchUserActivity extends BaseActivity<ActivitySearchUserBinding, BaseViewModel> {

    /**
     * Intent extra key for the uid of the profile being searched; the uid is later passed to the
     * result fragment.
     */
    public static final String SEARCH_USER_UID = "SEARCH_USER_UID";

    private String uid;
    private ProfileSearchPreFragment mSearchPreFragment;
    private ProfileSearchResultFragment mSearchResultFragment;
    /**
     * True only when a token exists and the signed-in user id equals uid; it picks the input hint
     * and is reported to the tracker.
     */
    private boolean isMine = false;
    /**
     * Set only while toSearch runs, so the setText inside showFragment(2) does not trigger the
     * length toast in onTextChanged.
     */
    public boolean isInSearchEnter = false;

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_user;
    }

    @Override
    public SearchPreViewModel initViewModel() {
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getApplication()))
                .get(SearchPreViewModel.class);
    }

    @Override
    public void initData() {
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        uid = getIntent().getStringExtra(SEARCH_USER_UID);

//        先判断是否有token
        if(TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            isMine = false;
        } else {
            // Objects.equals tolerates nulls, so a missing uid extra never throws here.
            isMine = Objects.equals(UserCenter.getInstance().getUserId(), uid);
        }

        initEdiText();
        showFragment(1, "");
        // Focusing and opening the keyboard are posted with a 100 ms delay, so they run after
        // initData returns rather than inline.
        new Handler().postDelayed(() -> {
            binding.searchInput.setFocusable(true);
            binding.searchInput.setFocusableInTouchMode(true);
            binding.searchInput.requestFocus();
            AppUtils.showKeyboard(binding.searchInput);
        }, 100);

        //bdc
        BdcEventTracker.profileSearchShow(isMine);
    }

    @Override
    public void initViewObservable() {
        // Any payload string is ignored; the message simply returns the screen to the pre-search
        // fragment.
        Messenger.getDefault().register(this, EventKeys.SHOW_SEARCH_PRE, (String str) -> {
            showFragment(1, "");
        });
    }

    private void initEdiText() {
        binding.searchInput.setHint(isMine? getString(R.string.str_search_mine_hint) : getString(R.string.str_search_other_hint));
        binding.backButton.setOnClickListener(v -> finish());
        binding.searchInput.setOnClickListener(v -> {
            binding.searchInput.setCursorVisible(true);
            binding.searchInput.requestFocus();
            AppUtils.showKeyboard(binding.searchInput);
            showGuess();
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                boolean isVisible = charSequence != null && !TextUtils.isEmpty(charSequence.toString());
                // Every text change at 30 or more characters shows the toast, for example typing
                // the 30th or 31st character, but not while a search is being entered.
                if (isVisible && !isInSearchEnter && charSequence.length() >= 30) {
                    ToastUtils.showText(String.format(getString(R.string.search_max_num), 30));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.searchInput.focusChangeListener = (v, hasFocus) -> {
            if(hasFocus) {
                showGuess();
                binding.searchInput.setCursorVisible(true);
            }
        };

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // When ClickUtils.isSmallFastClick returns false, the action is not consumed and no
            // search runs.
            if(!ClickUtils.isSmallFastClick()) {
                return false;
            }
            // Both the IME search action and a hardware Enter key submit; event is null for plain
            // IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                toSearch();
                return true;
            }
            return false;
        });
    }

    private void showGuess() {
        // Switches to the pre-search fragment only if the input reports itself focused.
        if (binding.searchInput.focused) {
            showFragment(1, "");
        }
    }

    private void toSearch() {
        isInSearchEnter = true;
        // Trim runs before newline replacement, so "  a\nb\n" becomes "a b"; input that is empty
        // after trimming leaves the current fragment unchanged.
        String input = binding.searchInput.getText().toString().trim();
        if (input.contains("\n")) {
            input = input.replace("\n", " ");
        }
        if (!TextUtils.isEmpty(input)) {
            showFragment(2, input);
        }
        isInSearchEnter = false;
    }

    /**
     * type 1 shows the pre-search fragment and type 2 shows results for key; any other type does
     * nothing.
     */
    public void showFragment(int type, String key) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(type == 1) {
            if(mSearchPreFragment == null) {
                mSearchPreFragment = ProfileSearchPreFragment.newInstance();
                Bundle bundle = new Bundle();
                // The pre-search fragment always receives an empty argument bundle.
                mSearchPreFragment.setArguments(bundle);
                transaction.add(R.id.fragment_contain , mSearchPreFragment);
            } else {
                transaction.show(mSearchPreFragment);
            }
            if(mSearchResultFragment != null)
                transaction.hide(mSearchResultFragment);
            // commitAllowingStateLoss lets the switch happen even after state has been saved, at
            // the cost of the transaction not being restored.
            transaction.commitAllowingStateLoss();
            binding.searchInput.setCursorVisible(true);
        } else if(type == 2) {
            if(mSearchResultFragment == null) {
                // On the first search the key goes into newInstance; later searches reuse the
                // fragment and post refreshContent to the main thread instead.
                mSearchResultFragment = ProfileSearchResultFragment.newInstance(uid, key);
                transaction.add(R.id.fragment_contain , mSearchResultFragment);
            } else {
                transaction.show(mSearchResultFragment);
                new Handler().post(() -> mSearchResultFragment.refreshContent(key));
            }
            if(mSearchPreFragment != null)
                transaction.hide(mSearchPreFragment);
            transaction.commitAllowingStateLoss();
            // Writes the normalised query back into the box, then hides the cursor, focus and
            // keyboard while results are shown.
            binding.searchInput.setText(key);
            binding.searchInput.setCursorVisible(false);
            binding.searchInput.clearFocus();
            AppUtils.hideKeyboard(binding.searchInput);
        }
    }
}
