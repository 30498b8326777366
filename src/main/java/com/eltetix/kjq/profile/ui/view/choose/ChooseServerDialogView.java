/*
 * Shows a dialog body listing the servers of one game type with the given server ticked, and
 * reports a tap or a close through onSelectListener. setGameServer requests the server list
 * through ProfileInjection's repository and stores a non-empty result in serverList. setSelectData
 * then turns that list into ServerItem rows for the ModelAdapter, and tapping a row rebuilds them
 * with the new tick. Subscriptions are disposed and the binding released in onDetachedFromWindow.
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
import unnamed.DialogChooseBinding;
import unnamed.ModelAdapter;
import unnamed.RxLifeRegister;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public class ChooseServerDialogView extends FrameLayout {
    private final DialogChooseBinding binding;

    private final RxLifeRegister disposables = new RxLifeRegister();

    private final ModelAdapter adapter = new ModelAdapter();

    /**
     * Gets the tapped server, or null from the close button, which stands for closing without a
     * choice.
     */
    public Function1<ServerListEntity, Unit> onSelectListener;

    /**
     * Replaced only when a response carries at least one server; otherwise the previous list and
     * rows stay.
     */
    private List<ServerListEntity> serverList;

    public ChooseServerDialogView(@NonNull Context context) {
        this(context, null);
    }

    public ChooseServerDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseServerDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout is added as this view's child.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_choose, this, true);

        disposables.registerViewClick(binding.closeButton, (o1) -> {
            if (null != onSelectListener) {
                onSelectListener.invoke(null);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * gameType is turned into a string for the request, and the scheduler and exception
     * transformers are applied before subscribing. serverId only decides the first tick; later
     * ticks come from taps. An unsuccessful or empty response leaves the screen unchanged, and
     * there is no empty-state view here.
     */
    public void setGameServer(int gameType, String serverId) {
        disposables.register(ProfileInjection.provideUserRepository().getServersList("" + gameType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((response) -> {
                    if (response.isSuccess()) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Wraps the response data in a new ArrayList, so the view keeps its
                            // own list object.
                            serverList = new ArrayList<>(response.getData());
                            setSelectData(serverId);
                        }
                    }
                }, (e) -> {
                    // Only ResponseThrowable errors reach the user as a toast; any other error is
                    // ignored.
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                }));
    }

    /**
     * Rebuilds all rows, since selection is fixed per ServerItem. Example: with servers s1 and s2
     * and serverId "s1", the rows are ticked true and false.
     */
    private void setSelectData(String serverId) {
        if (NullChecker.isEmpty(serverList)) {
            return;
        }

        List<BaseItemBinder<?>> itemBinderList = new ArrayList<>();
        for (int i = 0; i < serverList.size(); i++) {
            ServerListEntity item = serverList.get(i);
            if (null != item) {
                // An empty serverId ticks no row, and every row whose id equals serverId is
                // ticked, so duplicate ids tick several rows; null entries are skipped.
                itemBinderList.add(new ServerItem(item, !TextUtils.isEmpty(serverId) && Objects.equals(item.getServerId(), serverId)));
            }
        }
        adapter.setData(itemBinderList);
    }

    /**
     * Inner class so that a tap can rebuild the enclosing view's rows and call its listener.
     */
    public class ServerItem extends BaseItemBinder<FrameLayout> {
        private final ServerListEntity serverEntity;
        private final boolean selected;

        public ServerItem(ServerListEntity serverEntity, boolean selected) {
            this.serverEntity = serverEntity;
            this.selected = selected;
        }

        @Override
        public int resId() {
            // Uses the same row layout, item_choose_game, as the game-role rows.
            return R.layout.item_choose_game;
        }

        @Override
        public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {

            TextView serverNameTv = holder.findViewById(R.id.tv_server_name);
            TextView serverSummaryTv = holder.findViewById(R.id.desc);
            View checkbox = holder.findViewById(R.id.check_box);

            checkbox.setBackgroundResource(selected ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
            serverNameTv.setText(serverEntity.getServerName());

            // The explanation line is hidden when it is empty, so the row shows only the name.
            if (TextUtils.isEmpty(serverEntity.getServerExplain())) {
                serverSummaryTv.setVisibility(GONE);
            } else {
                serverSummaryTv.setVisibility(VISIBLE);
                serverSummaryTv.setText(serverEntity.getServerExplain());
            }

            // Rebuilding before notifying moves the tick to this server even if the listener
            // closes the dialog.
            holder.setOnClickListener((v) -> {
                setSelectData(serverEntity.getServerId());
                if (null != onSelectListener) {
                    onSelectListener.invoke(serverEntity);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // There is no Messenger registration here, so only the subscriptions and the binding need
        // releasing.
        disposables.destroy();
        if (null != binding) {
            binding.unbind();
        }
    }
}
