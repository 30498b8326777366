/*
 * Lists the user's roles for one game and lets one be made the default. getGameUserList fetches
 * roles for gameId and fills userItems, which the adapter watches. It runs on setGameId and
 * whenever a "BIND_ROLE_SUCCESS" message arrives, and it records the default role id. Each
 * UserRoleItem gets setDefultUser as its callback. On success that method broadcasts
 * "DEFAULT_ROLE_CHANGED" if the default changed, updates every row's defaultRole flag and calls
 * onDefaultUserChanged. pageSelect stores the visible game so exposure tracking only fires for
 * this page while its game is selected.
 */
package com.eltetix.kjq.profile.ui.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.librarycommon.entity.GameUserEntity;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import unnamed.BindingConsumer;
import unnamed.CommunityRepository;
import androidx.databinding.DataBindingUtil;
import unnamed.OneTimeExposureTracker;
import unnamed.GameUserManagerBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import unnamed.RxLifeRegister;
import kotlin.Unit;
import unnamed.UserRoleItem;

public class GameUserItemView extends FrameLayout {

    private final GameUserManagerBinding binding;
    /**
     * The adapter is given this same list, so clearing or adding here updates the rows on screen.
     */
    public final ObservableList<UserRoleItem> userItems = new ObservableArrayList<>();
    /**
     * Used as-is until setGameId is called, including by reloads triggered by the bind message.
     */
    public int gameId = 2;
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Starts at -1 and changes only through pageSelect. Exposure events fire only while it equals
     * gameId.
     */
    public int selectedGameId = -1;
    public Function0<Unit> onDefaultUserChanged;
    /**
     * Empty until a loaded role is marked default or a default is set here; setDefultUser compares
     * against it.
     */
    public String defaultRoleId = "";
    /**
     * Created on the first non-empty load and reused by later reloads.
     */
    private OneTimeExposureTracker exposureHelper;

    public GameUserItemView(@NonNull Context context) {
        this(context, null);
    }

    public GameUserItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameUserItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_game_user_manger, GameUserItemView.this, true);

        BindingRecyclerViewAdapter itemAdapter = new BindingRecyclerViewAdapter();
        itemAdapter.setItemBinding(ItemBinding.of(15, R.layout.item_game_user_manager));
        itemAdapter.setItems(userItems);
        binding.recyclerView.setAdapter(itemAdapter);

        // Any role-bind success message reloads this list, whatever game it was for.
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                getGameUserList();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void getGameUserList() {
        disposables.register(CommunityRepository.getInstance().getGameUserList(gameId + "")
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // An empty result only hides the list. Rows from an earlier load stay in
                        // userItems behind the empty view.
                        if (NullChecker.isEmpty(response.getData())) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            userItems.clear();
                            // Each item gets its index and the total count; 3 roles give positions
                            // 0, 1, 2, each with size 3.
                            int position = 0;
                            for (GameUserEntity userEntity : response.getData()) {
                                UserRoleItem item = new UserRoleItem(this::setDefultUser, userEntity, position, response.getData().size());
                                // If several roles are marked default, the last one wins. If none
                                // is, the earlier defaultRoleId is kept.
                                if (userEntity.isDefault()) {
                                    defaultRoleId = userEntity.getRoleId();
                                }
                                userItems.add(item);
                                position++;
                            }

                            if (exposureHelper == null) {
                                exposureHelper = new OneTimeExposureTracker(binding.recyclerView, new OneTimeExposureTracker.OnItemExposedListener() {
                                    @Override
                                    public void onItemExposed(int position) {
                                        // The range check guards against positions the tracker
                                        // reports that are outside the current list.
                                        if (selectedGameId == gameId && position >= 0 && position < userItems.size()) {
                                            userItems.get(position).track();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public boolean setDefultUser(String roleId) {
        disposables.register(ProfileInjection.provideUserRepository().setDefultUser(roleId, gameId + "")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Broadcasts only when no default was known or the role differs. With
                        // defaultRoleId "a", setting "b" sends the message, while setting "a"
                        // again does not.
                        if (TextUtils.isEmpty(defaultRoleId) || !Objects.equals(defaultRoleId, roleId)) {
                            Messenger.getDefault().send(roleId, "DEFAULT_ROLE_CHANGED");
                        }
                        defaultRoleId = roleId;
                        if (userItems.size() > 0) {
                            for (UserRoleItem item : userItems) {
                                if (Objects.equals(roleId, item.roleId)) {
                                    // Setting a role that is already the default shows a toast,
                                    // but the flags are still rewritten.
                                    if (item.defaultRole.get()) {
                                        ToastUtils.showText("该角色已经是默认角色");
                                    }
                                    item.defaultRole.set(true);
                                } else {
                                    item.defaultRole.set(false);
                                }
                            }
                        }
                        // Runs on every successful response, even when the default did not change.
                        if (onDefaultUserChanged != null) {
                            onDefaultUserChanged.invoke();
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
        return true;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
        getGameUserList();
    }

    public void pageSelect(int gameId) {
        // Clearing the records lets rows already on screen be counted again each time this game's
        // page is selected.
        selectedGameId = gameId;
        if (exposureHelper != null) {
            exposureHelper.clearExposureRecords();
            exposureHelper.checkVisibleItems();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.destroy();
        // Unregistering stops bind messages from reloading a detached view.
        Messenger.getDefault().unregister(this);
        if (binding != null) {
            binding.unbind();
        }
    }
}
