/*
 * Loads a paged list of gold-coin goods for one kind and exposes it as item view models for a
 * data-bound list. initData stores kindId and kindName and fetches page 1. refreshCommand resets
 * the page and loadMoreCommand advances it, and both then call getProductList. getProductList
 * subscribes to the repository and passes successful data to handleProductList. Paging uses the
 * base class's commonPageIndex and commonObservableList, 20 products per page. jump2GoodsDetail
 * opens ShopDetailActivity for a chosen product, passing along the stored kindName.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsEntity;
import com.eltetix.kjq.usergrowing.ui.activity.ShopDetailActivity;

import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.GoldGoodsItemViewModel;
import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class GoldGoodsViewModel extends BaseViewModel<GoldRepository> {
    // 类型定义
    public static final String ITEM_TYPE_GOLD_GOODS = "ITEM_GOLD_GOODS";
    /**
     * Sent with every request and compared in handleProductList. A page of fewer than 20 products
     * ends loading more.
     */
    private final int pageSize = 20;
    public int kindId;
    public String kindName;
    /**
     * Set in the constructor and cleared on the first subscribe. The cancellable loading dialog
     * therefore appears for the first request only, not for refresh, load more or retry.
     */
    private boolean isFirstLoad;

    /**
     * Picks each row's layout from its item type, either a gold goods row or the "post_empty" row.
     * Any other type sets no layout.
     */
    public ItemBinding<MultiItemViewModel> itemBinding =
            ItemBinding.of(
                    new OnItemBind<MultiItemViewModel>() {
                        @Override
                        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                            if (PatchProxy.proxy(new Object[]{itemBinding, position, item}, this, false, 1, new Class[]{ItemBinding.class, int.class, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            String itemType = (String) item.getItemType();
                            if (ITEM_TYPE_GOLD_GOODS.equals(itemType)) {
                                itemBinding.set(15, R.layout.item_gold_goods);
                            } else if ("post_empty".equals(itemType)) {
                                itemBinding.set(15, R.layout.item_post_empty);
                            }
                        }
                    });

    public BindingCommand refreshCommand = new BindingCommand<>(() -> {
        commonPageIndex = 1;
        getProductList();
    });

    /**
     * The index is raised before the request, so getProductList asks for the next page.
     */
    public BindingCommand loadMoreCommand = new BindingCommand<>(() -> {
        commonPageIndex++;
        getProductList();
    });

    public GoldGoodsViewModel(
            @NonNull Application application, GoldRepository model) {
        super(application, model);
        isFirstLoad = true;
    }

    /**
     * 获取金币商品列表
     */
    public void getProductList() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addSubscribe(
                model.getProductList(kindId, commonPageIndex, pageSize)
                        .doOnSubscribe(
                                disposable -> {
                                    if (isFirstLoad) {
                                        showDialogCanDismiss();
                                        isFirstLoad = false;
                                    }
                                })
                        .subscribe(
                                t -> {
                                    // Any response dismisses the dialog and switches to the
                                    // content state before the success flag is read. A failed
                                    // response then goes to onCommonListError with null, and a
                                    // thrown error goes there with the throwable.
                                    dismissDialog();
                                    updatePageState(PageStatePacket.content());
                                    if (t.isSuccess()) {
                                        handleProductList(t.getData());
                                    } else {
                                        onCommonListError(null);
                                    }
                                },
                                throwable -> {
                                    onCommonListError(throwable);
                                }));
    }

    /**
     * 处理数据
     *
     * @param data 金币商品列表
     */
    private void handleProductList(GoldGoodsEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, false, 4, new Class[]{GoldGoodsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Page 1 drops the old rows and tells the view to finish refreshing. A refresh therefore
        // replaces the list, while later pages append to it.
        if (commonPageIndex == 1) {
            commonObservableList.clear();
            getUC().getFinishRefreshing().setValue(1);
        }
        MultiItemViewModel<GoldGoodsViewModel> itemViewModel;
        // An empty product list adds no rows. Each product becomes a GoldGoodsItemViewModel that
        // also receives the data's gold value.
        if (!NullChecker.isEmpty(data.getProductList())) {
            for (GoldGoodsBean goldGoodsBean : data.getProductList()) {
                itemViewModel = new GoldGoodsItemViewModel(this, goldGoodsBean, data.getGold());
                itemViewModel.multiItemType(ITEM_TYPE_GOLD_GOODS);
                commonObservableList.add(itemViewModel);
            }
        }
        // Example: a page of 20 products leaves load more open. A page of 13, or an empty one,
        // marks it finished.
        getUC().getFinishLoadMore().setValue(NullChecker.listSize(data.getProductList()) < pageSize);

        // The shared helper receives the list, the gold goods type and the same short-page flag
        // computed just above.
        CommunityPostHelper.commonEmptyItem(
                this,
                commonObservableList,
                new String[]{ITEM_TYPE_GOLD_GOODS},
                NullChecker.listSize(data.getProductList()) < pageSize);
    }

    /**
     * Clearing before the fetch keeps rows from a previous kind out of the new kind's first page.
     */
    public void initData(int kindId, String kindName) {
        if (PatchProxy.proxy(new Object[]{kindId, kindName}, this, false, 1, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.kindId = kindId;
        this.kindName = kindName;
        commonPageIndex = 1;
        commonObservableList.clear();
        getProductList();
    }

    @Override
    public void errorRetry() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reruns initData with the stored kind and name, which clears the list and fetches page 1.
        // The index reset here repeats the one inside initData.
        super.errorRetry();
        commonPageIndex = 1;
        initData(kindId, kindName);
    }


    /**
     * Passes the gold price and the kindName stored by initData along with the commodity code. The
     * keys "commodityCode", "goldNum" and "kindName" are what the receiving screen has to read.
     */
    public void jump2GoodsDetail(String commodityCode, int goldNum) {
        if (PatchProxy.proxy(new Object[]{commodityCode, Integer.valueOf(goldNum)}, this, false, 5, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("commodityCode", commodityCode);
        bundle.putInt("goldNum", goldNum);
        bundle.putString("kindName", kindName);
        startActivity(ShopDetailActivity.class, bundle);
    }
}
