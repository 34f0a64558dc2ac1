package com.dd.community.communityFinance.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.ApplyDeleteRequest;
import com.dd.community.web.request.ApplyHistoryDetailRequest;
import com.dd.community.web.request.ApplyHistoryListRequest;
import com.dd.community.web.request.ApplyListRequest;
import com.dd.community.web.request.ApplySubmitRequest;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.Confirm_receiptRequest;
import com.dd.community.web.request.CustomerMainRequest;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.DdintegrationexpenseRequest;
import com.dd.community.web.request.DdmoneyexpenseRequest;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.DdreimburseexecuteRequest;
import com.dd.community.web.request.DeleteOrderRequest;
import com.dd.community.web.request.IntegraMallGoodPayRequest;
import com.dd.community.web.request.LotterySearchRequest;
import com.dd.community.web.request.LotteryintegrationRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.request.VistorHistoryListRequest;
import com.dd.community.web.response.ApplyHistoryDetailResponse;
import com.dd.community.web.response.ApplyHistoryListResponse;
import com.dd.community.web.response.ApplyListResponse;
import com.dd.community.web.response.ApplySubmitResponse;
import com.dd.community.web.response.CustomerMainResponse;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.DdintegrationexpenseResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.DdreimburseexecuteResponse;
import com.dd.community.web.response.DeleteOrderResponse;
import com.dd.community.web.response.IntegraMallGoodPayResponse;
import com.dd.community.web.response.LotteryResponse;
import com.dd.community.web.response.LotteryintegrationResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.VistorHistoryListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Network calls that run on background threads, parse the JSON web response, verify it,
 * and pass the result to a handler.
 */
public class HttpConnForImage {


	/**
	 * One shared HttpPostManager instance serves every call in this class. Each call runs on its
	 * own thread, so several requests can use this object at the same time.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

    /**
     * 积分商城付款
     */
    public void IntegraMallPay(final Handler mHandler, final IntegraMallGoodPayRequest hdr)
    {

        // Each call starts a new thread and returns at once. The parsed result reaches the caller
        // only through mHandler, never as a return value. Every method below follows this same
        // pattern.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is the only method here that sends its request through getDataForImage.
                    // All the others use getData.
                    String str = hp.getDataForImage(hdr);

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic argument that erasure
                    // would otherwise drop. Without it, Gson could not tell the rltData type and
                    // would build plain maps instead of IntegraMallGoodPayResponse. Every method
                    // repeats this with its own response type.
                    WebResponse<IntegraMallGoodPayResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<IntegraMallGoodPayResponse>>() {
                            }.getType());

                    // phone, resptime and vsign from the reply go to IsVsigon before anything is
                    // handed on. Its result travels with the data, so SureVsign decides what
                    // mHandler receives.
                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    // Every method passes the same argument order: check result, code, errmsg,
                    // rltData, handler, point. Keep that order if the signature of SureVsign
                    // changes.
                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    // Any failure here is only printed and nothing is sent to mHandler from this
                    // block. That includes a network error, malformed JSON, or a null from Gson
                    // for a null or empty body. In that last case the NullPointerException comes
                    // from getPhone. A caller waiting on the handler gets no message in these
                    // cases, and the same holds for every method below.
                    e.printStackTrace();

                }
            }
        }).start();


    }



    /**
     * 玩转积分
     */
    public void ddintegrationexpense(final Handler mHandler, final DdintegrationexpenseRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses getData, unlike IntegraMallPay above. The rest is the same parse, check
                    // and deliver sequence.
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }
    /**
     * 玩转支出
     */
    public void ddmoneyexpense(final Handler mHandler, final DdmoneyexpenseRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request type is DdmoneyexpenseRequest, but the reply is read with the
                    // same type as ddintegrationexpense. The handler therefore receives a
                    // DdintegrationexpenseResponse from this call too.
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }
    /**
     * 币商城邻里商店接口
     */
    public void NeighborShopddorderpayproduct(final Handler mHandler, final NeighborShopOrderFormRequest hdr, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    // Both order calls, this one and ddorderpayproduct, parse the reply as
                    // OrderFormResponse. A change to that class affects both screens.
                    WebResponse<OrderFormResponse> orderSResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<OrderFormResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderSResponse.getPhone(), orderSResponse.getResptime(),
                            orderSResponse.getVsign());

                    SureVsign(isture, orderSResponse.getCode(),
                            orderSResponse.getErrmsg(), orderSResponse.getRltData(), mHandler,orderSResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    /**
     * 服务接口
     */
    public void ddorderpayproduct(final Handler mHandler, final CommunityCreateOrderFormRequest hdr, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    // The same reply type as NeighborShopddorderpayproduct is used here, though
                    // the request type differs.
                    WebResponse<OrderFormResponse> orderSResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<OrderFormResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderSResponse.getPhone(), orderSResponse.getResptime(),
                            orderSResponse.getVsign());

                    SureVsign(isture, orderSResponse.getCode(),
                            orderSResponse.getErrmsg(), orderSResponse.getRltData(), mHandler,orderSResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }

    /**
     * DD 在线支付
     */
    public void DDOrderPay(final Handler mHandler, final DDOrderPayRequest hdr, final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    // The reply is read as DDOrderPayResponse. The check and delivery are the same
                    // as in the order calls above.
                    WebResponse<DDOrderPayResponse> orderDDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DDOrderPayResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderDDResponse.getPhone(), orderDDResponse.getResptime(),
                            orderDDResponse.getVsign());

                    SureVsign(isture, orderDDResponse.getCode(),
                            orderDDResponse.getErrmsg(), orderDDResponse.getRltData(), mHandler,orderDDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }

    /**
     * 删除接口
     */
    public void DeleteOrder(final Handler mHandler, final DeleteOrderRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    // This is the only method whose reply is read as DeleteOrderResponse.
                    WebResponse<DeleteOrderResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DeleteOrderResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }
    /**
     * 抽奖积分抵扣
     */
    public void lotteryintegration(final Handler mHandler, final LotteryintegrationRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The local name deleteOrderResponse is reused from DeleteOrder. The reply
                    // here is a LotteryintegrationResponse.
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<LotteryintegrationResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<LotteryintegrationResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }
    /**
     * 支出接口
     */
    public void ddobligationview(final Handler mHandler, final DdobligationviewRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as DdobligationviewResponse. The local name is again
                    // deleteOrderResponse.
                    WebResponse<DdobligationviewResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdobligationviewResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 服务订单业主退款接口
     */
    public void ddreimburseexecute(final Handler mHandler, final DdreimburseexecuteRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as DdreimburseexecuteResponse. confirmReceiptExecute below
                    // reads its reply with this same type.
                    WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(),mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }

    /**
     * 服务订单确认收货执行接口
     */
    public void confirmReceiptExecute(final Handler mHandler, final Confirm_receiptRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The request type is Confirm_receiptRequest, but the reply uses the same type
                    // as ddreimburseexecute. A change to that class affects both calls.
                    WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    /**
     * Requests the activity application list with ApplyListRequest and delivers an
     * ApplyListResponse through mHandler. It follows the same thread, parse, check and deliver
     * sequence as the methods above.
     */
    public void AcitivityApplyList(final Handler mHandler, final ApplyListRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplyListResponse> alResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alResponse.getPhone(), alResponse.getResptime(),
                            alResponse.getVsign());

                    SureVsign(isture, alResponse.getCode(),
                            alResponse.getErrmsg(), alResponse.getRltData(), mHandler,alResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /*
	 * 提交活动数据
	 */
    public void ApplySubmit(final Handler mHandler, final ApplySubmitRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as ApplySubmitResponse. Nothing here checks its content
                    // beyond what SureVsign does.
                    WebResponse<ApplySubmitResponse> asResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplySubmitResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(asResponse.getPhone(), asResponse.getResptime(),
                            asResponse.getVsign());

                    SureVsign(isture, asResponse.getCode(),
                            asResponse.getErrmsg(), asResponse.getRltData(), mHandler,asResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 我要找物业，我要租赁，维修报事
     */
    public void CustomerMain(final Handler mHandler, final CustomerMainRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // A single call and reply type serve the three entry points named in the
                    // comment above. The request object decides which one is meant.
                    WebResponse<CustomerMainResponse> customerResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<CustomerMainResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(customerResponse.getPhone(), customerResponse.getResptime(),
                            customerResponse.getVsign());

                    SureVsign(isture, customerResponse.getCode(),
                            customerResponse.getErrmsg(), customerResponse.getRltData(), mHandler,customerResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 抽奖查积分
     */
    public void pointSearch(final Handler mHandler, final LotterySearchRequest hdr, final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    // The reply is read as LotteryResponse. The local name customerResponse is
                    // reused from CustomerMain.
                    WebResponse<LotteryResponse> customerResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<LotteryResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(customerResponse.getPhone(), customerResponse.getResptime(),
                            customerResponse.getVsign());

                    SureVsign(isture, customerResponse.getCode(),
                            customerResponse.getErrmsg(), customerResponse.getRltData(),mHandler,customerResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 访客历史列表
     */
    public void VistorHistoryList(final Handler mHandler, final VistorHistoryListRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as VistorHistoryListResponse. The spelling matches the
                    // request and response classes.
                    WebResponse<VistorHistoryListResponse> vistorHistoryResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<VistorHistoryListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(vistorHistoryResponse.getPhone(), vistorHistoryResponse.getResptime(),
                            vistorHistoryResponse.getVsign());

                    SureVsign(isture, vistorHistoryResponse.getCode(),
                            vistorHistoryResponse.getErrmsg(), vistorHistoryResponse.getRltData(), mHandler,vistorHistoryResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 活动订单页面列表
     */
    public void ApplyHistoryList(final Handler mHandler, final ApplyHistoryListRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as ApplyHistoryListResponse and delivered unchanged to
                    // mHandler through SureVsign.
                    WebResponse<ApplyHistoryListResponse> alHistoryResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(),
                            alHistoryResponse.getVsign());

                    SureVsign(isture, alHistoryResponse.getCode(),
                            alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler,alHistoryResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 活动报名记录详情
     */
    public void ApplyHistoryDetailList(final Handler mHandler, final ApplyHistoryDetailRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The reply is read as ApplyHistoryDetailResponse. ApplyDeleteList below uses
                    // this same type.
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(),
                            alHistoryDResponse.getVsign());

                    SureVsign(isture, alHistoryDResponse.getCode(),
                            alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler,alHistoryDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 删除已签到记录的数据
     */
    public void ApplyDeleteList(final Handler mHandler, final ApplyDeleteRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    // The request type is ApplyDeleteRequest, but the reply is read with the same
                    // type as ApplyHistoryDetailList. The handler receives an
                    // ApplyHistoryDetailResponse from this call.
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(),
                            alHistoryDResponse.getVsign());

                    SureVsign(isture, alHistoryDResponse.getCode(),
                            alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler,alHistoryDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

}
