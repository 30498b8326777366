/*
 * Shows a game's servers as a checkable list and reports which one the user picks. setGameServer
 * fetches the servers and stores a copy in servers. setSelectData then rebuilds the adapter's rows
 * from that copy, marking the one whose id matches. Tapping a row redraws the list with that row
 * checked and passes its entity to onServerSelected, while the close button passes null. Requests
 * are held in disposables and released when the view detaches.
 */
package com.eltetix.kjq.profile.ui.view.choose;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.entity.ServerListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BaseItemBinder;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogHorChooseBinding;
import kotlin.jvm.functions.Function1;
import unnamed.ModelAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class HorChooseServerDialogView extends FrameLayout {

    private final DialogHorChooseBinding binding;
    private final RxLifeRegister disposables = new RxLifeRegister();
    private final ModelAdapter adapter = new ModelAdapter();
    /**
     * Stays null until a fetch succeeds with at least one server, and is replaced whole on each
     * later success.
     */
    private List<ServerListEntity> servers;
    /**
     * Gets the tapped server's entity, or null from the close button, so a listener can tell a
     * choice from a dismissal.
     */
    public Function1<ServerListEntity, Unit> onServerSelected;

    public HorChooseServerDialogView(@NonNull Context context) {
        this(context, null);
    }

    public HorChooseServerDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorChooseServerDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_hor_choose, this, true);

        disposables.registerViewClick(binding.btnClose, it -> {
            if (onServerSelected != null) {
                onServerSelected.invoke(null);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    public void setGameServer(int gameId, String serverId) {
        // The game id becomes a string by concatenation, so 5 is sent as "5". A failed response,
        // null data or an empty list returns early, so the last list shown stays on screen.
        disposables.register(ProfileInjection.provideUserRepository().getServersList("" + gameId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (!response.isSuccess() || response.getData() == null || response.getData().size() <= 0) {
                        return;
                    }
                    // Keeps its own list so later redraws from row taps reuse this result without
                    // another request.
                    servers = new ArrayList<>(response.getData());
                    setSelectData(serverId);
                }, throwable -> {
                    // Only ResponseThrowable errors are shown as a toast; any other error is
                    // dropped without feedback.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    private void setSelectData(String serverId) {
        if (NullChecker.isEmpty(servers)) {
            return;
        }

        // Builds a fresh row for every server so that only the matching one shows a check. For
        // example, serverId "s2" over servers s1, s2, s3 gives false, true, false. Null entries
        // are skipped, so row positions can differ from indices in servers.
        List list = new ArrayList<>();
        for (int i = 0; i < servers.size(); i++) {
            ServerListEntity serverListEntity = servers.get(i);
            if (serverListEntity == null) {
                continue;
            }
            // An empty or null serverId selects no row, even if some server's id is also empty or
            // null.
            boolean selected = !TextUtils.isEmpty(serverId) && Objects.equals(serverListEntity.getServerId(), serverId);
            list.add(new ServerItem(serverListEntity, selected));
        }
        adapter.setData(list);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops a late response from reaching the binding after it is unbound
        // below.
        disposables.destroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * An inner class, so a click can redraw the outer list and read the current onServerSelected.
     */
    public class ServerItem extends BaseItemBinder<FrameLayout> {

        private final ServerListEntity entity;
        private final boolean selected;

        public ServerItem(ServerListEntity entity, boolean selected) {
            this.entity = entity;
            this.selected = selected;
        }

        @Override
        public void onBindViewHolder(FrameLayout base, List<Object> bindDataList) {
            TextView tvServerName = base.findViewById(R.id.tv_server_name);
            TextView tvDesc = base.findViewById(R.id.desc);
            View box = base.findViewById(R.id.check_box);

            // The check state comes from the flag fixed when the row was built, so a change of
            // selection only shows through a full rebuild in setSelectData.
            int resId = selected ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle;
            box.setBackgroundResource(resId);
            tvServerName.setText(entity.getServerName());

            // Rows with no explanation hide the description line, so they take no blank space.
            if (TextUtils.isEmpty(entity.getServerExplain())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(entity.getServerExplain());
            }

            // The list is redrawn before the callback runs, so the listener sees the new selection
            // already on screen.
            base.setOnClickListener(v -> {
                HorChooseServerDialogView.this.setSelectData(entity.getServerId());
                if (onServerSelected != null) {
                    onServerSelected.invoke(entity);
                }
            });
        }

        @Override
        public int resId() {
            return R.layout.item_hor_choose_game;
        }
    }
}
