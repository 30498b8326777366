/*
 * Shows a horizontal list of one game's roles, loaded for the current gameId, and lets the user
 * pick the default role. getGameUserList fills userItems, which the adapter observes, and each
 * RoleSelectItem calls back into setDefultUser when chosen. A "BIND_ROLE_SUCCESS" message reloads
 * the list, and pageSelect sets selectedGameId so that only the page whose gameId matches reports
 * item exposure. Both requests are registered in disposables, which onDetachedFromWindow destroys
 * along with the messenger registration and the binding.
 */
package com.eltetix.kjq.profile.ui.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.librarycommon.entity.GameUserEntity;

import java.util.Objects;

import unnamed.ActivityHorGameUserMangerBinding;
import kotlin.jvm.functions.Function0;
import unnamed.BindingConsumer;
import unnamed.CommunityRepository;
import androidx.databinding.DataBindingUtil;
import unnamed.OneTimeExposureTracker;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import unnamed.RoleSelectItem;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class HorGameUserItemView extends FrameLayout {

    private final ActivityHorGameUserMangerBinding binding;
    /**
     * The adapter takes this observable list as its item source, so clearing and adding to it
     * updates the RecyclerView with no manual notify.
     */
    public final ObservableList<RoleSelectItem> userItems = new ObservableArrayList<>();
    /**
     * Sent as a string to both the list request and the set-default request; setGameId changes it
     * and reloads at once.
     */
    public int gameId = 2;
    private OneTimeExposureTracker exposureTracker;
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Game id of the page the parent currently shows; it stays -1 until pageSelect is first
     * called, so no exposure is tracked before that.
     */
    public int selectedGameId = -1;

    /**
     * Id of the role currently known to be default; empty means none is known yet, which
     * setDefultUser treats as a change.
     */
    public String defaultRoleId = "";
    public Function0<Unit> onDefaultUserSet;

    public void setGameId(int newGameId) {
        this.gameId = newGameId;
        getGameUserList();
    }

    public HorGameUserItemView(@NonNull Context context) {
        this(context, null);
    }

    public HorGameUserItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorGameUserItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.activity_hor_game_user_manger,
                this,
                true
        );

        BindingRecyclerViewAdapter<RoleSelectItem> adapter = new BindingRecyclerViewAdapter<>();
        adapter.setItemBinding(ItemBinding.of(15, R.layout.item_hor_game_user_manager));
        adapter.setItems(userItems);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Any role binding announced under this tag refreshes this view's list; the registration
        // is keyed on this view and dropped in onDetachedFromWindow.
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                getGameUserList();
            }
        });

    }

    @SuppressLint("CheckResult")
    public void getGameUserList() {
        // A response that is not a success is ignored and leaves the current list and visibility
        // as they are; errors are always logged, but a toast appears only for a ResponseThrowable.
        disposables.register(CommunityRepository.getInstance().getGameUserList(String.valueOf(gameId))
            .subscribe(it -> {
                if (!it.isSuccess()) {
                    return;
                }
                // A null or empty list switches to the empty layout and its text.
                if (NullChecker.isEmpty(it.getData())) {
                    binding.emptyLayout.setVisibility(VISIBLE);
                    binding.recyclerView.setVisibility(GONE);
                    binding.emptyText.setText(BaseApplication.getInstance().getString(R.string.no_character));
                } else {
                    binding.emptyLayout.setVisibility(GONE);
                    binding.recyclerView.setVisibility(VISIBLE);
                    // The list is rebuilt from scratch on each load, so items from an earlier load
                    // do not linger.
                    userItems.clear();

                    int index = 0;
                    for (GameUserEntity obj : it.getData()) {
                        // Each item gets its position and the total count, e.g. three roles get
                        // indices 0, 1, 2 with size 3, plus setDefultUser as its selection
                        // callback.
                        RoleSelectItem roleSelectItem = new RoleSelectItem(
                                this::setDefultUser,
                                obj,
                                index++,
                                it.getData().size()
                        );

                        // defaultRoleId is overwritten here and on a successful set, never cleared.
                        // If no role in the new list is marked default, it keeps the last value seen.
                        if (obj.isDefault()) {
                            defaultRoleId = obj.getRoleId();
                        }

                        userItems.add(roleSelectItem);
                    }

                    // The tracker is created only on the first non-empty load and then reused; its
                    // listener reads userItems when an item is exposed, so later reloads are
                    // covered without a new tracker.
                    if (exposureTracker == null) {
                        exposureTracker = new OneTimeExposureTracker(binding.recyclerView, new OneTimeExposureTracker.OnItemExposedListener() {
                            @Override
                            public void onItemExposed(int position) {
                                // Only track exposure while this view's game page is the selected one
                                if (selectedGameId == gameId) {
                                    if (position >= 0 && position < userItems.size()) {
                                        userItems.get(position).track();
                                    }
                                }
                            }
                        });
                    }
                }
            }, error -> {
                if (error instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) error).message);
                }
                CrashUtil.logError(error);
            }));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.destroy();
        Messenger.getDefault().unregister(this);
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Clearing the records and then rechecking visible items lets items already on screen be
     * tracked again for the newly selected page.
     */
    public void pageSelect(int gameId) {
        selectedGameId = gameId;
        if (exposureTracker != null) {
            exposureTracker.clearExposureRecords();
            exposureTracker.checkVisibleItems();
        }
    }

    /**
     * Returns true at once, before the request finishes; the outcome arrives only through the
     * subscriber below.
     */
    @SuppressLint("CheckResult")
    public boolean setDefultUser(String characterId) {
        disposables.register(ProfileInjection.provideUserRepository()
                .setDefultUser(characterId, String.valueOf(gameId))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        // The change message is sent only when the id differs from the known
                        // default, or when none is known; e.g. with default "a", choosing "a"
                        // again sends nothing and choosing "b" sends "b".
                        if ((TextUtils.isEmpty(defaultRoleId) || !Objects.equals(defaultRoleId, characterId))) {
                            Messenger.getDefault().send(characterId, "DEFAULT_ROLE_CHANGED");
                        }
                        defaultRoleId = characterId;

                        // Flags as default every item whose roleId equals characterId and clears
                        // the flag on all others; a toast is shown when the chosen item was
                        // already flagged.
                        if(userItems.size()>0){
                            for (RoleSelectItem item : userItems) {
                                if(Objects.equals(characterId, item.roleId)){
                                    if(item.isDefault.get()) {
                                        ToastUtils.showText("该角色已经是默认角色");
                                    }
                                    item.isDefault.set(true);
                                }else{
                                    item.isDefault.set(false);
                                }
                            }
                        }
                        if (onDefaultUserSet != null){
                            onDefaultUserSet.invoke();
                        }

                    }
                }, throwable -> {
                    // Failures other than ResponseThrowable are neither shown nor logged here.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));

        return true;
    }
}
