/*
 * Binds one QR login role entry into a FrameLayout item, showing its mobile number, pass ID and a
 * checkbox. Each override first asks PatchProxy whether a patch handles the call and returns early
 * if so. A CheckRoleInfo payload updates only the check state; any other bind fills in all views
 * and sets the click handler that reports the role to onSelect.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.qr.R;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public class RoleLoginItemBinder extends BaseItemBinder<FrameLayout> {
    /**
     * Invoked with the role when the item is tapped; may be null, and its Boolean result is
     * ignored.
     */
    private final Function1<QrRoleInfos, Boolean> onSelect;
    private final QrRoleInfos roleInfo;



    public RoleLoginItemBinder(QrRoleInfos gameUserEntity, Function1<QrRoleInfos, Boolean> selectAction) {
        this.roleInfo = gameUserEntity;
        this.onSelect = selectAction;
    }

    @Override
    public int resId() {
        //热修复补丁拦截
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        // When a patch claims the call, its result replaces the built-in layout id.
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return R.layout.item_role_login2;
    }


    @Override
    public void onBindViewHolder(FrameLayout itemView, List<Object> payloads) {
        //热修复补丁拦截
        if (PatchProxy.proxy(new Object[]{itemView, payloads}, this, false, 1,
                new Class[]{FrameLayout.class, List.class}, void.class).isSupported) {
            return;
        }
        TextView phoneTv = itemView.findViewById(R.id.phone);
        TextView puid = itemView.findViewById(R.id.puid);
        ImageView check = itemView.findViewById(R.id.check);
        //部分刷新
        if (!NullChecker.isEmpty(payloads) && payloads.get(0) instanceof CheckRoleInfo) {
            CheckRoleInfo checkRoleInfo = (CheckRoleInfo) payloads.get(0);
            // Objects.equals tolerates a null puid on either side; exactly the matching role
            // becomes checked.
            if (Objects.equals(roleInfo.getPuid(), checkRoleInfo.getPuid())) {
                // Storing the flag on the model keeps a later full bind showing the same state.
                roleInfo.setCheck(true);
                check.setImageResource(R.drawable.server_checkbox_style_selected);
            } else {
                roleInfo.setCheck(false);
                check.setImageResource(R.drawable.server_checkbox_style_unselect);
            }
        } else {
            // Roles without support hide the checkbox entirely, though the click listener is still
            // attached.
            check.setVisibility(roleInfo.isSupport() ? View.VISIBLE : View.GONE);
            if (roleInfo.isCheck()) {
                check.setImageResource(R.drawable.server_checkbox_style_selected);
            } else {
                check.setImageResource(R.drawable.server_checkbox_style_unselect);
            }
            phoneTv.setText(roleInfo.getMobile());
            puid.setText("通行证ID：" + roleInfo.getPuid());

            itemView.setOnClickListener(it -> {
                if (onSelect != null) {
                    onSelect.invoke(roleInfo);
                }
            });

        }

    }

}
