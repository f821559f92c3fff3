package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.net.bean.QuestionAnswerDetailResp;
import com.lorvalix.ezagriculture.net.bean.TechCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 问答服务 相关
 */

public interface ExpertService {

    /**
     * 农技问答列表
     */
    @FormUrlEncoded
    @POST("district/questions")
    Call<BaseResp<PageListResp<Question>>> questionList(@Field("sysToken") String sysToken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String questionList);

    /**
     * 农技问答详情
     */
    @FormUrlEncoded
    @POST("district/questions/detail")
    Call<BaseResp<QuestionAnswerDetailResp>> questionDetail(@Field("sysToken") String sysToken,
                                                            @Field("sysKey") String sysKey,
                                                            @Field("queryInfo") String answerDetail);

    /**
     * 专家列表
     */
    @FormUrlEncoded
    @POST("experts")
    Call<BaseResp<PageListResp<Expert>>> expertList(@Field("sysToken") String sysToken,
                                                    @Field("sysKey") String sysKey,
                                                    @Field("queryInfo") String expertQueryInfo);

    /**
     * 专家推荐列表
     */
    @FormUrlEncoded
    @POST("experts/recommend")
    Call<BaseResp<List<Expert>>> expertRecommend(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String expertQueryInfo);

    /**
     * 专家详情
     */
    @FormUrlEncoded
    @POST("experts/detail")
    Call<BaseResp<Expert>> expertDetail(@Field("sysToken") String sysToken,
                                        @Field("sysKey") String sysKey,
                                        @Field("queryInfo") String expertQueryInfo);

    /**
     * 某个专家的回答分页列表
     */
    @FormUrlEncoded
    @POST("experts/answer")
    Call<BaseResp<PageListResp<Question>>> expertsAnswerList(@Field("sysToken") String sysToken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String queryInfo);

    /**
     * 留言咨询某个专家
     */
    @FormUrlEncoded
    @POST("experts/questions/add")
    Call<BaseResp<EmptyBean>> leaveMessageAdvisoryExpert(@Field("sysToken") String sysToken,
                                                         @Field("sysKey") String sysKey,
                                                         @Field("queryInfo") String producttype);

    /**
     * 咨询某个专家
     */
    @FormUrlEncoded
    @POST("experts/consult")
    Call<BaseResp<String>> advisoryExpert(@Field("sysToken") String sysToken,
                                          @Field("sysKey") String sysKey,
                                          @Field("queryInfo") String producttype);

    /**
     * 回复留言
     */
    @FormUrlEncoded
    @POST("reply/message")
    Call<BaseResp<List<TechCategory>>> replyLeaveMessage(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String expertQueryInfo);
    /**
     * 获取专家领域
     */
    @FormUrlEncoded
    @POST("capacity/expert/domain")
    Call<BaseResp<List<TechCategory>>> expertDomain(@Field("sysToken") String sysToken,
                                                           @Field("sysKey") String sysKey,
                                                           @Field("queryInfo") String queryInfo);
}
