/*
 * Shows order help text. The page's content comes from the view model's orderDescription, which
 * initData requests and then observes. A description that carries a url is handed to the web view
 * screen, and this screen closes. Otherwise its title and body sections are listed in a recycler
 * view through the adapter held in a field.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.OrderDescriptionBean;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderHelpModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityOrderHelpBinding;
import unnamed.DescriptionItem;
import unnamed.ModelAdapter;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class OrderQuestionActivity extends BaseActivity<ActivityOrderHelpBinding, OrderHelpModel> {
    /**
     * Created with the activity, so the observer can fill it before or after it is attached to the
     * recycler view.
     */
    private ModelAdapter baseAdapter = new ModelAdapter();

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // The request goes out before the observer is added; LiveData hands the current value to a
        // newly active observer, so a result that is already present is not lost.
        viewModel.requestDescription();
        viewModel.orderDescription.observe(this, orderDescriptionBean -> {
            // A null description is ignored, and whatever the screen already shows stays.
            if (orderDescriptionBean != null) {
                // A description with a url is shown as a web page instead
                if (!TextUtils.isEmpty(orderDescriptionBean.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", orderDescriptionBean.getTitle());
                    bundle.putString("url", orderDescriptionBean.getUrl());
                    startActivity(WebViewShareActivity.class, bundle);
                    // This screen closes after opening the web page, so going back skips the empty
                    // help screen.
                    finish();
                    return;
                }
                binding.titleText.setText(orderDescriptionBean.getTitle());
                // When the body list is empty or missing only the title is updated, and the
                // adapter keeps its earlier items.
                if (!NullChecker.isEmpty(orderDescriptionBean.getDescriptionBodyList())) {
                    List<DescriptionItem> list = new ArrayList<>();
                    for (int i = 0; i < orderDescriptionBean.getDescriptionBodyList().size(); i++) {
                        OrderDescriptionBean.OrderDescriptionBody item = orderDescriptionBean.getDescriptionBodyList().get(i);
                        // Each body section maps one-to-one to a list row, with its content title
                        // and content in that order.
                        DescriptionItem descriptionItem = new DescriptionItem(item.getContentTitle(), item.getContent());
                        list.add(descriptionItem);
                    }
                    // The whole list is replaced at once; rows are not appended to the old data.
                    baseAdapter.setData(list);
                }
            }
        });
        binding.backButton.setOnClickListener(view -> {
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(baseAdapter);
    }

    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    public OrderHelpModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], OrderHelpModel.class);
        if (result.isSupported) {
            return (OrderHelpModel) result.result;
        }
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getApplication())).get(OrderHelpModel.class);
    }

    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_order_help;
    }
}
