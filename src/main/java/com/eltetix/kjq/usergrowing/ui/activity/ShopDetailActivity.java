/*
 * Shows one gold-coin shop item and drives its exchange flow. initData reads the commodity code,
 * kind name and starting gold balance from the Intent, wires the exchange button and asks the view
 * model for details. LiveData observers in initViewObservable then fill the views, keep the gold
 * balance current, pick the game role and feed the chosen delivery address into the SkuDialog.
 * Clicking the button opens that dialog, whose callback calls buyProduct with the code from the
 * loaded details, the chosen SKU and the selected role id. onResume reloads details on every
 * resume after the first, and finish releases the click registrations.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.ui.viewmodel.ShopDetailViewModel;
import com.eltetix.librarycommon.entity.GameUserEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityShopDetailBinding;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.GameUserDialogs;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import unnamed.RxLifeRegister;
import unnamed.SkuDialog;
import kotlin.Unit;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class ShopDetailActivity extends BaseActivity<ActivityShopDetailBinding, ShopDetailViewModel> {

    private static final String TAG = "ShopDetailActivity";
    /**
     * Filled from the loaded details, not from the Intent, and used as the code sent to
     * buyProduct; it stays empty until the first detail response arrives.
     */
    private String mCommodityCode = "";
    private GoldGoodsBean mGoodsBean;
    public String commodityCode;
    public String kindName;

    /**
     * Set only by selectItem, so both role fields stay null until a role is chosen; buyProduct
     * then receives a null role id.
     */
    public String mRoleUserId;
    private String mRoleId;
    /**
     * Starts from the Intent extra (0 if absent) and is replaced whenever the view model publishes
     * a new balance; the current value is passed into the SkuDialog each time it opens.
     */
    private int mGoldNum = 0;

    private SkuDialog skuDialog;
    private GameUserEntity selectGameUserEntity;

    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * Lets onResume tell the first resume, which follows the load already started in initData,
     * from later ones that must reload.
     */
    private boolean isResumed = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shop_detail;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public ShopDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getApplication())).get(ShopDetailViewModel.class);
    }

    @Override
    public void initData() {
        // Set before super.initData so the window background is in place before the base class
        // does its own setup.
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // Must exist before initView, because the click handler registered there and several
        // observers use it.
        skuDialog = new SkuDialog(this);
        commodityCode = getIntent().getStringExtra("commodityCode");
        kindName = getIntent().getStringExtra("kindName");
        mGoldNum = getIntent().getIntExtra("goldNum", 0);
        initView();
        // The false flag is passed through to the view model; later reloads from onResume pass
        // true.
        getData(commodityCode, false);

        // A finished exchange closes the dialog whatever value is published.
        viewModel.exchanged.observe(this, aBoolean -> {
            skuDialog.dismiss();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        viewModel.ui.beforeCreate.observe(this, chooseDeliveryAddEvent -> {
            if (skuDialog != null) {
                // A null address clears the dialog's choice with empty text and id instead of
                // leaving an older address shown.
                if (chooseDeliveryAddEvent.getAddress() != null) {
                    skuDialog.setChooseAdd(chooseDeliveryAddEvent.getAddress().getFullAdd(), chooseDeliveryAddEvent.getAddress().getId());
                } else {
                    skuDialog.setChooseAdd("", "");
                }
            }
        });

        // a single bound role is selected automatically
        viewModel.ui.unboundUsers.observe(this, new Observer<List<GameUserEntity>>() {
            @Override
            public void onChanged(List<GameUserEntity> serverListEntities) {
                if (NullChecker.listSize(serverListEntities) == 1) {
                    selectItem(serverListEntities.get(0));
                }
            }
        });

        // The pair holds the role list first and a string second; the string is either parsed as a
        // dialog code or shown in the chooser.
        viewModel.ui.gameUsersWithRole.observe(this, stringListPair -> {
            List<GameUserEntity> list = stringListPair.first;
            if (NullChecker.isEmpty(list)) {
                // 2 is used when the string is not an integer, for example "abc" gives 2 while "3"
                // gives 3.
                int code = 2;
                try {
                    code = Integer.valueOf(stringListPair.second);
                } catch (Exception ignore) {

                }
                GameUserDialogs.openBindGameUserDialog(this, code);
            } else {
                // The currently selected role id, or "" when none, is passed so the chooser can
                // mark it; the callback stores the choice through selectItem and returns Unit to
                // satisfy the Kotlin function type.
                GameUserDialogs.openChooseUserDialog(this, stringListPair.second, list, selectGameUserEntity == null ? "" : selectGameUserEntity.getRoleId(),
                        null,
                        s -> {
                            ShopDetailActivity.this.selectItem(s);
                            return Unit.INSTANCE;
                        });
            }

        });

        viewModel.ui.goldNum.observe(this, integer -> {
            mGoldNum = integer;
        });

        viewModel.ui.goodsDetail.observe(this, new Observer<GoldGoodsBean>() {
            @Override
            public void onChanged(GoldGoodsBean goldGoodsBean) {
                // A null detail is logged and ignored, leaving the previous views and mGoodsBean
                // untouched.
                if (goldGoodsBean == null) {
                    KLog.e(TAG, "GoldGoodsBean is null---java 307");
                    return;
                }
                mGoodsBean = goldGoodsBean;
                binding.stockText.setText("库存：  " + mGoodsBean.getRealTotalSurplusStock());
                mCommodityCode = goldGoodsBean.getCommodityCode();

                GlideEngine.createGlideEngine().commonLoadState(ShopDetailActivity.this, goldGoodsBean.getPictureUrl()).into(binding.goodsIcon);
                binding.goodsPriceText.setText(String.valueOf(goldGoodsBean.getCommodityPrice()));


                // The tag is only made visible here; when kindName is empty its visibility stays
                // as it was.
                if (!TextUtils.isEmpty(goldGoodsBean.kindName)) {
                    binding.tagNameText.setText(goldGoodsBean.kindName);
                    binding.tagNameText.setVisibility(View.VISIBLE);
                }

                String temPurchaseStr = "";
                // Strategy 0 hides the limit text. A limit type other than 1 to 4 leaves the
                // prefix empty, so only the numbers are shown.
                if (goldGoodsBean.getCommodityLimitStrategy() != 0) {
                    switch (goldGoodsBean.getCommodityLimitType()) {
                        case 1:
                            temPurchaseStr = "每人限购";
                            break;
                        case 2:
                            temPurchaseStr = "每日限购";
                            break;
                        case 3:
                            temPurchaseStr = "每周限购";
                            break;
                        case 4:
                            temPurchaseStr = "每月限购";
                            break;
                    }
                    if (goldGoodsBean.getCommodityLimitStrategy() == 1) {
                        // Strategy 1 shows used and total, for example 2 bought of a limit of 5
                        // gives the prefix followed by "2/5".
                        temPurchaseStr += (goldGoodsBean.getCurrentUserLimitBuy() + "/" + goldGoodsBean.getCommodityLimit());
                    } else {
                        // Any other non-zero strategy shows a fixed prefix, the type label and
                        // only the total limit, without the amount already bought.
                        temPurchaseStr = "游戏ID限购  " + temPurchaseStr + (goldGoodsBean.getCommodityLimit());
                    }
                    binding.purchaseText.setText(temPurchaseStr);
                } else {
                    binding.purchaseText.setVisibility(View.GONE);
                }
                binding.goodsNameText.setText(goldGoodsBean.getCommodityName());
                binding.goodsDescText.setText(goldGoodsBean.getCommodityDesc());
                binding.emptyView.setVisibility(View.GONE);


                try {
                    // Zero or negative stock wins over every status: the button is disabled as
                    // sold out and the method returns before the status branches run.
                    if (goldGoodsBean.getRealTotalSurplusStock() <= 0) {
                        binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                        binding.exchangeText.setTextColor(0xff999999);
                        binding.exchangeText.setText("已售罄");
                        binding.saleTimeText.setText(getDateToString(goldGoodsBean.getOffShelveTime()) + "下架");
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.coinIcon.setBackgroundColor(Color.argb(150, 255, 255, 255));
                        binding.exchangeText.setClickable(false);
                        binding.exchangeText.setEnabled(false);
                        return;
                    } else {
                        // Limit type 0 means the per-user count is not checked; status 1 always
                        // enables the button.
                        if (goldGoodsBean.getCommodityLimitType() == 0) {
                            // Status 1 enables exchange and shows the off-shelf time, 2 shows the
                            // sale time on both the button and the time text, 3 and 4 show fixed
                            // text; any other status leaves the button as it was.
                            if (goldGoodsBean.getCommodityStatus() == 1) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_1aedde_r10);
                                binding.exchangeText.setTextColor(0xff222222);
                                binding.exchangeText.setText("立即兑换");
                                binding.exchangeText.setClickable(true);
                                binding.exchangeText.setEnabled(true);
                                binding.saleTimeText.setText(getDateToString(goldGoodsBean.getOffShelveTime()) + "下架");
                            } else if (goldGoodsBean.getCommodityStatus() == 2) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText(getDateToString(goldGoodsBean.getSaleTime()) + "开放兑换");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText(getDateToString(goldGoodsBean.getSaleTime()) + "开放兑换");
                            } else if (goldGoodsBean.getCommodityStatus() == 3) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText("已下架");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText("已下架");
                            } else if (goldGoodsBean.getCommodityStatus() == 4) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText("待上架");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText("待上架");
                            }
                        } else {
                            if (goldGoodsBean.getCommodityStatus() == 1) {
                                // With a limit, status 1 disables the button only when the bought
                                // count equals the limit exactly, for example 3 of 3; 2 of 3 keeps
                                // it enabled.
                                if (goldGoodsBean.getCurrentUserLimitBuy() == mGoodsBean.getCommodityLimit()) {
                                    binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                    binding.exchangeText.setTextColor(0xff999999);
                                    binding.exchangeText.setText("限购已兑换");
                                    binding.exchangeText.setClickable(false);
                                    binding.exchangeText.setEnabled(false);
                                    binding.saleTimeText.setText(getDateToString(goldGoodsBean.getOffShelveTime()) + "下架");
                                } else {
                                    binding.exchangeText.setBackgroundResource(R.drawable.shape_1aedde_r10);
                                    binding.exchangeText.setTextColor(0xff222222);
                                    binding.exchangeText.setText("立即兑换");
                                    binding.exchangeText.setClickable(true);
                                    binding.exchangeText.setEnabled(true);
                                    binding.saleTimeText.setText(getDateToString(goldGoodsBean.getOffShelveTime()) + "下架");
                                }
                            } else if (goldGoodsBean.getCommodityStatus() == 2) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText(getDateToString(goldGoodsBean.getSaleTime()) + "开放兑换");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText(getDateToString(goldGoodsBean.getSaleTime()) + "开放兑换");
                            } else if (goldGoodsBean.getCommodityStatus() == 3) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText("已下架");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText("已下架");
                            } else if (goldGoodsBean.getCommodityStatus() == 4) {
                                binding.exchangeText.setBackgroundResource(R.drawable.shape_0c000000_r10);
                                binding.exchangeText.setTextColor(0xff999999);
                                binding.exchangeText.setText("待上架");
                                binding.exchangeText.setClickable(false);
                                binding.exchangeText.setEnabled(false);
                                binding.saleTimeText.setText("待上架");
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });


    }

    /**
     * Formats an epoch-millisecond time with the default time zone and locale, creating a new
     * formatter on each call.
     */
    public static String getDateToString(long milSecond) {
        Calendar calendar = Calendar.getInstance();
        // The current year has to be read before setTimeInMillis, because the same Calendar is
        // then moved to the target time to read its year.
        int cuYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(milSecond);
        int tYear = calendar.get(Calendar.YEAR);
        Date date = new Date(milSecond);
        SimpleDateFormat format = null;
        // the year is shown only for dates after the current year
        if (tYear <= cuYear) {
            format = new SimpleDateFormat("MM月dd日HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        }
        return format.format(date);
    }

    private void initView() {
        // The handler does nothing until details have loaded, since mGoodsBean is null before
        // then.
        rxLifeRegister.registerViewClick(binding.exchangeText, o -> {
            if (mGoodsBean != null) {
                KLog.cacheI("商城兑换" + ShopDetailActivity.class.getName(),
                        "点击立即兑换 mGoodsBean:" + GsonUtils.toJson(mGoodsBean));
                BdcEventTracker.exchange_button(kindName, mGoodsBean);
                // Type 2 items need a permit token; without one the click is logged and tracked
                // but no dialog opens.
                if (mGoodsBean.getCommodityType() == 2) {
                    if (TextUtils.isEmpty(viewModel.permitToken)) {
                        return;
                    }
                }
                // The dialog gets the gold balance, game id, delivery address, permit token and
                // project id as they are at click time, so changes made later through setChooseAdd
                // or setRoleName reach it only through those setters.
                skuDialog.showSkuDialog(ShopDetailActivity.this, s -> {
                    // The purchase is sent only when the view model's canBuy flag is set at the
                    // moment the SKU is confirmed.
                    if (!viewModel.canBuy) return;
                    viewModel.buyProduct(mCommodityCode, s, mRoleId, "");
                }, mGoodsBean, mGoldNum, viewModel.gameId, viewModel.userDelivery, viewModel.permitToken, viewModel.projectId, kindName);
            }
        });
    }

    /**
     * Records a role choice: null is ignored, otherwise a role_select event is uploaded with the
     * game and role ids, the entity and its ids are stored, and the dialog shows the role name.
     */
    private void selectItem(GameUserEntity s) {
        if (s == null) return;
        Map<String, Object> args = new HashMap<>();
        BdcLogger.bdcUploadPoinsLog("role_select", s.getGameId() + "", s.getRoleId() + "", args);
        this.selectGameUserEntity = s;
        mRoleUserId = s.getUserId();
        mRoleId = s.getRoleId();
        if (skuDialog != null) {
            skuDialog.setRoleName(s.getRoleName(), s.getRoleId());
        }
    }


    @RequiresApi(api = 26)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 11 carries the chosen delivery address
        if (resultCode == 11 && data != null && data.getExtras() != null) {
            Parcelable parcelable = data.getExtras().getParcelable("userDelivery");
            // Anything other than a UserDelivery under that key is ignored. Storing it on the view
            // model makes later dialog openings start with this address.
            if (parcelable instanceof GoldGoodsBean.UserDelivery) {
                if (viewModel != null) {
                    viewModel.userDelivery = (GoldGoodsBean.UserDelivery) parcelable;
                    if (skuDialog != null) {
                        skuDialog.setChooseAdd(viewModel.userDelivery.getFullAdd(), viewModel.userDelivery.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skipped on the first resume because initData has already requested the details;
            // later resumes, for example returning from the address screen, reload them.
            if (isResumed) {
                if (commodityCode != null) {
                    getData(commodityCode, true);
                }
            }
            isResumed = true;
            // The gold total is requested on every resume; its result reaches mGoldNum through the
            // goldNum observer. Exceptions here are swallowed.
            viewModel.getTotalGold();
        } catch (Exception e) {
        }
    }

    /**
     * A null code, such as a missing Intent extra, sends no request.
     */
    private void getData(String commodity, boolean setGoldNum) {
        if (commodity != null) {
            viewModel.goodsDetail(commodity, setGoldNum);
        }
    }

    /**
     * Public so the role lookup can be started from outside this class; the result comes back
     * through the unboundUsers and gameUsersWithRole observers.
     */
    public void toGetGameUserList() {
        viewModel.toGetGameUserList();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the click subscription from initView is released only when
        // the activity finishes through this method.
        rxLifeRegister.destroy();
    }


}
