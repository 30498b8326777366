/*
 * Shows one goods category in a two-column staggered grid and keeps each item's remaining stock
 * current. newInstance puts the category id and name into the arguments, and onLazyLoadData2 reads
 * them back and passes them to the view model's initData. initViewObservable subscribes to
 * stock-change messages and subtracts the sold quantity from every matching item. newInstance and
 * each overridden method, including those of the inner listeners, first ask PatchProxy whether a
 * hot patch handles the call, and return early or return the patch's value if it does.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.EventBusMsg;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class GoldGoodsFragment extends BaseLazyFragment2<FragmentGoldGoodsBinding, GoldGoodsViewModel> {
    /**
     * The keys "kindId" and "kindName" must match the ones onLazyLoadData2 reads, or initData gets
     * the fallback values 0 and "".
     */
    public static GoldGoodsFragment newInstance(int kindId, String kindName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(kindId) , kindName}, null, true, 1, new Class[]{int.class , String.class}, GoldGoodsFragment.class);
        // A supported patch result replaces the whole method body, so none of the code below runs.
        if (result.isSupported) {
            return (GoldGoodsFragment) result.result;
        }
        GoldGoodsFragment fragment = new GoldGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("kindId", kindId);
        args.putString("kindName", kindName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @org.jetbrains.annotations.Nullable @Nullable ViewGroup container, @org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return R.layout.fragment_gold_goods;
    }

    @Override
    public GoldGoodsViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], GoldGoodsViewModel.class);
        if (result.isSupported) {
            return (GoldGoodsViewModel) result.result;
        }
        // ViewModelProviders scopes the view model to this fragment, so later lookups for this
        // fragment return the same instance instead of calling the factory again.
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(BaseApplication.getInstance())).get(GoldGoodsViewModel.class);
    }

    @Override
    public void onLazyLoadData2() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoadData2();
        // With no item animator, stock refreshes and reloads redraw items in place without change
        // animations.
        this.binding.recyclerView.setItemAnimator(null);
        // Two spans with orientation 1 (vertical). Gap strategy 0 turns off the manager's own gap
        // handling, so the scroll listener below closes gaps by hand.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        layoutManager.setGapStrategy(0);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Once scrolling stops near the top, re-assign spans so the staggered grid closes its gaps.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, false, 1, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The array has one slot per span, matching the span count of 2, because
                // findFirstCompletelyVisibleItemPositions writes one position into each slot.
                int[] lastPos = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(lastPos);
                // Spans are reassigned only when position 1 is
                // the first fully visible item in either column.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPos[0] == 1 || lastPos[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        // If there are no arguments, kindId falls back to 0 and kindName to the empty string.
        this.viewModel.initData(getArguments() != null ? getArguments().getInt("kindId") : 0, getArguments() != null ? getArguments().getString("kindName") : "");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A null or empty category name skips the exposure event, so the tracker only ever
        // receives a real name.
        if (!TextUtils.isEmpty(this.viewModel.kindName)) {
            BdcEventTracker.exchange_mall_exposure(this.viewModel.kindName);
        }
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViewObservable();
        CommunityPostHelper.resignRefreshView(this, this.viewModel, this.binding.smartRefreshLayout);
        // The fragment itself is the registration owner. Each message carries the commodity code
        // in msg and the sold quantity, as text, in num.
        Messenger.getDefault().register(this, EventKeys.GOLD_GOODS_STOCK_CHANGED, new BindingConsumer<EventBusMsg>() {
            @Override
            public void call(EventBusMsg msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, false, 1, new Class[]{EventBusMsg.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty code, an empty quantity or an empty item list leaves every item
                // unchanged.
                if (msg == null || TextUtils.isEmpty(msg.msg) || TextUtils.isEmpty(msg.num) || NullChecker.isEmpty(GoldGoodsFragment.this.viewModel.commonObservableList)) {
                    return;
                }
                for (MultiItemViewModel item : GoldGoodsFragment.this.viewModel.commonObservableList) {
                    if ((item instanceof GoldGoodsItemViewModel)) {
                        GoldGoodsItemViewModel oldGoldGoodsModel = (GoldGoodsItemViewModel) item;
                        // These returns end the whole callback rather than skip one item, so items
                        // after a null entry or a null goods bean are not checked.
                        if (oldGoldGoodsModel == null) {
                            return;
                        }
                        GoldGoodsBean goods = oldGoldGoodsModel.goods;
                        if (goods == null) {
                            return;
                        }
                        // The loop does not stop at the first match, so every item with this
                        // commodity code is reduced.
                        if (goods.getCommodityCode().equals(msg.msg)) {
                            // Example: a stock of 10 and num "3" give 7. A non-numeric num makes
                            // parseInt throw NumberFormatException, and a null stock fails at
                            // intValue().
                            oldGoldGoodsModel.goods.setTotalSurplusStock(Integer.valueOf(oldGoldGoodsModel.goods.getTotalSurplusStock().intValue() - Integer.parseInt(msg.num)));
                            // refreshData hands the changed bean back to the item view model so
                            // its row shows the new stock.
                            oldGoldGoodsModel.refreshData(oldGoldGoodsModel.goods);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both static accessors return the same viewModel field, which lets code outside the fragment
     * reach it.
     */
    public static BaseViewModel obtainViewModelCopy(GoldGoodsFragment fragment) {
        return fragment.viewModel;
    }

    public static BaseViewModel obtainViewModel(GoldGoodsFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 15 is the same variable id that MineFansItemViewmodelBindingImpl.setVariable accepts.
        return 15;
    }
}
