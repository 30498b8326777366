/*
 * Full-screen dialog for exchanging gold coins for a goods item. The user picks a quantity, fills
 * in a game role and/or a delivery address depending on the commodity type, and confirms, which
 * hands the quantity to an ExchangeListener. showSkuDialog has to run first, because it stores the
 * activity, listener, goods and coin balance before show() triggers onCreate. onCreate then runs
 * init to inflate the layout, wire the buttons and set the row visibility. checkAdd and
 * checkEnable recompute the plus and confirm button states whenever quantity, role or address
 * changes, using goldCoin and the goods' price, stock and purchase limit. setRoleName and
 * setChooseAdd let the activity push a chosen role or address into the dialog. Every method first
 * passes its arguments to PatchProxy.proxy and returns early when the result reports isSupported.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.ui.activity.AddressRecordActivity;
import com.eltetix.kjq.usergrowing.ui.activity.ShopDetailActivity;
import com.eltetix.qr.R;
import androidx.databinding.DataBindingUtil;

public class SkuDialog extends Dialog {

    private ShopDetailActivity shopActivity;
    private ExchangeListener exchangeListener;
    private GoldGoodsBean goodsBean;
    private String kindName;
    private DialogSkuBinding binding;
    private String roleId;
    private String addressId;
    private String gameToken;
    private String gameId;
    /**
     * Used in init to attach click handlers to the address and role views through
     * registerViewClick.
     */
    private final RxLifeRegister clickRegistrar = new RxLifeRegister();

    /**
     * Coin balance of the user, set by showSkuDialog before show(); checkAdd, checkEnable and the
     * confirm handler compare it against price * quantity.
     */
    private int goldCoin = 0;

    /**
     * Starts at 1 and is re-parsed from quantityText by the plus and minus handlers, so while the
     * dialog is open the text field drives this value.
     */
    private int quantity = 1;

    private int shopGameId = 2;

    public SkuDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 是否可以增加数量
     * @param q 当前数量
     * @return 是否可以再加一
     */
    private boolean checkAdd(int q) {
        //热修复补丁拦截
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(q)}, this, false, 7,
                new Class[]{int.class}, boolean.class);
        // When the proxy handles the call, its boxed Boolean is returned instead of the check
        // below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (goodsBean == null) {
            return false;
        }
        // Cost of the quantity after one more unit. With price 50 and q 3, c is 200, so the add is
        // refused while goldCoin is below 200.
        int c = goodsBean.getCommodityPrice() * (q + 1);
        if (goldCoin < c) {
            //超过可兑换金币数量
            return false;
        }
        // q + 1 is the quantity after adding, so stock 2 with q 2 gives 3 > 2 and refuses the add.
        // Past this check, limit type 0 skips the purchase limit; any other type needs q + 1 <=
        // commodityLimit - currentUserLimitBuy. For example, limit 5 with 3 already bought allows
        // at most 2.
        if (q + 1 > goodsBean.getRealTotalSurplusStock()) { //商品剩余库存
            return false;
        }
        //限购数量
        return goodsBean.getCommodityLimitType() == 0 || q + 1 <= goodsBean.getCommodityLimit() - goodsBean.getCurrentUserLimitBuy();
    }

    /**
     * 校验确定按钮
     * 角色及地址非必须的，仅当Visibility为true时候，执行校验数据是否有填充
     */
    private void checkEnable() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // There is nothing to update until init has inflated the layout.
        if (binding == null) {
            return;
        }
        boolean isEnable = true;
        boolean eRole = true;
        boolean eAdd = true;

        // A role or address is required only when its row is visible; init sets visibility by
        // commodity type, so a hidden row counts as filled.
        if (binding.roleLayout.getVisibility() == View.VISIBLE) {
            eRole = !TextUtils.isEmpty(binding.roleText.getText());
        }
        if (binding.addressLayout.getVisibility() == View.VISIBLE) {
            eAdd = !TextUtils.isEmpty(binding.addressText.getText());
        }

        int price = goodsBean.getCommodityPrice() * quantity;
        // A shortfall of coins is folded into eRole, so it disables confirm exactly as a missing
        // role would.
        if (goldCoin < price) {
            //超过可兑换金币数量
            eRole = false;
        }

        if (!eRole || !eAdd) {
            isEnable = false;
        }

        // Confirm ends up enabled only when each visible field has text and goldCoin covers price
        // * quantity.
        binding.confirmButton.setEnabled(isEnable);
    }

    /**
     * 点击地址选项
     */
    private void clickAddress() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        // Without an activity to launch from or a token for the address screen, the click does
        // nothing.
        if (shopActivity == null) return;
        if (TextUtils.isEmpty(gameToken)) return;
        Intent intent = new Intent(shopActivity, AddressRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TOKEN", gameToken);
        bundle.putString("KEY_GAME_ID", gameId);
        bundle.putString("KEY_ADDRESS_ID", addressId);
        intent.putExtras(bundle);
        // The activity receives the result under request code 1; setChooseAdd is the method that
        // shows a chosen address in this dialog.
        shopActivity.startActivityForResult(intent, 1);
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads the activity and goods stored by showSkuDialog, so init has to run after it;
        // calling show() from showSkuDialog provides that order.
        binding = DataBindingUtil.inflate(LayoutInflater.from(shopActivity), com.eltetix.kjq.R.layout.dialog_sku, null, false);
        setContentView(binding.getRoot());
        binding.dismissArea.setOnClickListener(v -> skuDialogDismiss());
        binding.closeButton.setOnClickListener(v -> skuDialogDismiss());
        // The empty handler makes the content area consume its own taps, so they don't fall
        // through to the dismiss area.
        binding.contentLayout.setOnClickListener(v -> {

        });

        binding.goldCoinText.setText(String.valueOf(goldCoin));
        // Starts at the unit price to match quantity 1; the plus and minus handlers replace it
        // with price * quantity.
        binding.priceText.setText(String.valueOf(goodsBean.getCommodityPrice()));
        // Stays disabled until checkEnable runs at the end of init.
        binding.confirmButton.setEnabled(false);

        binding.minusButton.setOnClickListener(v -> {
            //减
            try {
                // Quantity is re-read from the text on each tap; a parse failure lands in the
                // empty catch and leaves the dialog unchanged.
                quantity = Integer.parseInt(binding.quantityText.getText().toString());
                quantity -= 1;
                // Clamps at 1, so a tap at quantity 1 keeps it at 1, minus becomes disabled and
                // quantity never reaches 0.
                if (quantity <= 1) quantity = 1;
                // Fewer units free up coins, stock and limit, so plus is re-evaluated for the new
                // quantity.
                binding.plusButton.setEnabled(checkAdd(quantity));
                binding.minusButton.setEnabled(quantity != 1);
                binding.quantityText.setText(String.valueOf(quantity));
                //校验
                checkEnable();
                binding.priceText.setText(String.valueOf(goodsBean.getCommodityPrice() * quantity));
            } catch (Exception ignored) {
            }
        });

        binding.plusButton.setOnClickListener(v -> {
            //加
            try {
                if (TextUtils.isEmpty(binding.quantityText.getText())) {
                    return;
                }
                quantity = Integer.parseInt(binding.quantityText.getText().toString());
                // The tap is refused if even one more unit isn't allowed, and quantity keeps the
                // parsed value.
                if (!checkAdd(quantity)) {
                    //不可再加
                    return;
                }
                quantity += 1;
                // Checks whether a further unit would be allowed. With 100 coins, price 30 and
                // quantity now 3, the next unit would cost 120, so plus becomes disabled.
                boolean canAdd = checkAdd(quantity);
                binding.plusButton.setEnabled(canAdd);
                binding.minusButton.setEnabled(quantity != 1);

                binding.quantityText.setText(String.valueOf(quantity));
                //校验
                checkEnable();
                binding.priceText.setText(String.valueOf(goodsBean.getCommodityPrice() * quantity));
            }catch (Exception ignored){}
        });

        //确定按钮
        binding.confirmButton.setOnClickListener(v -> {
            try {
                // Re-checks coins at confirm time and shows a toast when goldCoin is below price *
                // quantity, before any role or address check.
                if (goldCoin < (goodsBean.getCommodityPrice() * quantity)) {
                    //金币不足
                    String tip = BaseApplication.getInstance().getResources().getString(com.eltetix.kjq.R.string.sku_not_sufficient_funds);
                    ToastUtils.showText(tip);
                    return;
                }

                // Type 2 needs an address and type 1 a game role, while other types such as 3 skip
                // both checks. Appending "" turns the CharSequence into a String before the
                // emptiness test.
                if (goodsBean.getCommodityType() == 2) { //地址
                    if (TextUtils.isEmpty(binding.addressText.getText() + "")) {
                        String tip = BaseApplication.getInstance().getResources().getString(com.eltetix.kjq.R.string.sku_unselected_add);
                        ToastUtils.showText(tip);
                        return;
                    }
                } else if (goodsBean.getCommodityType() == 1) { //游戏角色
                    if (TextUtils.isEmpty(binding.roleText.getText() + "")) {
                        String tip = BaseApplication.getInstance().getResources().getString(com.eltetix.kjq.R.string.sku_unselected_game_user);
                        ToastUtils.showText(tip);
                        return;
                    }
                }
                // Tracks the exchange with its total cost, then passes the displayed quantity text
                // to the listener. Any exception here is swallowed, which leaves the dialog open
                // with no message.
                BdcEventTracker.exchange_confirm(kindName, goodsBean, quantity, quantity * goodsBean.getCommodityPrice(), roleId);
                exchangeListener.doExchange(binding.quantityText.getText().toString());
            }catch (Exception ignored){}
        });
        clickRegistrar.registerViewClick(binding.addressText, o -> clickAddress());
        clickRegistrar.registerViewClick(binding.addressSelect, o -> clickAddress());

        // Choosing a role is left to the activity's toGetGameUserList; setRoleName is how a chosen
        // role gets shown here.
        clickRegistrar.registerViewClick(binding.roleText, o -> shopActivity.toGetGameUserList());
        clickRegistrar.registerViewClick(binding.roleSelect, o -> shopActivity.toGetGameUserList());

        // Resets the quantity text to match the quantity field's starting value of 1.
        binding.quantityText.setText("1");


        // Type 2 shows the address row, plus the role row only when the limit strategy is 2. Type
        // 1 shows only the role row, type 3 hides both, and other types keep the layout's default
        // visibility.
        if (goodsBean.getCommodityType() == 2) { //地址
            if (goodsBean.getCommodityLimitStrategy() == 2) {
                //角色
                binding.roleLayout.setVisibility(View.VISIBLE);
            } else {
                binding.roleLayout.setVisibility(View.GONE);
            }
            //地址
            binding.addressLayout.setVisibility(View.VISIBLE);
        } else if (goodsBean.getCommodityType() == 1) { //游戏角色
            //角色
            binding.roleLayout.setVisibility(View.VISIBLE);
            //地址
            binding.addressLayout.setVisibility(View.GONE);
        } else if (goodsBean.getCommodityType() == 3) {
            //虚拟物品 角色与地址均不用显示
            binding.roleLayout.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.GONE);
        }
        // Visibility has to be set before this call, since checkEnable only requires fields whose
        // rows are visible.
        checkEnable();
        // Sets the starting button states for quantity 1: minus is disabled, and plus depends on
        // whether coins, stock and limit allow a second unit.
        binding.plusButton.setEnabled(checkAdd(quantity));
        binding.minusButton.setEnabled(quantity != 1);

        setCancelable(true);
        //获得window窗口的属性
        Window win = getWindow();
        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Dims whatever is behind the dialog to half strength.
        win.setDimAmount(0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 5, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // init runs here, on the dialog's first show(), so the views exist only after
        // showSkuDialog has called show().
        init();
    }

    /**
     * 设置角色名称、Id
     *
     * @param roleName 角色名称
     * @param roleId   角色Id
     */
    public void setRoleName(String roleName, String roleId) {
        if (PatchProxy.proxy(new Object[]{roleName, roleId}, this, false, 1, new Class[]{String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Ignored before init has inflated the layout. Otherwise it shows the name, keeps the id
        // for the exchange event, and re-evaluates the confirm button.
        if (binding != null) {
            binding.roleText.setText(roleName);
            this.roleId = roleId;
            checkEnable();
        }
    }

    /**
     * 点击地址后回调出新的地址显示
     *
     * @param address   地址
     * @param addressId 地址Id
     */
    public void setChooseAdd(String address, String addressId) {
        if (PatchProxy.proxy(new Object[]{address, addressId}, this, false, 2, new Class[]{String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Applies only to address goods (type 2) once init has run. An empty address clears the
        // text, and checkEnable then disables confirm while the address row is visible.
        if (binding != null && goodsBean != null && goodsBean.getCommodityType() == 2) {
            if (TextUtils.isEmpty(address)) {
                binding.addressText.setText("");
            } else {
                binding.addressText.setText(address);
            }
            // clickAddress passes this id to the address screen so it knows the current selection.
            this.addressId = addressId;
            checkEnable();
        }
    }

    /**
     * 通用商品信息
     * @param goldCoin      当前用户的金币数量
     * @param gameId        商城游戏id
     * @param gameToken     token
     * @param addressGameId 地址所用游戏id
     */
    public void showSkuDialog(ShopDetailActivity shopActivity, ExchangeListener exchangeListener, GoldGoodsBean goodsBean, int goldCoin, int gameId, GoldGoodsBean.UserDelivery defaultAddress, String gameToken, String addressGameId, String kindName) {
        Object[] args = {shopActivity, exchangeListener, goodsBean, new Integer(goldCoin), new Integer(gameId),
                defaultAddress, gameToken, addressGameId, kindName};
        Class[] types = {ShopDetailActivity.class, ExchangeListener.class, GoldGoodsBean.class, int.class, int.class,
                GoldGoodsBean.UserDelivery.class, String.class, String.class, String.class};
        if (PatchProxy.proxy(args, this, false, 4, types, void.class).isSupported) {
            return;
        }
        // All state has to be stored before show(), because show() triggers onCreate and init,
        // which read goodsBean, goldCoin and shopActivity.
        this.shopActivity = shopActivity;
        this.exchangeListener = exchangeListener;
        this.goodsBean = goodsBean;
        this.shopGameId = gameId;
        this.kindName = kindName;

        this.gameToken = gameToken;
        // clickAddress sends this address game id, not the gameId argument, to the address screen.
        this.gameId = addressGameId;
        this.goldCoin = goldCoin;

        show();

        // The default address is applied after show() so that binding already exists; setChooseAdd
        // ignores it unless the goods are type 2.
        if (defaultAddress != null) {
            setChooseAdd(defaultAddress.getFullAdd(), defaultAddress.getId());
        }

    }

    /**
     * 关闭dialog
     */
    public void skuDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        // Dismisses only while the owning activity is alive; if shopActivity was never set, the
        // dialog stays open.
        if (shopActivity != null && !shopActivity.isDestroyed()) {
            dismiss();
        }
    }

    /**
     * Called on confirm with the quantity as the text shown in the dialog.
     */
    public interface ExchangeListener {
        void doExchange(String quantity);
    }


}
