/*
 * Shows a dialog body listing the user's game roles for one game, lets the user tick one, and
 * reports the choice through onSelectListener. The two-argument setGameServer fetches roles from
 * CommunityRepository and passes them to the three-argument overload. That overload first checks
 * the per-game AppPreferences switches, then shows either the empty layout or the list.
 * setSelectData builds one GameUserItem per role, and tapping an item rebuilds the list with the
 * new tick. The bind button opens a bind dialog, and a "BIND_ROLE_SUCCESS" message from Messenger
 * triggers a refetch. Subscriptions and the Messenger registration are released in
 * onDetachedFromWindow.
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
import unnamed.BindingConsumer;
import unnamed.CommunityRepository;
import unnamed.GameUserDialogs;
import unnamed.Messenger;
import unnamed.ModelAdapter;
import unnamed.PopupBindingBase;
import unnamed.RxLifeRegister;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public class ChooseGameUserDialogView extends FrameLayout {
    private final PopupBindingBase binding;

    private final RxLifeRegister disposables = new RxLifeRegister();

    private final ModelAdapter adapter = new ModelAdapter();

    /**
     * Last role id that matched an item in setSelectData; the bind-success reload passes it back
     * so the same role stays ticked. Stays "" until a match, and keeps its old value when a later
     * id matches nothing.
     */
    private String selectedRoleId = "";

    /**
     * String game id used for the list request, the BIND_GAME checks and the bind dialog; "2"
     * until setGameServer replaces it.
     */
    private String gameId = "2";

    /**
     * Receives the tapped entity, or null from the close button, so implementations must treat
     * null as closing without a choice.
     */
    public Function1<GameUserEntity, Unit> onSelectListener;

    /**
     * Set only by the three-argument setGameServer, and may be null; setSelectData reads it each
     * time it rebuilds.
     */
    public List<GameUserEntity> userList;

    /**
     * Passed as is to BdcEventTracker.roleCheck when the bind button is tapped; null if the caller
     * never sets it.
     */
    public WebShareBean shareBean;

    public ChooseGameUserDialogView(@NonNull Context context) {
        this(context, null);
    }

    public ChooseGameUserDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseGameUserDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child and
        // every view below is reached through binding.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_choose_user, this, true);

        disposables.registerViewClick(binding.closeButton, (o1) -> {
            if (null != onSelectListener) {
                onSelectListener.invoke(null);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        disposables.registerViewClick(binding.bindButton, (o1) -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (null != activity && !activity.isFinishing()) {
                BdcEventTracker.roleCheck(shareBean);
                // Falls back to 2 when gameId is not numeric: for null or "abc" parseInt throws
                // and the exception is swallowed, while "3" gives 3.
                int gameType = 2;
                try {
                    gameType = Integer.parseInt(gameId);
                } catch (Exception ignored) {
                }
                GameUserDialogs.openOnlyBindGameUserDialog(activity, gameType);
            }
        });

        // Reload the role list once a role has been bound
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String message) {
                // Reads the fields at message time, so the refetch uses the latest gameId and the
                // last ticked role, not the values held when the constructor ran.
                setGameServer(gameId, selectedRoleId);
            }
        });
    }

    /**
     * Stores gameId before the request so the bind button and the reload already use it. An
     * unsuccessful response changes nothing on screen, and only ResponseThrowable errors show a
     * toast; other errors are dropped silently.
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
     * Can also be called directly with a ready list. The feature switches are checked before the
     * list, so a disabled game never shows roles even if userList has entries.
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
            // Returning here leaves emptyLayout and recyclerView in whatever state an earlier call
            // left them.
            return;
        }

        if (Objects.equals(gameId, "3") && !AppPreferences.BIND_GAME_3()) {
            binding.titleView.setVisibility(GONE);
            binding.hintView.setVisibility(GONE);
            binding.bindButton.setVisibility(GONE);
            binding.unsupportedTip.setVisibility(VISIBLE);
            return;
        }

        // All four views are reset because an earlier call for a disabled game may have hidden
        // them.
        binding.titleView.setVisibility(VISIBLE);
        binding.hintView.setVisibility(VISIBLE);
        binding.bindButton.setVisibility(VISIBLE);
        binding.unsupportedTip.setVisibility(GONE);

        // A null or empty list shows the empty layout without clearing the adapter, so older items
        // stay in it but are hidden.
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
     * Rebuilds every item, because each item's selection is fixed at construction. Example: with
     * roles r1 and r2 and roleId "r2", the items get false and true and selectedRoleId becomes
     * "r2".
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
                // An empty roleId ticks nothing; if several roles share the id, all of them are
                // ticked.
                if (!TextUtils.isEmpty(roleId) && Objects.equals(item.getRoleId(), roleId)) {
                    selectedRoleId = roleId;
                    isSelect = true;
                } else {
                    isSelect = false;
                }
                // Null entries are skipped, so adapter positions can differ from userList indices.
                itemBinderList.add(new GameUserItem(item, isSelect));
            }
        }
        adapter.setData(itemBinderList);
    }

    /**
     * Non-static so its click handler can call the enclosing view's setSelectData and
     * onSelectListener.
     */
    public class GameUserItem extends BaseItemBinder<FrameLayout> {
        private final GameUserEntity userEntity;
        private final boolean selected;

        public GameUserItem(GameUserEntity userEntity, boolean selected) {
            this.userEntity = userEntity;
            this.selected = selected;
        }

        @Override
        public int resId() {
            return R.layout.item_choose_game;
        }

        @Override
        public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {
            TextView serverNameTv = holder.findViewById(R.id.tv_server_name);
            TextView serverSummaryTv = holder.findViewById(R.id.desc);
            View checkbox = holder.findViewById(R.id.check_box);

            checkbox.setBackgroundResource(selected ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
            serverNameTv.setText(userEntity.getRoleName());

            // The server name goes in the summary line, which is hidden when the name is empty.
            if (TextUtils.isEmpty(userEntity.getServerName())) {
                serverSummaryTv.setVisibility(GONE);
            } else {
                serverSummaryTv.setVisibility(VISIBLE);
                serverSummaryTv.setText(userEntity.getServerName());
            }

            // Rebuilds first so the tick moves and selectedRoleId updates, then notifies the
            // listener.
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
        // Disposes the request and click subscriptions and unregisters from Messenger, so a later
        // bind-success message no longer reloads this view.
        disposables.destroy();
        Messenger.getDefault().unregister(this);
        if (null != binding) {
            binding.unbind();
        }
    }
}
