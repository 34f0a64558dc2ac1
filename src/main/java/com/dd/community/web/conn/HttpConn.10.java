package com.dd.community.web.conn;
import android.os.Handler;
import android.util.Log;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.web.request.AgreeTkRequset;
import com.dd.community.web.request.ApplyDeleteRequest;
import com.dd.community.web.request.ChatAllHistoryDataRequest;
import com.dd.community.web.request.ChatAllHistoryFragmentNEWRequest;
import com.dd.community.web.request.DdFindFriendRequest;
import com.dd.community.web.request.DeleteFriendRequest;
import com.dd.community.web.request.FindFriendDetailRequest;
import com.dd.community.web.request.FindFriendRequest;
import com.dd.community.web.request.MyFriendRequest;
import com.dd.community.web.request.NewFriendRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PlaceHistoryDetailRequest;
import com.dd.community.web.request.PlaceHistoryListRequest;
import com.dd.community.web.request.PointdeliveRequset;
import com.dd.community.web.request.PropertyPayHistoryDetailRequest;
import com.dd.community.web.request.PropertyPayHistoryListRequest;
import com.dd.community.web.request.SayHiRequest;
import com.dd.community.web.request.ShopHistoryDetailRequest;
import com.dd.community.web.request.ShopHistoryListRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.response.ApplyHistoryDetailResponse;
import com.dd.community.web.response.ChatAllHistoryDataResponse;
import com.dd.community.web.response.ChatAllHistoryFragmentNEWResponse;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.web.response.PlaceHistoryDetailResponse;
import com.dd.community.web.response.PlaceHistoryListResponse;
import com.dd.community.web.response.PropertyPayHistoryDetailResponse;
import com.dd.community.web.response.PropertyPayHistoryListResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.web.response.ShopHistoryListResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 数据请求方法
 */
public class HttpConn {
    /**
     * Fetched once when this HttpConn is built. Every worker thread started below then shares the
     * same HttpPostManager instance.
     */
    HttpPostManager hp = HttpPostManager.getIntance();

    /**
     * 获取我的管理详情
     */
    public void ApplyDeleteList(final Handler mHandler, final ApplyDeleteRequest hdr) {
        // Each call starts its own unpooled thread, so the method returns at once and hp.getData
        // never blocks the caller. Parallel calls run at the same time and their replies may come
        // back in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The try covers the whole body, parsing included, so a malformed body that makes
                // Gson throw is swallowed here instead of ending the worker thread with an
                // uncaught exception.
                try {
                    final String json = hp.getData(hdr);
                    // A fresh Gson is built for each request and stays local to this worker
                    // thread, so the parsing step shares no state with other calls.
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type
                    // WebResponse<ApplyHistoryDetailResponse> at runtime. Passing
                    // WebResponse.class alone would lose the type argument to erasure, and Gson
                    // would build rltData as a generic map instead of ApplyHistoryDetailResponse.
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json, new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                    }.getType());
                    // Gson returns null for a null or empty body, so this first getter would then
                    // throw NullPointerException, which the catch below swallows. The check reads
                    // only the envelope fields phone, resptime and vsign, never the rltData
                    // payload.
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    // The check result goes in as the first argument, together with the server
                    // code, message, payload and point. This method never posts to mHandler
                    // itself, so anything the handler receives comes through SureVsign.
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e) {
                    // Any failure before or inside SureVsign ends here with a printed stack trace
                    // only. The handler gets no message from this method, so a caller cannot count
                    // on one reply per request.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 我的场地预约历史列表
     */
    public void PlaceHistoryList(final Handler mHandler, final PlaceHistoryListRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    // Only the TypeToken's type argument differs between these methods, and it
                    // must match what this endpoint returns. Gson fills the fields whose names
                    // match and leaves the rest at null or their defaults, so a mismatch fails
                    // silently instead of throwing.
                    WebResponse<PlaceHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<PlaceHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 场地预约历史详情
     */
    public void PlaceHistoryDetailList(final Handler mHandler, final PlaceHistoryDetailRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PlaceHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<PlaceHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 我的商品预约列表
     */
    public void ShopHistoryList(final Handler mHandler, final ShopHistoryListRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<ShopHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<ShopHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 商品预约历史详情
     */
    public void ShopHistoryDetailList(final Handler mHandler, final ShopHistoryDetailRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<ShopHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<ShopHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 我的物业缴费历史列表
     */
    public void PropertyPayHistoryList(final Handler mHandler, final PropertyPayHistoryListRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PropertyPayHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<PropertyPayHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *  物业缴费历史详情
     */
    public void PropertyPayHistoryDetailList(final Handler mHandler, final PropertyPayHistoryDetailRequest hdr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PropertyPayHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<PropertyPayHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取好友详情(非好友申请时，不会有根据id返回详情）,陌生人也调用此方法
     */
    public void userInfoDetail(final Handler mHandler, final UserInfoRequest req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    // The raw body is logged at info level before parsing. A null body still gets
                    // logged, as "null:s", because string concatenation turns null into "null".
                    // The parse after it then yields null.
                    Log.i("str:",json+":s");
                    Gson gson = new Gson();
                    WebResponse<UserInfoDetailResponse> response = gson.fromJson(json, new TypeToken<WebResponse<UserInfoDetailResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取多个用户信息
     */
    public void getUserInfos(final Handler mHandler, final UserInfoMuchRequest req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    // getUserInfos and getUserInfos_syn both parse into CircleDynamicResponse, so
                    // a change to that class affects both replies.
                    WebResponse<CircleDynamicResponse> response = gson.fromJson(json, new TypeToken<WebResponse<CircleDynamicResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 聊天页面联系人各群组最新一条聊天记录
     */
    public void ChatAllHistoryFragmentNEW(final Handler mHandler, final ChatAllHistoryFragmentNEWRequest br) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(br);
                    Gson gson = new Gson();
                    WebResponse<ChatAllHistoryFragmentNEWResponse> sendPraiseResponse = gson.fromJson(json, new TypeToken<WebResponse<ChatAllHistoryFragmentNEWResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
                    SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 聊天查询历史聊天记录
     */
    public void ChatAllHistoryData(final Handler mHandler, final ChatAllHistoryDataRequest br){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(br);
                    Gson gson = new Gson();
                    WebResponse<ChatAllHistoryDataResponse> sendPraiseResponse = gson.fromJson(json,new TypeToken<WebResponse<ChatAllHistoryDataResponse>>(){}.getType());
                    boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
                    SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取多个用户信息
     */
    public void getUserInfos_syn(final Handler mHandler, final UserInfoMuchRequest req){
        // Despite the _syn suffix this behaves exactly like getUserInfos. It starts a new thread
        // and returns before the response exists, and the result only ever reaches the caller
        // through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    WebResponse<CircleDynamicResponse> response = gson.fromJson(json, new TypeToken<WebResponse<CircleDynamicResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 向好友打招呼
     */
    public void sayHi(final Handler mHandler, final SayHiRequest req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    // This logs the raw body the same way userInfoDetail does. The reply is parsed
                    // as UserInfoDetailResponse, so a change to that class affects both methods.
                    Log.i("str:",json+":s");
                    Gson gson = new Gson();
                    WebResponse<UserInfoDetailResponse> response = gson.fromJson(json, new TypeToken<WebResponse<UserInfoDetailResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 我的好友列表
     */
    public void myFriendReq(final Handler mHandler, final MyFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    // myFriendReq, newFriendReq, processFriendReq, findFriendReq,
                    // FindFriendMyMassage, ddFindFriendReq and deleteFindFriendReq all parse into
                    // MyFriendResponse. Changing a field there alters every one of these replies.
                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 同意申请提供自由度
     */
    public void agreeTk(final Handler mHandler, final AgreeTkRequset req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    // agreeTk and agreeFH both parse into NoDataResponse. getRltData is still
                    // handed on below, and if the body carries no payload, Gson leaves that field
                    // null.
                    WebResponse<NoDataResponse> response = gson.fromJson(json, new TypeToken<WebResponse<NoDataResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 同意申请不提供自由度
     */
    public void agreeFH(final Handler mHandler, final PointdeliveRequset req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<NoDataResponse> response = gson.fromJson(json, new TypeToken<WebResponse<NoDataResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取申请进群好友列表
     */
    public void newFriendReq(final Handler mHandler, final NewFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json,
                            new TypeToken<WebResponse<MyFriendResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 管理员处理好友申请
     */
    public void processFriendReq(final Handler mHandler, final AgreeJoinFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查找好友
     */
    public void findFriendReq(final Handler mHandler, final FindFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取特定类型我的具体信息
     */
    public void FindFriendMyMassage(final Handler mHandler, final FindFriendDetailRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查找社区好友
     */
    public void ddFindFriendReq(final Handler mHandler, final DdFindFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除好友
     */
    public void deleteFindFriendReq(final Handler mHandler, final DeleteFriendRequest req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
