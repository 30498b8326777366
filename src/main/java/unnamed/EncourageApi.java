/*
 * Declares Retrofit endpoints for user task progress, gold balance and gold logs, role cards,
 * gold-priced commodities and orders. Each method returns an RxJava Observable whose body is
 * wrapped in TimeBasicResponse. Methods marked @FormUrlEncoded send their arguments as form
 * fields. getOrderDetail sends its order code as a query parameter on a GET. The interface does
 * nothing by itself: a Retrofit instance must create the implementation and supply the base URL.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with a slash replace the whole path of the Retrofit base URL. The two
 * user/tool/card paths have no leading slash, so they are resolved relative to the base URL's own
 * path.
 */
public interface EncourageApi {

    // 获取任务进度
    @FormUrlEncoded
    @POST("/encourage/level/getTaskProcess")
    Observable<TimeBasicResponse<UserTaskProcessEntity>> getUserGameTaskProcess(
            @Field("gameId") int gameId,
            @Field("userId") long userId
    );

    // 保活任务接口参数
    @FormUrlEncoded
    @POST("/encourage/level/keepAliveTask")
    Observable<TimeBasicResponse<UserTaskProcessEntity>> keepAliveTask(
            @Field("medalId") int medalId
    );

    // 查询用户的金币数量
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/encourage/gold/getTotalGold")
    Observable<TimeBasicResponse<GoldTotalBean>> getTotalGold();

    // 查询用户的金币变更记录
    @FormUrlEncoded
    @POST("/encourage/gold/getGoldLogs")
    Observable<TimeBasicResponse<GoldRecordEntity>> getGoldDetailList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("type") int type
    );

    /**
     * Takes no arguments and has no form encoding, so the POST is sent with an empty body. The
     * wrapper's type parameter is a list of cards, not a single bean.
     */
    @POST("user/tool/card/list")
    Observable<TimeBasicResponse<List<RoleCardBean>>> roleCardList();

    /**
     * submit data
     */
    @FormUrlEncoded
    @POST("user/tool/card/submit")
    Observable<TimeBasicResponse> submitCardData(
             @Field("cardData") String cardData
    );

    @FormUrlEncoded
    @POST("/encourage/commodity/list")
    Observable<TimeBasicResponse<GoldGoodsEntity>> getProductList(
            @Field("kindId") Integer kindId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * Returns the same GoldGoodsBean type as getOrderDetail. Here the lookup key is a commodity
     * code sent as a form field, while getOrderDetail sends an order code as a query parameter.
     */
    @FormUrlEncoded
    @POST("/encourage/commodity/detail")
    Observable<TimeBasicResponse<GoldGoodsBean>> goodsDetail(
            @Field("commodityCode") String code
    );

    /**
     * Like getTotalGold it has no parameters and no form encoding, so the POST body is empty.
     * Unlike getTotalGold, it sets no explicit Content-Type header.
     */
    @POST("/encourage/order/beforeCreate")
    Observable<TimeBasicResponse<BeforeCreateBean>> getBeforeCreate();

    //购买
    @FormUrlEncoded
    @POST("/encourage/order/create")
    Observable<TimeBasicResponse<BuyGoodsBean>> buyProduct(
            @Field("commodityCode") String commodityCode,
            @Field("commodityNum") String commodityNum,
            @Field("roleId") String roleId,
            @Field("geeTestData") String geeTestData,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("mobile") String mobile,
            @Field("receiver") String receiver,
            @Field("gameId") String gameId
    );

    //领取说明
    @GET("/encourage/order/findOrderDescription")
    Observable<TimeBasicResponse<OrderDescriptionBean>> getOrderDescription();

    //订单详情
    @GET("/encourage/order/findOrderDetail")
    Observable<TimeBasicResponse<GoldGoodsBean>> getOrderDetail(
            @Query("orderCode") String orderCode
    );
}
