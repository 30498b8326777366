/*
 * Holds the display state for one gold-priced goods item in a list owned by a GoldGoodsViewModel.
 * The constructor fills the observable fields from a GoldGoodsBean through initData. refreshData
 * later overwrites stock, price, sold-out, picture, code and name from a newer bean, but leaves
 * goods, goldNum and the kind label as they were. Layout bindings read the observable fields and
 * call the three commands: clickCommand passes the selection to BdcEventTracker and asks the
 * parent to open details, imageCommand loads pictureUrl into an image view, and fontBoldCommand
 * applies a bold typeface. Each method first calls PatchProxy.proxy and returns early when it
 * reports the call as supported.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.TypeFontUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel;

public class GoldGoodsItemViewModel extends MultiItemViewModel<GoldGoodsViewModel> {

    //商品图片Url
    private String pictureUrl;
    //商品ID
    private int goodsId;
    //库存Label
    public String stockLabelText;
    //商品所需的金币数量
    private int goldNum;
    //商品编码
    private String commodityCode;
    //商品实体类
    public GoldGoodsBean goods;
    //商品价格
    public ObservableField<String> priceText = new ObservableField<>();
    //商品是否售罄
    public ObservableBoolean soldOut = new ObservableBoolean();
    //商品库存 标签
    public ObservableField<String> stockLabel = new ObservableField<>();
    //商品名称 第 1 行
    public ObservableField<String> nameLine1 = new ObservableField<>();
    //商品名称 第 2 行
    public ObservableField<String> nameLine2 = new ObservableField<>();
    //商品二级分类名称
    public ObservableField<String> kindNameText = new ObservableField<>();

    //是否显示商品名称第二行
    public ObservableBoolean hasNameLine2 = new ObservableBoolean();

    //是否显示 商品二级分类名称 标签
    public ObservableBoolean hasKindName = new ObservableBoolean();


    //点击事件
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            //埋点
            if (goods != null) {
                // The tracking call needs the bean, so it is skipped when goods is null, but the
                // jump below still runs.
                BdcEventTracker.exchange_mall_product_select(viewModel.kindName, goods);
            }
            // goldNum comes from the constructor argument, not from the bean; commodityCode comes
            // from the latest initData or refreshData.
            viewModel.jump2GoodsDetail(commodityCode, goldNum);
        }
    });


    public GoldGoodsItemViewModel(@NonNull GoldGoodsViewModel viewModel, GoldGoodsBean goods, int goldNum) {
        super(viewModel);
        initData(viewModel, goods, goldNum);
    }

    /**
     * goods must be non-null, since its getters are called without a check; here viewModel is only
     * handed to PatchProxy, because super already stored the parent.
     */
    public void initData(GoldGoodsViewModel viewModel, GoldGoodsBean goods, int goldNum) {
        if (PatchProxy.proxy(new Object[]{viewModel, goods, goldNum}, this, false, 1,
                new Class[]{GoldGoodsViewModel.class, GoldGoodsBean.class, int.class}, void.class).isSupported) {
            return;
        }
        this.goods = goods;
        priceText.set(AmountFormatter.amountConversionNewList(goods.getCommodityPrice()));
        // Zero or negative stock marks the item sold out; for example, stock 0 gives soldOut true
        // and the label "库存 0".
        this.soldOut.set(goods.getTotalSurplusStock() <= 0);
        this.pictureUrl = goods.getPictureUrl();
        this.goodsId = goods.getId();
        this.stockLabelText = "库存 " + goods.getTotalSurplusStock();
        stockLabel.set(stockLabelText);
        this.goldNum = goldNum;
        this.commodityCode = goods.getCommodityCode();
        //商品名称
        if (goods.getCommodityName() != null && !TextUtils.isEmpty(goods.getCommodityName())) {
            // A null or empty name leaves both name lines and hasNameLine2 at their previous
            // values.
            String name = goods.getCommodityName();
            // 名称超过 11 个字符时拆成两行显示
            if (name.length() <= 11) {
                nameLine1.set(name);
                hasNameLine2.set(false);
            } else {
                nameLine1.set(name.substring(0, 11));
                nameLine2.set(name.substring(11, name.length()));
                hasNameLine2.set(true);
            }
        }

        //商品二级分类名称

        if (!TextUtils.isEmpty(goods.kindName)) {
            // hasKindName is only ever set to true; an empty kindName leaves both it and
            // kindNameText unchanged.
            kindNameText.set(goods.kindName);
            hasKindName.set(true);
        }


    }

    /**
     * 根据最新商品数据修改界面显示
     */
    public void refreshData(GoldGoodsBean goods) {
        if (PatchProxy.proxy(new Object[]{goods}, this, false, 2, new Class[]{GoldGoodsBean.class}, void.class).isSupported) {
            return;
        }
        // Unlike initData, this never touches goods, goldNum or the kind label, so clicks keep the
        // constructor's goldNum and tracking still sees the original bean.
        this.stockLabelText = "库存 " + goods.getTotalSurplusStock();
        stockLabel.set(stockLabelText);
        priceText.set(AmountFormatter.amountConversionNewList(goods.getCommodityPrice()));
        boolean soldOutS = goods.getTotalSurplusStock() <= 0;
        this.soldOut.set(soldOutS);
        this.pictureUrl = goods.getPictureUrl();
        this.goodsId = goods.getId();
        this.stockLabelText = "库存 " + goods.getTotalSurplusStock();
        stockLabel.set(stockLabelText);
        this.commodityCode = goods.getCommodityCode();
        String name = goods.getCommodityName();
        // Uses the same 11-character split as initData with the checks in the other order; a null
        // or empty name keeps the previous lines.
        if (name != null && name.length() > 11) {
            nameLine1.set(name.substring(0, 11));
            nameLine2.set(name.substring(11));
            hasNameLine2.set(true);
        } else if (!TextUtils.isEmpty(name)) {
            nameLine1.set(name);
            hasNameLine2.set(false);
        }
    }


    /**
     * 设置商品图片
     */
    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, false, 1, new Class[]{ImageView.class}, void.class).isSupported) {
                return;
            }
            if (NullChecker.isIllegalContext(imageView)) return;
            // pictureUrl is read when the command runs, so the image reflects whichever of
            // initData or refreshData ran last.
            GlideEngine.createGlideEngine().commonLoadState(imageView.getContext(), GoldGoodsItemViewModel.this.pictureUrl).into(imageView);
        }
    });

    public BindingCommand<TextView> fontBoldCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            if (PatchProxy.proxy(new Object[]{textView}, this, false, 1, new Class[]{TextView.class}, void.class).isSupported) {
                return;
            }
            // A null view is ignored instead of being passed to TypeFontUtil.
            if (null == textView) return;
            TypeFontUtil.INSTANCE.setKrSansBold(textView);

        }
    });
}
