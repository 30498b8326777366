/*
 * Shows a dialog body, using horizontal layouts, that lists the user's roles for one game, lets
 * one be ticked and reports it through onSelectListener. The two-argument setGameServer loads
 * roles from CommunityRepository and passes them to the three-argument overload. That overload
 * applies the AppPreferences switches for games "2" and "3" before showing either the list or the
 * empty layout. The bind button opens the horizontal bind dialog, and a "BIND_ROLE_SUCCESS"
 * message from Messenger reloads the list with the last ticked role. Everything registered in the
 * constructor is released in onDetachedFromWindow.
 */
package com.eltetix.kjq.profile.ui.view.choose;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.librarycommon.entity.WebShareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppPreferences;
import unnamed.BaseItemBinder;
import unnamed.BdcEventTracker;
import unnamed.BindingBase;
import unnamed.BindingConsumer;
import unnamed.CommunityRepository;
import unnamed.GameUserDialogs;
import unnamed.Messenger;
import unnamed.ModelAdapter;
import unnamed.RxLifeRegister;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public class HorChooseGameUserDialogView extends FrameLayout {
    private final BindingBase binding;

    private final RxLifeRegister disposables = new RxLifeRegister();

    private final ModelAdapter adapter = new ModelAdapter();

    /**
     * Holds the id of the last role matched in setSelectData, so a reload after binding ticks it
     * again. Starts as "" and is not cleared when a later id matches nothing.
     */
    private String selectedRoleId = "";

    /**
     * Game id as a string; starts at "2" and is overwritten by either setGameServer overload.
     */
    private String gameId = "2";

    /**
     * Called with the tapped role, or with null when the close button is pressed; implementations
     * must handle null.
     */
    public Function1<GameUserEntity, Unit> onSelectListener;

    /**
     * Public and possibly null; the three-argument setGameServer sets it and setSelectData reads
     * it on every rebuild.
     */
    public List<GameUserEntity> userList;

    /**
     * Forwarded to BdcEventTracker.roleCheck on a bind tap; stays null unless the caller assigns
     * it.
     */
    public WebShareBean shareBean;

    public HorChooseGameUserDialogView(@NonNull Context context) {
        this(context, null);
    }

    public HorChooseGameUserDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorChooseGameUserDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates dialog_hor_choose_user as this FrameLayout's child, and the binding gives
        // access to its views.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_hor_choose_user, this, true);

        disposables.registerViewClick(binding.closeButton, (o1) -> {
            if (null != onSelectListener) {
                onSelectListener.invoke(null);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // Acts only when the context resolves to an Activity that is not finishing, so no dialog
        // is opened on a closing screen.
        disposables.registerViewClick(binding.bindButton, (o1) -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (null != activity && !activity.isFinishing()) {
                BdcEventTracker.roleCheck(shareBean);
                // Non-numeric ids fall back to 2: parseInt throws for null or "x" and the catch
                // ignores it, while "3" yields 3.
                int gameType = 2;
                try {
                    gameType = Integer.parseInt(gameId);
                } catch (Exception ignored) {
                }
                GameUserDialogs.openOnlyHorBindGameUserDialog(activity, gameType);
            }
        });

        // Reload the role list once a role has been bound
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String message) {
                // Uses the current gameId and selectedRoleId fields, read when the message
                // arrives.
                setGameServer(gameId, selectedRoleId);
            }
        });
    }


    /**
     * gameId is stored before the request returns, so the bind button already targets it. A failed
     * response leaves the view as it was; a ResponseThrowable shows its message as a toast and
     * other errors are not reported.
     */
    public void setGameServer(String gameId, String roleId) {
        this.gameId = gameId;
        disposables.register(CommunityRepository.getInstance().getGameUserList("" + gameId).subscribe((response) -> {
            if (response.isSuccess()) {
                setGameServer(response.getData(), roleId, gameId);
            }
        }, (e) -> {
            if (e instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) e).message);
            }
        }));
    }

    /**
     * Feature switches win over data: for a disabled game the roles are never shown, whatever the
     * list holds.
     */
    public void setGameServer(List<GameUserEntity> userList, String roleId, String gameId) {
        this.userList = userList;
        this.gameId = gameId;

        // Role binding switched off for this game: only the tip is shown
        if (Objects.equals(gameId, "2") && !AppPreferences.BIND_GAME_2()) {
            binding.titleView.setVisibility(GONE);
            binding.hintView.setVisibility(GONE);
            binding.bindButton.setVisibility(GONE);
            binding.unsupportedTip.setVisibility(VISIBLE);
            // The early return leaves the empty layout and list visibility unchanged from any
            // earlier call.
            return;
        }

        if (Objects.equals(gameId, "3") && !AppPreferences.BIND_GAME_3()) {
            binding.titleView.setVisibility(GONE);
            binding.hintView.setVisibility(GONE);
            binding.bindButton.setVisibility(GONE);
            binding.unsupportedTip.setVisibility(VISIBLE);
            return;
        }

        // Restores the title, hint and bind button in case a disabled game hid them before.
        binding.titleView.setVisibility(VISIBLE);
        binding.hintView.setVisibility(VISIBLE);
        binding.bindButton.setVisibility(VISIBLE);
        binding.unsupportedTip.setVisibility(GONE);

        // For null or empty input only the empty layout is shown; the adapter keeps its old rows,
        // hidden.
        if (NullChecker.isEmpty(userList)) {
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.recyclerView.setVisibility(GONE);
        } else {
            binding.emptyLayout.setVisibility(GONE);
            binding.recyclerView.setVisibility(VISIBLE);
            setSelectData(roleId);
        }
    }

    /**
     * Builds new rows for the whole list because each row's tick is fixed. Example: roles a and b
     * with roleId "b" give rows false and true and set selectedRoleId to "b"; with roleId "" no
     * row is ticked.
     */
    private void setSelectData(String roleId) {
        if (NullChecker.isEmpty(userList)) {
            return;
        }
        List<BaseItemBinder<?>> itemBinderList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            GameUserEntity item = userList.get(i);
            if (null != item) {
                boolean isSelect;
                // Every role whose id equals roleId is ticked, so duplicate ids give several
                // ticks.
                if (!TextUtils.isEmpty(roleId) && Objects.equals(item.getRoleId(), roleId)) {
                    selectedRoleId = roleId;
                    isSelect = true;
                } else {
                    isSelect = false;
                }
                // Null roles are left out, so row positions may not match userList indices.
                itemBinderList.add(new HorGameUserItem(item, isSelect));
            }
        }
        adapter.setData(itemBinderList);
    }

    /**
     * Inner class so its tap handler reaches the enclosing view's setSelectData and
     * onSelectListener.
     */
    public class HorGameUserItem extends BaseItemBinder<FrameLayout> {
        private final GameUserEntity userEntity;
        private final boolean selected;

        public HorGameUserItem(GameUserEntity userEntity, boolean selected) {
            this.userEntity = userEntity;
            this.selected = selected;
        }

        @Override
        public int resId() {
            // Uses the horizontal row layout item_hor_choose_game.
            return R.layout.item_hor_choose_game;
        }

        @Override
        public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {
            TextView serverNameTv = holder.findViewById(R.id.tv_server_name);
            TextView serverSummaryTv = holder.findViewById(R.id.desc);
            View checkbox = holder.findViewById(R.id.check_box);

            checkbox.setBackgroundResource(selected ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
            serverNameTv.setText(userEntity.getRoleName());

            // An empty server name hides the summary line instead of showing a blank one.
            if (TextUtils.isEmpty(userEntity.getServerName())) {
                serverSummaryTv.setVisibility(GONE);
            } else {
                serverSummaryTv.setVisibility(VISIBLE);
                serverSummaryTv.setText(userEntity.getServerName());
            }

            // The tick moves before the listener runs, so the rows stay correct even if the
            // listener replaces the data.
            holder.setOnClickListener((v) -> {
                setSelectData(userEntity.getRoleId());
                if (null != onSelectListener) {
                    onSelectListener.invoke(userEntity);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending requests and click subscriptions, then unregisters from Messenger so a
        // later bind success does not reload this view.
        disposables.destroy();
        Messenger.getDefault().unregister(this);
        if (null != binding) {
            binding.unbind();
        }
    }
}
