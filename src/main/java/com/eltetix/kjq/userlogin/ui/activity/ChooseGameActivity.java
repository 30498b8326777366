/*
 * Lets the user pick a game from a configuration list fetched through UserRepository. initData
 * wires the list and a retry button, then calls getGameConfig. That call hides both the content
 * and error layouts and shows a dialog; on success it stores the list in SPUtils, and setData
 * rebuilds the rows from that stored copy. On failure only the error layout stays visible. Tapping
 * a row starts MainActivity with the chosen game id and the plate id this screen was given. Back
 * presses are swallowed, so leaving requires a choice or an empty saved list.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import http.RequestWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.CallbackHelper;
import unnamed.ChooseGameBinding;
import unnamed.GameConfigItem;
import unnamed.ModelAdapter;
import unnamed.RxLifeRegister;

public class ChooseGameActivity extends BaseActivity<ChooseGameBinding, BaseViewModel> {

    /**
     * Holds the retry click subscription; it is destroyed in onDestroy.
     */
    private final RxLifeRegister register = new RxLifeRegister();
    public final ModelAdapter baseAdapter = new ModelAdapter();
    public final List<GameConfigItem> list = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_choose_game;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();

        binding.recycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recycle.setAdapter(baseAdapter);

        // Retry reruns the full request, hiding the error layout again.
        register.registerViewClick(binding.tvRetry, s -> getGameConfig());
        getGameConfig();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        register.destroy();
    }

    private void getGameConfig() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // Both layouts are hidden while loading; each callback then makes exactly one of them
        // visible.
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.GONE);
        showDialog("");
        UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<GameConfigResponse>>() {
            @Override
            public void onSuccess(List<GameConfigResponse> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{List.class}, void.class).isSupported) {
                    return;
                }
                dismissDialog();
                binding.layoutError.setVisibility(View.GONE);
                binding.layoutContent.setVisibility(View.VISIBLE);
                BdcEventTracker.gameListOk(true,"","");
                // The list must be saved before setData runs, because setData reads from SPUtils
                // and not from the data argument.
                SPUtils.putDataList(getApplication(), Constants.HAVE_GAME_CONFIG, data);
                // The latest game version from UserCenter is stored together with the saved list.
                SPUtils.getInstance().put(Constants.LOCAL_GAME_VERSION, UserCenter.getInstance().getLatestGameVersion());
                setData();
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2, new Class[]{RequestWrapper.FailReason.class},
                        void.class).isSupported) {
                    return;
                }
                dismissDialog();
                binding.layoutError.setVisibility(View.VISIBLE);
                binding.layoutContent.setVisibility(View.GONE);
                // A null reason is reported with an empty code and an empty message.
                BdcEventTracker.gameListOk(false,reason == null ? "" : reason.code + "",reason != null ? reason.msg : "");
            }

            @Override
            public void onComplete() {
                // Completion handling is delegated entirely to CallbackHelper.
                CallbackHelper.onComplete(this);
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Apart from the guard, the body is empty and never calls super, so the back key does not
        // close this screen.
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
    }

    public void setData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // The list comes back from SPUtils. If it is null or empty, MainActivity opens without any
        // forced ids and this screen closes.
        List<GameConfigResponse> configResponseList = SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, GameConfigResponse.class);
        if(NullChecker.isEmpty(configResponseList)){
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Clearing first stops repeated successful loads from appending duplicate rows.
        list.clear();
        for (int i = 0; i < configResponseList.size(); i++) {
            GameConfigResponse gameConfigResponse = configResponseList.get(i);
            // The second argument is true for every row except the last; for three games it is
            // true, true, false.
            list.add(new GameConfigItem(gameConfigResponse, i < configResponseList.size() - 1, gameConfigResponse1 -> {
                // A null response returns true without tracking or navigating.
                if (gameConfigResponse1 == null) {
                    return true;
                }

                BdcEventTracker.gameListClick(""+gameConfigResponse1.getGameId());

                Bundle bundle = new Bundle();
                // The plate id is copied from this activity's own intent and is -1 when that extra
                // is absent.
                bundle.putInt("BUNDLE_FORCE_PLATE_ID", getIntent().getIntExtra("BUNDLE_FORCE_PLATE_ID",-1));
                bundle.putInt("BUNDLE_FORCE_GAME_ID", gameConfigResponse1.getGameId());

                startActivity(MainActivity.class, bundle);
                finish();
                return true;
            }));
        }
        baseAdapter.setData(list);
    }
}
