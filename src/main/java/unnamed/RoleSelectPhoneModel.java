package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.qr.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * One game-role row of the QR login (a role on a server, for the modes other than the passport
 * account of RoleLoginItemBinder). Like that row, a CheckRoleInfo payload moves the check to the
 * role it names, and a tap hands the role to the select action.
 */
public class RoleSelectPhoneModel extends BaseItemBinder<FrameLayout> {
    private final Function1<QrRoleInfos, Boolean> onSelect;
    private final QrRoleInfos roleInfo;

    public RoleSelectPhoneModel(QrRoleInfos roleInfo, Function1<QrRoleInfos, Boolean> selectAction) {
        this.roleInfo = roleInfo;
        this.onSelect = selectAction;
    }

    @Override
    public int resId() {
        return R.layout.item_role_login;
    }

    @Override
    public void onBindViewHolder(FrameLayout itemView, List<Object> payloads) {
        ImageView check = itemView.findViewById(R.id.check);
        if (!NullChecker.isEmpty(payloads) && payloads.get(0) instanceof CheckRoleInfo) {
            CheckRoleInfo checkRoleInfo = (CheckRoleInfo) payloads.get(0);
            roleInfo.setCheck(Objects.equals(roleInfo.getRoleId(), checkRoleInfo.getCheckRoleId()));
        } else {
            check.setVisibility(roleInfo.isSupport() ? View.VISIBLE : View.GONE);
            ((TextView) itemView.findViewById(R.id.role_name)).setText(roleInfo.getRoleName());
            ((TextView) itemView.findViewById(R.id.server_name)).setText(roleInfo.getServerName());
            itemView.setOnClickListener(it -> {
                if (onSelect != null) {
                    onSelect.invoke(roleInfo);
                }
            });
        }
        check.setImageResource(roleInfo.isCheck() ? R.drawable.server_checkbox_style_selected
                : R.drawable.server_checkbox_style_unselect);
    }
}
