/*
 * Retrofit endpoints for the question community: fetching single questions and paged lists,
 * publishing, voting on questions and answers, deleting, pinning, and identification actions. Each
 * method returns an unexecuted Call with a Response-wrapped result. The list methods share the
 * same paging triple of maxId, currentPage and pageSize.
 */
package com.lorvalix.ezagriculture.discern.network;

import com.lorvalix.ezagriculture.discern.network.bean.Page;
import com.lorvalix.ezagriculture.discern.network.bean.Question;
import com.lorvalix.ezagriculture.discern.network.bean.QuestionPublish;
import com.lorvalix.ezagriculture.discern.network.json.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionService {

    /**
     * The id fills the {questionId} segment, e.g. 42 gives questions/42.
     */
    @GET("questions/{questionId}")
    Call<Response<Question>> getQuestionById(@Path("questionId") long questionId);

    /**
     * 问题广场
     *
     * @param include     全部all;推荐recommend;待解决unsolved;
     * @param sort        时间优先question；热度优先answer
     * @param maxId       下拉加载时要传的最大id，而不是当前页的最后一个id
     * @param currentPage 当前页
     * @param pageSize    分页
     * @return 问题列表
     */
    @GET("questions")
    Call<Response<Page<Question>>> getQuestionList(@Query("include") String include, @Query("sort") String sort,
                                                   @Query("maxId") long maxId, @Query("currentPage") int currentPage,
                                                   @Query("pageSize") int pageSize);

    /**
     * Shares the questions path with getQuestionList but filters by topic instead of include and
     * sort.
     */
    @GET("questions")
    Call<Response<Page<Question>>> getQuestionsOfTopic(@Query("topic") String topic, @Query("maxId") long maxId,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * Fixed path with only paging parameters and no filter.
     */
    @GET("questions/all-communication")
    Call<Response<Page<Question>>> getAllQuestionList(@Query("maxId") long maxId, @Query("currentPage") int currentPage,
                                                      @Query("pageSize") int pageSize);

    /**
     * Lists one user's questions; userId goes in the path and the paging values in the query.
     */
    @GET("questions/user/{userId}")
    Call<Response<Page<Question>>> getMyQuestionList(@Path("userId") long userId, @Query("maxId") long maxId,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize);

    /**
     * The QuestionPublish is sent as the request body, and the reply payload is a String.
     */
    @POST("questions")
    Call<Response<String>> publishQuestion(@Body QuestionPublish questionPublish);

    /**
     * 问题点赞
     */
    @POST("questions/{questionId}/vote/up")
    Call<Response<String>> questionVoteUp(@Path("questionId") long questionId);

    /**
     * 问题取消赞
     */
    @POST("questions/{questionId}/vote/delete")
    Call<Response<String>> questionVoteDelete(@Path("questionId") long questionId);

    /**
     * 回答点赞
     */
    @POST("answers/{answerId}/vote/up")
    Call<Response<String>> answerVoteUp(@Path("answerId") long answerId);

    /**
     * 回答取消赞
     */
    @POST("answers/{answerId}/vote/delete")
    Call<Response<String>> answerVoteDelete(@Path("answerId") long answerId);

    /**
     * Takes an identification id rather than a question id.
     */
    @POST("questions/identify/{identificationId}/cancel")
    Call<Response<Object>> cancelIdentifyFlower(@Path("identificationId") long identificationId);

    /**
     * Posts the same QuestionPublish body type as publishQuestion, but to questions/photo.
     */
    @POST("questions/photo")
    Call<Response<String>> photoFlower(@Body QuestionPublish question);

    @POST("questions/{questionId}/delete")
    Call<Response<Object>> deleteQuestion(@Path("questionId") long questionId);

    /**
     * Takes no arguments; the path is fixed.
     */
    @GET("questions/trade/introduce")
    Call<Response<String>> getTransactionIntroduce();

    @GET("questions/checkAddableTrade")
    Call<Response<Object>> checkAddableTrade();

    /**
     * Two path ids: id fills {id} and identificationId fills {identificationId}, e.g. 5 and 9 give
     * questions/5/identify/9.
     */
    @POST("questions/{id}/identify/{identificationId}")
    Call<Response<Object>> identifyFlower(@Path("id") long id, @Path("identificationId") long identificationId);

    /**
     * Only the question id is sent, with no body.
     */
    @POST("questions/{questionId}/top")
    Call<Response<Object>> ownTopQuestion(@Path("questionId") long questionId);
}
