/*
 * Displays one device-list entry as a row: either the entry's puid or its role and server names,
 * plus an auto-login marker. Child views are looked up once in onFinishInflate. The view must
 * therefore be inflated from a layout that holds those ids before setData is called. If it is
 * built only through a constructor, its fields stay null.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.entity.DeviceListBean;
import com.eltetix.qr.R;

import androidx.annotation.Nullable;

public class RoleInnerView extends LinearLayout {

    private TextView roleNameView;
    private TextView serverNameView;
    private TextView puidView;
    private TextView autoLoginView;
    private TextView autoLoginEndView;
    private TextView canLoginView;
    private View divideView;

    public RoleInnerView(Context context) {
        super(context);
    }

    public RoleInnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoleInnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Caches the child views by id so setData does not search the view tree on each call.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        roleNameView = findViewById(R.id.role_name);
        serverNameView = findViewById(R.id.server_name);
        puidView = findViewById(R.id.puid);
        divideView = findViewById(R.id.divide);
        autoLoginView = findViewById(R.id.auto_login);
        autoLoginEndView = findViewById(R.id.auto_login_end);
        canLoginView = findViewById(R.id.can_login);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        // initView runs here because the layout's children exist only once inflation has finished.
        initView();
    }

    public void setData(DeviceListBean.DeviceListItem deviceListItem) {
        if (PatchProxy.proxy(new Object[]{deviceListItem}, this, false, 2,
                new Class[]{DeviceListBean.DeviceListItem.class}, void.class).isSupported) {
            return;
        }
        // A null item leaves the row showing its previous content.
        if (deviceListItem == null) {
            return;
        }

        // Mode 1 shows only the puid line and hides the role name, the server name and the divider
        // between them. Any other mode, such as 0 or 2, shows role and server and hides the puid.
        if (deviceListItem.getMode() == 1) {
            roleNameView.setVisibility(GONE);
            serverNameView.setVisibility(GONE);
            divideView.setVisibility(GONE);
            puidView.setVisibility(VISIBLE);
            puidView.setText("通行证账号：" + deviceListItem.getPuid());
        } else {
            roleNameView.setVisibility(VISIBLE);
            serverNameView.setVisibility(VISIBLE);
            divideView.setVisibility(VISIBLE);
            puidView.setVisibility(GONE);
            roleNameView.setText(deviceListItem.getRoleName());
            serverNameView.setText(deviceListItem.getServerName());
        }
        // The auto-login marker follows its own flag, whatever the mode.
        autoLoginView.setVisibility(deviceListItem.isAutoLogin() ? VISIBLE : GONE);
    }
}
