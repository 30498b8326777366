/*
 * Declares the gold feature's server calls: task progress and keep-alive, role cards, the paged
 * product catalogue, goods and order details, the order description, and the user's gold total and
 * paged record history. Every call except buyProduct returns an RxJava Observable of a
 * TimeBasicResponse wrapping its entity, and submitCardData's response carries no typed body.
 * buyProduct returns nothing and reports through a RequestWrapper callback; it takes player,
 * server and app identifiers plus device, user and extra signatures and a request timestamp.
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

public interface GoldService {

    /**
     * 获取金色冒险之路进度
     */
    Observable<TimeBasicResponse<UserTaskProcessEntity>> getUserGameTaskProcess(int gameId, long time);


    /**
     * Yields the same UserTaskProcessEntity type as getUserGameTaskProcess but sends no game id or
     * time.
     */
    Observable<TimeBasicResponse<UserTaskProcessEntity>> keepAliveTask();


    /**
     * Takes no arguments and delivers a BeforeCreateBean inside the response.
     */
    Observable<TimeBasicResponse<BeforeCreateBean>> getBeforeCreate();

    /**
     * 获取角色列表
     */
    Observable<TimeBasicResponse<List<RoleCardBean>>> roleCardList();

    /**
     * 提交角色卡片数据
     */
    Observable<TimeBasicResponse> submitCardData(String roleJson);


    /**
     * 获取商品列表
     */
    Observable<TimeBasicResponse<GoldGoodsEntity>> getProductList(Integer type, int page, int pageSize);

    /**
     * 商品详情
     */
    Observable<TimeBasicResponse<GoldGoodsBean>> getOrderDetail(String goodsId);

    /**
     * 获取用户金钻数量
     */
    Observable<TimeBasicResponse<GoldTotalBean>> getTotalGold();

    /**
     * 金钻明细
     */
    Observable<TimeBasicResponse<GoldRecordEntity>> getGoldDetailList(int id, int pageSize, int pageIndex);


    /**
     * 购买物品
     */
    void buyProduct(String id, String playerId
            , String playerName
            , String serverId
            , String serverName
            , String appId
            , String labelName
            , String deviceSign, String userSign, String extraSign
            , String requestTimeStamp
            , RequestWrapper.Callback<BuyGoodsBean> callback);


    /**
     * 获取兑换物品说明
     */
    Observable<TimeBasicResponse<OrderDescriptionBean>> getOrderDescription();

    /**
     * 商品详情
     */
    Observable<TimeBasicResponse<GoldGoodsBean>> goodsDetail(String id);

}
