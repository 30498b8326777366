/*
 * Serves gold, order, product, task and role card requests by delegating each GoldService call to
 * one wrapped data source, held in a static singleton. Most Observable methods append
 * RxUtils.schedulersTransformer and then RxUtils.exceptionTransformer to the delegate's stream.
 * getGoldDetailList, getOrderDetail, goodsDetail and keepAliveTask instead pass the delegate's
 * Observable through unchanged. getTotalGold also broadcasts the gold count through Messenger
 * whenever a successful response carries data. buyProduct reports through a RequestWrapper
 * callback rather than a return value.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.usergrowing.entity.BeforeCreateBean;
import com.eltetix.kjq.usergrowing.entity.BuyGoodsBean;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsEntity;
import com.eltetix.kjq.usergrowing.entity.GoldRecordEntity;
import com.eltetix.kjq.usergrowing.entity.GoldTotalBean;
import com.eltetix.kjq.usergrowing.entity.OrderDescriptionBean;
import com.eltetix.kjq.usergrowing.entity.UserTaskProcessEntity;
import com.eltetix.librarycommon.entity.RoleCardBean;

import http.RequestWrapper;

import io.reactivex.Observable;

import java.util.List;
import androidx.annotation.NonNull;

public class GoldRepository extends BaseModel implements GoldService   {

    /**
     * Receives every call; it is set once in the constructor and never replaced for this instance.
     */
    private final GoldService httpDataSource;

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully published
     * object.
     */
    private static volatile GoldRepository instance;

    private GoldRepository(@NonNull GoldService httpDataSource) {
        this.httpDataSource = httpDataSource;
    }

    /**
     * Clearing the singleton makes the next getInstance build a new repository.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        instance = null;
    }

    public static GoldRepository getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner one stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GoldRepository.class) {
                if (instance == null) {
                    // The data source is a UserGrowingRepository over an EncourageApi instance
                    // created by ApiClient.
                    UserGrowingRepository userGrowingRepository=UserGrowingRepository.getInstance(ApiClient.getInstance().create(EncourageApi.class));
                    instance = new GoldRepository(userGrowingRepository);
                }
            }
        }
        return instance;
    }

    @Override
    public void buyProduct(String commodityCode, String commodityNum, String roleId, String geeTestData, String province, String city, String area, String detail, String mobile, String receiver, String gameId, RequestWrapper.Callback<BuyGoodsBean> callback) {
        // No transformers apply here; the result arrives through the callback.
        httpDataSource.buyProduct(commodityCode,commodityNum,roleId,geeTestData,province,city,area,detail,mobile,receiver,gameId,callback);

    }

    @Override
    public Observable<TimeBasicResponse<BeforeCreateBean>> getBeforeCreate() {
        return httpDataSource.getBeforeCreate().compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<GoldRecordEntity>> getGoldDetailList(int pageIndex, int pageSize, int type) {
        // Returned without the RxUtils transformers, so subscribers get the delegate's stream as
        // is.
        return  httpDataSource.getGoldDetailList(pageIndex,pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse<OrderDescriptionBean>> getOrderDescription() {
       return httpDataSource.getOrderDescription().compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsBean>> getOrderDetail(String orderCode) {
        return httpDataSource.getOrderDetail(orderCode);
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsEntity>> getProductList(Integer kindId, int pageIndex, int pageSize) {
        return httpDataSource.getProductList(kindId,pageIndex,pageSize).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<GoldTotalBean>> getTotalGold() {
        // The side effect runs in doOnNext after both transformers, inside CrashUtil.safeInvoke.
        // It sends getGoldNum under the token GOLD_NUM only when isSuccess is true and the data is
        // non-null. doOnNext does not alter the emitted response.
        return  httpDataSource.getTotalGold().compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer())
                .doOnNext(goldTotalBeanTimeBasicResponse -> CrashUtil.safeInvoke(() -> {
                    if (goldTotalBeanTimeBasicResponse.isSuccess()) {
                        if (goldTotalBeanTimeBasicResponse.getData() != null)
                            Messenger.getDefault().send((goldTotalBeanTimeBasicResponse.getData()).getGoldNum(), "GOLD_NUM");
                    }
                }));
    }

    @Override
    public Observable<TimeBasicResponse<UserTaskProcessEntity>> getUserGameTaskProcess(int gameId, long otherUserId) {
        return httpDataSource.getUserGameTaskProcess(gameId,otherUserId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsBean>> goodsDetail(String commodityCode) {
        // Like getOrderDetail, this passes the delegate's Observable through untransformed.
        return httpDataSource.goodsDetail(commodityCode);
    }

    @Override
    public Observable<TimeBasicResponse<UserTaskProcessEntity>> keepAliveTask() {
        return httpDataSource.keepAliveTask();
    }

    @Override
    public Observable<TimeBasicResponse<List<RoleCardBean>>> roleCardList() {
        return httpDataSource.roleCardList().compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse> submitCardData(String cardData) {
        return httpDataSource.submitCardData(cardData).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer());
    }
}
