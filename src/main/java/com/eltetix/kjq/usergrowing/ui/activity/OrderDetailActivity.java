/*
 * Shows one order's details, fetched by the "orderCode" extra, and lets the user copy the order
 * code or the address to the clipboard. initData starts the fetch through the view model and wires
 * the back, copy and question buttons. The question button is registered through an RxLifeRegister
 * field that finish() destroys, so that click binding ends with the screen.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;

import unnamed.ActivityOrderDetailBinding;
import unnamed.RxLifeRegister;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding, OrderViewModel> {


    /**
     * Replaced in initData by the intent extra, which is null when the caller sent none; that
     * value goes to getOrderDetail unchanged.
     */
    private String orderCode = "";

    /**
     * Owns the click subscription for the question button; it is released in finish(), not in a
     * lifecycle callback.
     */
    private RxLifeRegister rxLifeRegister = new RxLifeRegister();


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The register is destroyed after super.finish(), so a finish() from the back button or
        // from elsewhere releases it the same way.
        super.finish();
        this.rxLifeRegister.destroy();
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        getWindow().setBackgroundDrawableResource(R.color.color_F7F8FA);
        orderCode = getIntent().getStringExtra("orderCode");
        viewModel.getOrderDetail(orderCode);
        binding.backButton.setOnClickListener(view -> {
            finish();
        });
        binding.orderCodeContainer.setOnClickListener(view -> {
            try {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(binding.orderCodeText.getText().toString());
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.order_copy_success));
            } catch (Exception e) {
            }
        });
        binding.logisticsCopyText.setOnClickListener(view -> {
            try {
                // An empty address is not copied and gives no toast, so the clipboard is left
                // unchanged.
                if (!TextUtils.isEmpty(binding.addressText.getText())) {
                    ((ClipboardManager) OrderDetailActivity.this.getSystemService(CLIPBOARD_SERVICE)).setText(binding.addressText.getText().toString());
                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.order_add_copy_success));
                }
            } catch (Exception e) {
            }
        });
        // Goes through rxLifeRegister rather than a plain listener, so this binding is the one
        // finish() releases.
        rxLifeRegister.registerViewClick(binding.questionButton, unit -> {
            startActivity(OrderQuestionActivity.class);
        });
    }

    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds nothing beyond the base behaviour; it only runs the guard and delegates.
        super.initViewObservable();
    }

    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    public OrderViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], OrderViewModel.class);
        if (result.isSupported) {
            return (OrderViewModel) result.result;
        }
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getApplication())).get(OrderViewModel.class);
    }

    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 4, new Class[]{Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_order_detail;
    }

}
