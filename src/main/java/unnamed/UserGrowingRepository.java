/*
 * Process-wide singleton that implements GoldService by forwarding each call to an EncourageApi.
 * Most methods return the API's Observable as is, so subscribing, threading and error handling
 * stay with the caller. buyProduct instead passes the request to RequestWrapper and reports
 * through a callback. destroyInstance clears the singleton, so the next getInstance builds a new
 * one with the API passed at that time.
 */
package unnamed;

import com.eltetix.basiclib.http.TimeBasicResponse;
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

public class UserGrowingRepository implements GoldService {
    /**
     * Volatile so that a thread reading a non-null value without the lock also sees a fully
     * constructed object.
     */
    private static volatile UserGrowingRepository instance;

    private EncourageApi apiService;

    private UserGrowingRepository(EncourageApi apiService) {
        this.apiService = apiService;
    }

    public static void destroyInstance() {
        // Only clears the static reference; holders of the old instance still use its apiService.
        instance = null;
    }

    /**
     * Double-checked locking takes the lock only while instance is null. apiService counts only on
     * the call that creates the instance; later calls ignore their argument, even if it is a
     * different API.
     */
    public static UserGrowingRepository getInstance(EncourageApi apiService) {
        if (instance == null) {
            synchronized (UserGrowingRepository.class) {
                if (instance == null) {
                    instance = new UserGrowingRepository(apiService);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsEntity>> getProductList(Integer kindId,
                                                                         int pageIndex,
                                                                         int pageSize) {
        return apiService.getProductList(kindId, pageIndex, pageSize);
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsBean>> goodsDetail(String commodityCode) {
        return apiService.goodsDetail(commodityCode);
    }


    @Override
    public Observable<TimeBasicResponse<GoldRecordEntity>> getGoldDetailList(int pageIndex, int pageSize, int type) {
        return apiService.getGoldDetailList(pageIndex, pageSize, type);
    }

    @Override
    public Observable<TimeBasicResponse<GoldTotalBean>> getTotalGold() {
        return apiService.getTotalGold();
    }

    @Override
    public void buyProduct(String commodityCode, String commodityNum, String roleId, String geeTestData, String province,
                           String city, String area, String detail, String mobile, String receiver, String gameId,
                           RequestWrapper.Callback<BuyGoodsBean> callback) {
        // Hands the Observable to RequestWrapper.request together with callback instead of
        // returning it, so the caller gets results only through callback.
        RequestWrapper.request(
                apiService.buyProduct(commodityCode, commodityNum, roleId, geeTestData, province, city, area, detail, mobile, receiver, gameId), callback);
    }

    @Override
    public Observable<TimeBasicResponse<OrderDescriptionBean>> getOrderDescription() {
        return apiService.getOrderDescription();
    }

    @Override
    public Observable<TimeBasicResponse<GoldGoodsBean>> getOrderDetail(String orderCode) {
        return apiService.getOrderDetail(orderCode);
    }

    @Override
    public Observable<TimeBasicResponse<UserTaskProcessEntity>> getUserGameTaskProcess(int gameId, long otherUserId) {
        return apiService.getUserGameTaskProcess(gameId, otherUserId);
    }

    @Override
    public Observable<TimeBasicResponse<UserTaskProcessEntity>> keepAliveTask() {
        // Passes a fixed 1 to the API, so callers of keepAliveTask cannot choose that argument.
        return apiService.keepAliveTask(1);
    }

    @Override
    public Observable<TimeBasicResponse<List<RoleCardBean>>> roleCardList() {
        return apiService.roleCardList();
    }

    @Override
    public Observable<TimeBasicResponse> submitCardData(String cardData) {
        // Returns a raw TimeBasicResponse, so this call declares no typed payload.
        return apiService.submitCardData(cardData);
    }

    @Override
    public Observable<TimeBasicResponse<BeforeCreateBean>> getBeforeCreate() {
        return apiService.getBeforeCreate();
    }
}
