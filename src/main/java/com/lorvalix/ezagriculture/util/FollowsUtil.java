/*
 * Sends follow, unfollow and bulk-unfollow requests. Each method builds a request bean, serializes
 * it with GsonUtils, and enqueues it on Services.mineService with the current KeyUtils token and
 * key; the call runs asynchronously and the caller's CallBack fires only from successResp, with
 * the empty response body discarded.
 */
package com.lorvalix.ezagriculture.util;

import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdsReq;

import java.util.List;

//实现添加删除关注
public class FollowsUtil {
    public static FollowsUtil followsUtil;
    /**
     * Creates the shared instance on first call and returns the same one afterwards; the class
     * holds no state, so every instance behaves alike.
     */
    public static FollowsUtil getInstance(){
        if (followsUtil==null){
            followsUtil=new FollowsUtil();
        }
        return followsUtil;
    }

    public void addFollow(int type, String byFocusId,final CallBack callBack) {
        AttentionReq attentionReq = new AttentionReq();
        attentionReq.setType(type);
        attentionReq.setByFocusId(byFocusId);
        // KeyUtils.sysToken is read when the request is made, so a token saved by saveSystoken
        // before this call is the one sent.
        Services.mineService.attention(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(attentionReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> bean) {
                    // callBack is invoked with no null check, so callers must pass one; outcomes
                    // other than success are left to CommonResponseCallback and never reach it.
                    callBack.success();
            }
        });
    }

    public void deleteFollow(int type, String byFocusId,final CallBack callBack) {
        AttentionReq attentionReq = new AttentionReq();
        attentionReq.setType(type);
        attentionReq.setByFocusId(byFocusId);
        Services.mineService.cancelAttention(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(attentionReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
            @Override
            protected void successResp(BaseResp<EmptyBean> bean) {
                callBack.success();
            }
        });
    }

    public void deleteAll(List ids, final CallBack callBack) {
        IdsReq idsReq = new IdsReq();
        idsReq.setIds(ids);
        Services.mineService.deleteAllAttention(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(
                new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> bean) {
                        callBack.success();
                    }
                });
    }
    public  interface  CallBack{
        void  success();
    }

}
