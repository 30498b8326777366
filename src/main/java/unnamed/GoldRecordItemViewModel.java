package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.usergrowing.entity.GoldRecordBean;
import com.eltetix.kjq.usergrowing.ui.activity.OrderDetailActivity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;

/**
 * One row of the gold records (fragment_gold_record_item): what the gold was for, when, and how much
 * was gained (+) or spent. A row that allows clicks shows the arrow and opens its order; otherwise a
 * click shows the record's click message, if any.
 */
public class GoldRecordItemViewModel extends MultiItemViewModel<GoldRecordDetailViewModel> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> goidNum = new ObservableField<>();
    public ObservableField<Boolean> rightIcon = new ObservableField<>(false);
    public final int recordType;
    private final GoldRecordBean bean;

    public BindingCommand click = new BindingCommand(() -> {
        GoldRecordBean bean = GoldRecordItemViewModel.this.bean;
        if (Boolean.TRUE.equals(bean.getAllowClick()) && !TextUtils.isEmpty(bean.getOrderCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", bean.getOrderCode());
            viewModel.startActivity(OrderDetailActivity.class, bundle);
        } else if (!TextUtils.isEmpty(bean.getClickMsg())) {
            ToastUtils.showText(bean.getClickMsg());
        }
    });

    public GoldRecordItemViewModel(@NonNull GoldRecordDetailViewModel viewModel, GoldRecordBean bean, int recordType) {
        super(viewModel);
        this.bean = bean;
        this.recordType = recordType;
        title.set(bean.getRemark());
        if (bean.getCreateTime() != null) {
            time.set(TimeUtils.timeStamp2Date(bean.getCreateTime()));
        }
        int gold = bean.getGold() == null ? 0 : bean.getGold();
        goidNum.set(gold > 0 ? "+" + gold : String.valueOf(gold));
        rightIcon.set(Boolean.TRUE.equals(bean.getAllowClick()));
    }
}
