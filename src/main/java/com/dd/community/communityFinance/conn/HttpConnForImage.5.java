package com.dd.community.communityFinance.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.BasedeviceRequest;
import com.dd.community.web.request.CirUnReadRequest;
import com.dd.community.web.request.CircleDynamicRequest;
import com.dd.community.web.request.DdaccountrechargeRequest;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.web.request.DdintegrationrankingRequest;
import com.dd.community.web.request.DdpersonmesRequest;
import com.dd.community.web.request.DuserbyhouseRequest;
import com.dd.community.web.request.MyDingDongBRequest;
import com.dd.community.web.request.NeighborShopDatilMsgRequest;
import com.dd.community.web.request.NeighborShopMsgRequest;
import com.dd.community.web.request.NeighborsBastRequest;
import com.dd.community.web.request.NeighborsClosedMassageRequest;
import com.dd.community.web.request.NeighborsMassageRequest;
import com.dd.community.web.request.NeighborsMyMassageRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PlaceRentPayRequest;
import com.dd.community.web.request.PropertyPayRequest;
import com.dd.community.web.request.PublishHouseRequest;
import com.dd.community.web.request.SuggestionFSRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdintegrationrankingResponse;
import com.dd.community.web.response.DduserbyhouseResponse;
import com.dd.community.web.response.MyDingDongBResponse;
import com.dd.community.web.response.NeighborShopDatilMsgResponse;
import com.dd.community.web.response.NeighborShopMsgResponse;
import com.dd.community.web.response.NeighborsBastMassageResponse;
import com.dd.community.web.response.NeighborsClosedMassageResponse;
import com.dd.community.web.response.NeighborsMassageResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.dd.community.web.response.PropertyPayResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

// Sends HTTP requests on background threads, checks the response signature and passes
// the parsed results to a handler.
public class HttpConnForImage {
	/**
	 * Fetched once per instance and shared by every worker thread this object starts, so getData
	 * may run on several threads at the same time.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();


	/**
	 * 个人信息的接口
	 * @param mHandler
	 * @param rr
	 */
	public void personmes(final Handler mHandler, final DdpersonmesRequest rr ) {
		// Each call starts its own thread, with no pool, no timeout and no way to cancel it.
		// Concurrent calls finish in any order. The parameters are final because this anonymous
		// Runnable captures them, and the thread keeps them reachable until it ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// One try covers fetch, parse, verification and hand-off, so a failure in any of
				// them ends the whole call in the same way.
				try {
					// Runs on the worker thread, so a slow server holds up only this call and not
					// the caller.
					String str = hp.getData(rr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime.
					// Passing WebResponse.class alone would leave Gson without the NoDataResponse
					// type, because type arguments are erased, and rltData would come back as
					// generic maps.
					WebResponse<NoDataResponse> regsmsvadResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					// The phone, response time and signature used for the check come from the
					// parsed body itself, so the check can only run after parsing has succeeded.
					boolean isture = IsVsigon(regsmsvadResponse.getPhone(),
							regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());
					// The signature result is handed on rather than acted on here. An unverified
					// response still reaches SureVsign with its code, error message, data and
					// point, and the decision about it belongs there.
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					// Every failure on this thread ends here and is only printed. That covers an
					// error from getData, malformed JSON, and an empty or null body, which Gson
					// parses to null so the getPhone call throws. Nothing after the failing step
					// runs, so a failure before SureVsign sends the handler no message from this
					// call.
					e.printStackTrace();
				}
			}
		}).start();
	}

    /**
     * 车位租用付款
     * @param mHandler
     * @param ppr
     */

    public void placeRentPay(final Handler mHandler, final PlaceRentPayRequest ppr ) {
        // Same sequence as personmes: fetch, parse, verify, then pass everything to SureVsign, all
        // off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    // The data SureVsign receives for this call is a PlaceRentPayResponse.
                    WebResponse<PlaceRentPayResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<PlaceRentPayResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 账户充值
    * */
    public void ddaccountrecharge(final Handler mHandler, final DdaccountrechargeRequest ppr ,final Context context) {
        new Thread(new Runnable() {
            // The context is captured along with the handler and request and is held until this
            // thread ends.
            @Override
            public void run() {
                try {
                    String str ="";
                    if("0".equals("1")){
                        str = hp.getData(ppr,context);
                    }else{

                        str = hp.getData(ppr);
                    }
                    Gson gson = new Gson();
                    // Parsed as DdavatarmesResponse, so SureVsign receives that type as the data
                    // for this recharge call.
                    WebResponse<DdavatarmesResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DdavatarmesResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(), placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 绑定开锁设备
    * DdbindidcardRequest
    * */
    public void ddbindidcard(final Handler mHandler, final DdbindidcardRequest br,final Context context) {
        new Thread(new Runnable() {
            // The handler, request and context stay reachable until getData returns on this
            // thread.
            @Override
            public void run() {
                try {
                    String str ="";
                            if("0".equals("1")){
                                str = hp.getData(br,context);
                            }else{
                                str = hp.getData(br);
                            }


                    Gson gson = new Gson();
                    // Parsed into LoginReponseEntity, so SureVsign receives that type as the data
                    // for this binding call.
                    WebResponse<LoginReponseEntity> sendPraiseResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<LoginReponseEntity>>() {
                                    }.getType());
                    boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
                            sendPraiseResponse.getResptime(),sendPraiseResponse.getVsign());
                    SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(),sendPraiseResponse.getRltData(),mHandler,sendPraiseResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 账户绑定
     * DuserbyhouseRequest
     * @param mHandler
     * @param br
     * @param context
     */

    public void dduserbyhouse(final Handler mHandler, final DuserbyhouseRequest br,final Context context) {
        new Thread(new Runnable() {
            // Like ddbindidcard, this call captures the context and keeps it until the thread
            // finishes.
            @Override
            public void run() {
                try {
                    String str ="";
                    if("0".equals("1")){
                        str = hp.getData(br,context);
                    }else{
                        str = hp.getData(br);
                    }

                    Gson gson = new Gson();
                    // SureVsign receives a DduserbyhouseResponse as the data here.
                    WebResponse<DduserbyhouseResponse> sendPraiseResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DduserbyhouseResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
                            sendPraiseResponse.getResptime(),sendPraiseResponse.getVsign());
                    SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(),sendPraiseResponse.getRltData(),mHandler,sendPraiseResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
	

    /**
     * 物业费付款
     * @param mHandler
     * @param ppr
     */

    public void propertyPay(final Handler mHandler, final PropertyPayRequest ppr ) {
        // A new thread per payment call: two quick calls may complete in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    // SureVsign receives a PropertyPayResponse as the data here. The steps and
                    // failure handling match placeRentPay.
                    WebResponse<PropertyPayResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<PropertyPayResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


	/**
	 * 设备信息入库接口
	 * @param ppr
	 */
	public void basedevice(final BasedeviceRequest ppr ) {
		// The response body is discarded and no handler is taken. The caller learns neither the
		// result nor a failure, which only reaches the printed stack trace.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
                    // No parsing or signature check follows, so a body of any shape is accepted.
                    hp.getData(ppr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

    /**
     * 积分排行接口
     * @param mHandler
     * @param ppr
     */

    public void ddintegrationranking(final Handler mHandler, final DdintegrationrankingRequest ppr ) {
        // Each ranking request runs on its own thread. Results from overlapping requests may reach
        // SureVsign in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    // The ranking data reaches SureVsign as a DdintegrationrankingResponse. The
                    // point value is passed alongside it, as in every other call.
                    WebResponse<DdintegrationrankingResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DdintegrationrankingResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 意见、报修及投诉提交
    * */
    public void suggestionFixAndComplaint(final Handler mHandler, final SuggestionFSRequest hdr) {
        // Submitting twice starts two independent threads. Nothing here prevents duplicate
        // submissions.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Uses the same NoDataResponse wrapper as personmes and publishHouseInfos. A
                    // change to that class affects all three calls.
                    WebResponse<NoDataResponse> suggestionFCResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NoDataResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(suggestionFCResponse.getPhone(),
                            suggestionFCResponse.getResptime(), suggestionFCResponse.getVsign());
                    SureVsign(isture, suggestionFCResponse.getCode(), suggestionFCResponse.getErrmsg(), suggestionFCResponse.getRltData(), mHandler, suggestionFCResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 出售车位，出租&&出售房屋信息提交
    * */
    public void publishHouseInfos(final Handler mHandler, final PublishHouseRequest hdr) {
        // As with suggestionFixAndComplaint, each submission runs on its own thread and is never
        // deduplicated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Shares the NoDataResponse wrapper with personmes and
                    // suggestionFixAndComplaint.
                    WebResponse<NoDataResponse> publishHouseResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NoDataResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(publishHouseResponse.getPhone(),
                            publishHouseResponse.getResptime(), publishHouseResponse.getVsign());
                    SureVsign(isture, publishHouseResponse.getCode(), publishHouseResponse.getErrmsg(), publishHouseResponse.getRltData(), mHandler, publishHouseResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 邻里圈动态信息查询
    * */
    public void circleDynamic(final Handler mHandler, final CircleDynamicRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // circleUnread parses into this same CircleDynamicResponse, so a change to
                    // that class affects both calls.
                    WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(circleDResponse.getPhone(),
                            circleDResponse.getResptime(), circleDResponse.getVsign());
                    SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 我的钉钉币信息获取接口
    * */
    public void MyNeighborsShopMassage(final Handler mHandler, final MyDingDongBRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // SureVsign receives a MyDingDongBResponse as the data here, even though the
                    // method name mentions a shop.
                    WebResponse<MyDingDongBResponse> responseData = gson.fromJson(
                            str, new TypeToken<WebResponse<MyDingDongBResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(responseData.getPhone(),
                            responseData.getResptime(), responseData.getVsign());
                    SureVsign(isture, responseData.getCode(),responseData.getErrmsg(), responseData.getRltData(), mHandler, responseData.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsMassage(final Handler mHandler, final NeighborsMassageRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // NeighborsMyMassage parses into this same NeighborsMassageResponse, so both
                    // calls depend on its shape.
                    WebResponse<NeighborsMassageResponse> responseData = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(responseData.getPhone(),
                            responseData.getResptime(), responseData.getVsign());
                    SureVsign(isture, responseData.getCode(),responseData.getErrmsg(), responseData.getRltData(), mHandler, responseData.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 我的邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsMyMassage(final Handler mHandler, final NeighborsMyMassageRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Parses into the same NeighborsMassageResponse as NeighborsMassage, not a
                    // type of its own.
                    WebResponse<NeighborsMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 已关闭的邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsClosedMassage(final Handler mHandler, final NeighborsClosedMassageRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Closed entries use their own response type, NeighborsClosedMassageResponse,
                    // unlike the two open-entry calls.
                    WebResponse<NeighborsClosedMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsClosedMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 邻里信息接口
    * NeighborsBastRequest hdr
    * */
    public void NeighborsBsatMassage(final Handler mHandler, final NeighborsBastRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Parsed as NeighborsBastMassageResponse. The request type here is
                    // NeighborsBastRequest, separate from NeighborsMassageRequest.
                    WebResponse<NeighborsBastMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsBastMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 邻里圈未读数
     * @param mHandler
     * @param hdr
     */

    public void circleUnread(final Handler mHandler, final CirUnReadRequest hdr) {
        // Unread-count requests run on separate threads, so an older count can arrive after a
        // newer one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // Shares CircleDynamicResponse with circleDynamic, so the unread count arrives
                    // in the same type as the dynamic list.
                    WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(circleDResponse.getPhone(),
                            circleDResponse.getResptime(), circleDResponse.getVsign());
                    SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 邻点列表接口
    *
    * */
    public void NeighborShopList(final Handler mHandler, final NeighborShopMsgRequest hdr) {
        // Overlapping list requests are not ordered, and each result is handed on as it arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // The list reaches SureVsign as a NeighborShopMsgResponse.
                    WebResponse<NeighborShopMsgResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborShopMsgResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 邻点详细信息获取
    * */

    public void NeighborShopDetail(final Handler mHandler, final NeighborShopDatilMsgRequest hdr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    // The detail reaches SureVsign as a NeighborShopDatilMsgResponse. The steps
                    // and failure handling match NeighborShopList.
                    WebResponse<NeighborShopDatilMsgResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborShopDatilMsgResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
