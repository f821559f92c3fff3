/*
 * Declares the Retrofit endpoints for a user's own records: purchases, products, supply goods,
 * tour listings, comments, questions, messages, follows and cooperative bindings, each of which
 * can be listed, added, updated or deleted. Every method is a form-encoded POST that carries the
 * same three fields, sysToken, sysKey and queryInfo, so only the relative path and the declared
 * reply type differ between them. Each reply is wrapped in BaseResp: paged results come in
 * PageListResp, unpaged ones in List, and replies with no payload use EmptyBean. Services builds
 * the one implementation from the shared Retrofit instance, and no request is sent until the
 * returned Call is executed or enqueued.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.CooperativeListBean;
import com.lorvalix.ezagriculture.net.bean.CooperativesMyMessageBean;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.LeaveMessage;
import com.lorvalix.ezagriculture.net.bean.Merchant;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.Message;
import com.lorvalix.ezagriculture.net.bean.MyCooperativesCountBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.net.bean.TourBean;
import com.lorvalix.ezagriculture.net.bean.UnreadMessageCountResp;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.net.bean.attention.BuyingMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.CooperativeMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.ExcellentMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.ExpertMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.SupplyMapBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MineService {
    /**
     * Replies with one Cooperative object, not a list; myCooperatives and settleStatus below share
     * this reply type and the cooperatives/ prefix, and differ only in the path segment.
     */
    @FormUrlEncoded
    @POST("cooperatives/bindStatus")
    Call<BaseResp<Cooperative>> bindStatus(@Field("sysToken") String sysToken,
                                           @Field("sysKey") String sysKey,
                                           @Field("queryInfo") String queryInfo);

    /**
     * Posts to cooperatives/my, whose sub-paths cooperatives/my/count and cooperatives/my/message
     * are the separate calls myCooperativesCount and getCooperativesMyMessage at the end of this
     * interface.
     */
    @FormUrlEncoded
    @POST("cooperatives/my")
    Call<BaseResp<Cooperative>> myCooperatives(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("cooperatives/settleStatus")
    Call<BaseResp<Cooperative>> settleStatus(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    /**
     * The reply is a plain List rather than a PageListResp, so all results arrive in one response
     * with no paging data around them.
     */
    @FormUrlEncoded
    @POST("merchant/list")
    Call<BaseResp<List<Merchant>>> merchantRecommend(@Field("sysToken") String sysToken,
                                                     @Field("sysKey") String sysKey,
                                                     @Field("queryInfo") String queryInfo);

    /**
     * This is the first of the paged "my" lists. No field is declared for paging, so any page
     * request has to travel inside queryInfo along with the filters.
     */
    @FormUrlEncoded
    @POST("purchases/my")
    Call<BaseResp<PageListResp<BuyingProduct>>> myBuyingList(@Field("sysToken") String sysToken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String queryInfo);

    /**
     * Products decode into Product, while the goods/my list below decodes into the separate
     * MerchantProduct bean, so the two lists are not interchangeable.
     */
    @FormUrlEncoded
    @POST("products/my")
    Call<BaseResp<PageListResp<Product>>> myExcellentProductList(@Field("sysToken") String sysToken,
                                                                 @Field("sysKey") String sysKey,
                                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("goods/my")
    Call<BaseResp<PageListResp<MerchantProduct>>> mySupplyList(@Field("sysToken") String sysToken,
                                                               @Field("sysKey") String sysKey,
                                                               @Field("queryInfo") String queryInfo);

    /**
     * This list and the foods, playgrounds and homestays lists below all decode into Tour, so one
     * bean has to hold four kinds of record; any field the server omits for a kind is left null or
     * at its default by Gson.
     */
    @FormUrlEncoded
    @POST("supplyServer/my")
    Call<BaseResp<PageListResp<Tour>>> myCountrySideTourList(@Field("sysToken") String sysToken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("foods/my")
    Call<BaseResp<PageListResp<Tour>>> myFoodList(@Field("sysToken") String sysToken,
                                                  @Field("sysKey") String sysKey,
                                                  @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("playgrounds/my")
    Call<BaseResp<PageListResp<Tour>>> myFunList(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("homestays/my")
    Call<BaseResp<PageListResp<Tour>>> myHomestayList(@Field("sysToken") String sysToken,
                                                      @Field("sysKey") String sysKey,
                                                      @Field("queryInfo") String queryInfo);

    /**
     * Only comments use the Comment bean here. The questions/my and experts/myAnswer lists below
     * both decode into LeaveMessage.
     */
    @FormUrlEncoded
    @POST("comments/my")
    Call<BaseResp<PageListResp<Comment>>> myComment(@Field("sysToken") String sysToken,
                                                    @Field("sysKey") String sysKey,
                                                    @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("questions/my")
    Call<BaseResp<PageListResp<LeaveMessage>>> myLeaveMessage(@Field("sysToken") String sysToken,
                                                              @Field("sysKey") String sysKey,
                                                              @Field("queryInfo") String queryInfo);

    /**
     * Uses the same LeaveMessage reply type as myLeaveMessage but a path under experts/ instead of
     * questions/.
     */
    @FormUrlEncoded
    @POST("experts/myAnswer")
    Call<BaseResp<PageListResp<LeaveMessage>>> myAnswer(@Field("sysToken") String sysToken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String queryInfo);

    /**
     * This is one of eight methods here that post to the bare follows path; the others are at the
     * end of the interface. The HTTP request is identical for all eight, and only the declared
     * reply type tells Gson which bean to fill. The method called must match the kind of follow
     * requested in queryInfo, otherwise the fields of the wrong bean stay unfilled.
     */
    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<TourBean>>> myAttentionHomeStay(@Field("sysToken") String sysToken,
                                                                @Field("sysKey") String sysKey,
                                                                @Field("queryInfo") String queryInfo);

    /**
     * Returns an unpaged List of Message; the number of unread messages comes from the separate
     * unreadMessageCount call.
     */
    @FormUrlEncoded
    @POST("messages")
    Call<BaseResp<List<Message>>> unreadMessageList(@Field("sysToken") String sysToken,
                                                    @Field("sysKey") String sysKey,
                                                    @Field("queryInfo") String queryInfo);

    /**
     * Posts to messages/view with an EmptyBean payload, so the outcome can only be read from the
     * BaseResp wrapper, not from the data.
     */
    @FormUrlEncoded
    @POST("messages/view")
    Call<BaseResp<EmptyBean>> readMessage(@Field("sysToken") String sysToken,
                                          @Field("sysKey") String sysKey,
                                          @Field("queryInfo") String queryInfo);

    /**
     * The three products/ calls (add, delete, update) send the whole record or its key only
     * through queryInfo, because no other field exists.
     */
    @FormUrlEncoded
    @POST("products/add")
    Call<BaseResp<EmptyBean>> addExcellentProduce(@Field("sysToken") String sysToken,
                                                  @Field("sysKey") String sysKey,
                                                  @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("products/delete")
    Call<BaseResp<EmptyBean>> deleteProduct(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("products/update")
    Call<BaseResp<EmptyBean>> updateProduct(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("cooperatives/bind")
    Call<BaseResp<EmptyBean>> bindCooperative(@Field("sysToken") String sysToken,
                                              @Field("sysKey") String sysKey,
                                              @Field("queryInfo") String queryInfo);

    /**
     * Declared with the raw BaseResp type, so Gson binds no bean class to the reply's payload;
     * settleCancel below is declared the same way.
     */
    @FormUrlEncoded
    @POST("cooperatives/bindCencel")
    Call<BaseResp> bindCencel(@Field("sysToken") String sysToken,
                              @Field("sysKey") String sysKey,
                              @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("cooperatives/unbind")
    Call<BaseResp<EmptyBean>> unbindCooperative(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("cooperatives/add")
    Call<BaseResp<EmptyBean>> addCooperative(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("cooperatives/update")
    Call<BaseResp<EmptyBean>> updateCooperative(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    /**
     * Unlike the other cooperative calls, this one decodes into a List of CooperativeListBean
     * rather than a Cooperative.
     */
    @FormUrlEncoded
    @POST("cooperatives/bind/list")
    Call<BaseResp<List<CooperativeListBean>>> bindCooperativeList(@Field("sysToken") String sysToken,
                                                                  @Field("sysKey") String sysKey,
                                                                  @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("purchases/delete")
    Call<BaseResp<EmptyBean>> deleteBuyingInfo(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("purchases/update")
    Call<BaseResp<EmptyBean>> updateBuyingInfo(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    /**
     * The reply is a single UnreadMessageCountResp object, so only the count is fetched, without
     * loading the messages themselves.
     */
    @FormUrlEncoded
    @POST("messages/unViewedCount")
    Call<BaseResp<UnreadMessageCountResp>> unreadMessageCount(@Field("sysToken") String sysToken,
                                                              @Field("sysKey") String sysKey,
                                                              @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("{path}/delete")
    Call<BaseResp<EmptyBean>> delete(@Path("path") String path,
                                     @Field("sysToken") String sysToken,
                                     @Field("sysKey") String sysKey,
                                     @Field("queryInfo") String queryInfo);
    /**
     * Returns the raw BaseResp type, like bindCencel, so the payload is not mapped to a bean.
     */
    @FormUrlEncoded
    @POST("cooperatives/settleCancel")
    Call<BaseResp> settleCancel(@Field("sysToken") String sysToken,
                                @Field("sysKey") String sysKey,
                                @Field("queryInfo") String queryInfo);

    /**
     * The goods/delete and goods/update calls operate on the same records that mySupplyList reads
     * from goods/my.
     */
    @FormUrlEncoded
    @POST("goods/delete")
    Call<BaseResp<EmptyBean>> deleteSupplyInfo(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);
    @FormUrlEncoded
    @POST("goods/update")
    Call<BaseResp<EmptyBean>> updateSupplyInfo(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    /**
     * Posts to supplyServer/add; the matching list call, myCountrySideTourList, reads from
     * supplyServer/my.
     */
    @FormUrlEncoded
    @POST("supplyServer/add")
    Call<BaseResp<EmptyBean>> addSupplyServer(@Field("sysToken") String sysToken,
                                              @Field("sysKey") String sysKey,
                                              @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("supplyServer/delete")
    Call<BaseResp<EmptyBean>> deleteSupplyServer(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("foods/add")
    Call<BaseResp<EmptyBean>> submitFoodInfo(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("foods/delete")
    Call<BaseResp<EmptyBean>> deleteFoodInfo(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("foods/update")
    Call<BaseResp<EmptyBean>> updateFoodInfo(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("playgrounds/add")
    Call<BaseResp<EmptyBean>> submitFunInfo(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("playgrounds/delete")
    Call<BaseResp<EmptyBean>> deleteFunInfo(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("playgrounds/update")
    Call<BaseResp<EmptyBean>> updateFunInfo(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("homestays/add")
    Call<BaseResp<EmptyBean>> submitHomestayInfo(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("homestays/update")
    Call<BaseResp<EmptyBean>> updateHomestayInfo(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("homestays/delete")
    Call<BaseResp<EmptyBean>> deleteHomestayInfo(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    /**
     * The payload is a List of String rather than EmptyBean; deleteLeaveMessage below uses the
     * same reply type.
     */
    @FormUrlEncoded
    @POST("comments/delete")
    Call<BaseResp<List<String>>> deleteComment(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    /**
     * Posts to comments/add and shares the Comment records that myComment lists.
     */
    @FormUrlEncoded
    @POST("comments/add")
    Call<BaseResp<EmptyBean>> submintComment(@Field("sysToken") String sysToken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String queryInfo);

    /**
     * The calls to follows/add, follows/delete and follows/deleteByIds change follow records,
     * while the eight methods posting to the bare follows path read them.
     */
    @FormUrlEncoded
    @POST("follows/add")
    Call<BaseResp<EmptyBean>> attention(@Field("sysToken") String sysToken,
                                        @Field("sysKey") String sysKey,
                                        @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows/delete")
    Call<BaseResp<EmptyBean>> cancelAttention(@Field("sysToken") String sysToken,
                                              @Field("sysKey") String sysKey,
                                              @Field("queryInfo") String queryInfo);

    /**
     * Posts to follows/deleteByIds instead of follows/delete; which follows are removed is decided
     * only by what queryInfo carries.
     */
    @FormUrlEncoded
    @POST("follows/deleteByIds")
    Call<BaseResp<EmptyBean>> deleteAllAttention(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("messages/delete")
    Call<BaseResp<EmptyBean>> deleteMessage(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);

    /**
     * Posts to messages/deleteAll, a different path from messages/delete, though the three request
     * fields are the same.
     */
    @FormUrlEncoded
    @POST("messages/deleteAll")
    Call<BaseResp<EmptyBean>> deleteAllMessage(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("questions/delete")
    Call<BaseResp<List<String>>> deleteLeaveMessage(@Field("sysToken") String sysToken,
                                                    @Field("sysKey") String sysKey,
                                                    @Field("queryInfo") String queryInfo);

    /**
     * Sends the same request as calling delete with the path value "courses".
     */
    @FormUrlEncoded
    @POST("courses/delete")
    Call<BaseResp<EmptyBean>> deleteCourses(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

    /**
     * These five follows variants (Expert, Buying, ExcellentProduct, Cooperative, Supply) each
     * wrap their bean in AttentionResq inside the page. The request is the one described at
     * myAttentionHomeStay.
     */
    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<AttentionResq<ExpertMapBean>>>> myAttentionExpert(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<AttentionResq<BuyingMapBean>>>> myAttentionBuying(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<AttentionResq<ExcellentMapBean>>>> myAttentionExcellentProduct(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<AttentionResq<CooperativeMapBean>>>> myAttentionCooperative(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<AttentionResq<SupplyMapBean>>>> myAttentionSupply(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    /**
     * Unlike the AttentionResq variants above, this one and myAttentionUsers decode page items
     * directly as Merchant or UserInfoResp.
     */
    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<Merchant>>> myAttentionMerchant(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("follows")
    Call<BaseResp<PageListResp<UserInfoResp>>> myAttentionUsers(
            @Field("sysToken") String sysToken,
            @Field("sysKey") String sysKey,
            @Field("queryInfo") String queryInfo);

    /**
     * Returns a MyCooperativesCountBean totals object rather than the list itself.
     */
    @FormUrlEncoded
    @POST("cooperatives/my/count")
    Call<BaseResp<MyCooperativesCountBean>> myCooperativesCount(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);
    /**
     * The only paged call under cooperatives/my; its items decode into CooperativesMyMessageBean.
     */
    @FormUrlEncoded
    @POST("cooperatives/my/message")
    Call<BaseResp<PageListResp<CooperativesMyMessageBean>>> getCooperativesMyMessage(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);
}
