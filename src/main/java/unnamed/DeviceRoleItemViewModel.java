/*
 * View model for one device row. It exposes a label, a command that fills a LinearLayout with one
 * inflated role view per device role, and a select command that invokes the onDeviceSelected
 * callback. The role command reads deviceListBean when it runs, not when it is built, so the
 * constructor assigns that field before any binding calls the command.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.entity.DeviceListBean;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.qr.R;
import com.eltetix.qr.view.RoleInnerView;
import kotlin.jvm.functions.Function1;

public class DeviceRoleItemViewModel {
    public ObservableField<String> deviceName = new ObservableField<>();
    public final DeviceListBean deviceListBean;
    /**
     * The owner assigns this callback; while it is null, selection does nothing.
     */
    public Function1<GameUserEntity, Boolean> onDeviceSelected;

    public BindingCommand<LinearLayout> renderRolesCommand = new BindingCommand<>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout linearLayout) {
            // When the proxy result reports isSupported, the method returns without running its
            // own body.
            if (PatchProxy.proxy(new Object[]{linearLayout}, this, false, 1, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> {
                // Clearing first keeps a repeated binding from adding duplicate role views.
                linearLayout.removeAllViews();
                if (NullChecker.isEmpty(deviceListBean.getDeviceRoles())) {
                    return;
                }
                for (DeviceListBean.DeviceListItem item : deviceListBean.getDeviceRoles()) {
                    // attachToRoot is false, so the view is added by addView below. The cast
                    // requires the layout's root to be a RoleInnerView.
                    RoleInnerView role = (RoleInnerView) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_role_manager_inner, linearLayout, false);
                    role.setData(item);
                    linearLayout.addView(role);
                }
            });
        }
    });


    public DeviceRoleItemViewModel(DeviceListBean data) {
        // The label is a fixed prefix followed by the device name.
        deviceName.set("设备：" + data.getDeviceName());
        deviceListBean = data;
    }


    public BindingCommand selectCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (onDeviceSelected != null) {
                // The callback is invoked with a null user, and its Boolean result is ignored.
                onDeviceSelected.invoke(null);
            }
        }
    });
}
