package com.dd.community.communityFinance.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.BasecommchangeRequest;
import com.dd.community.web.request.BasemainmesRequest;
import com.dd.community.web.request.D_devaluateAddRequest;
import com.dd.community.web.request.D_devaluateRequest;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.request.DdmyorderRequest;
import com.dd.community.web.request.DdmyorderdetailRequest;
import com.dd.community.web.request.DdobligationRequest;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.request.DdreimburseRequest;
import com.dd.community.web.request.DduponreceiptRequest;
import com.dd.community.web.request.DeliverGoodsMsgRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.MyCreditsRequset;
import com.dd.community.web.request.MyCreditsdetailRequset;
import com.dd.community.web.request.MyShopRequset;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.SetmodifypwdRequest;
import com.dd.community.web.request.ShopCommentRequest;
import com.dd.community.web.response.BasemainmesResponse;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdinfoResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.web.response.DdmyorderResponse;
import com.dd.community.web.response.DdmyorderdetailResponse;
import com.dd.community.web.response.DdobligationResponse;
import com.dd.community.web.response.DeliverGoodsMsgResponse;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.MyCreditsResponse;
import com.dd.community.web.response.MyCreditsdetailResponse;
import com.dd.community.web.response.MyShopResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

// Sends requests on background threads, checks the signature of each parsed
// response and hands the result to the caller's handler.
public class HttpConnForImage {
	/**
	 * Every method sends through this one instance from getIntance. Since each request runs on its
	 * own new thread, several threads can be inside it at the same time.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	/**
	 * 修改密码
	 *
	 * @param mHandler
	 * @param lr
	 * @param context
	 */
	public void setmodifypwd(final Handler mHandler,
							 final SetmodifypwdRequest lr, final Context context) {
		// Each call starts its own thread and returns at once. Results reach the caller only
		// through mHandler, and two calls made together may answer in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = null;
					if ("0".equals("1")) {

						result = hp.getData(lr, context);
					} else {
						result = hp.getData(lr);
					}
					// If getData returns null or an empty body, Gson's fromJson returns null. The
					// first getter call then throws NullPointerException, which the catch below
					// absorbs. Gson is created per call as a local, so no parser state is shared
					// between threads.
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the full generic type at runtime.
					// With WebResponse.class alone, type erasure would leave the value behind
					// getRltData as a generic map instead of a NoDataResponse. Every method below
					// relies on the same trick for its own response type.
					WebResponse<NoDataResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					// The check reads phone, resptime and vsign from the same parsed object whose
					// code, errmsg, rltData and point are forwarded next. Its boolean goes to
					// SureVsign as the first argument.
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					// Network errors, malformed JSON and a null parse all end here with only a
					// printed stack trace. A failure before SureVsign is reached posts nothing to
					// mHandler, so callers must not block waiting for a reply.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 集分宝首页
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void basemainmes(final Handler mHandler,
			final BasemainmesRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The request object is captured as final and read on the background thread.
					// If the caller changes it after this method returns, those changes may or may
					// not be sent.
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasemainmesResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<BasemainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The result is parsed into LoginReponseEntity, not a type of its own. The thread, signature
	 * check and handler delivery match the other methods.
	 */
	public void basecommchange(final Handler mHandler,
			final BasecommchangeRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<LoginReponseEntity> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<LoginReponseEntity>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 集分宝兑换规则
	 * 
	 * @param mHandler
	 * @param lr
	 */
	public void getIntegrationRuleList(final Handler mHandler,
			final IntegrationRuleRequest lr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<IntegrationRuleResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<IntegrationRuleResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 跳蚤首页
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmainmes(final Handler mHandler, final DdmainmesRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmainmesResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取用户已购买商品列表
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmyorder(final Handler mHandler, final DdmyorderRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmyorderResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmyorderResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取订单详情
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmyorderdetail(final Handler mHandler,
			final DdmyorderdetailRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmyorderdetailResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmyorderdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取用户集分宝明细
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void ddmycredits(final Handler mHandler, final MyCreditsRequset mr) {
		// This method and ddmycreditsdetail carry the same doc title. The request and response
		// types are what tell them apart: MyCreditsRequset with MyCreditsResponse here,
		// MyCreditsdetailRequset with MyCreditsdetailResponse there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyCreditsResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<MyCreditsResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取我的店铺
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void ddmyshops(final Handler mHandler, final MyShopRequset mr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyShopResponse> sendPraiseResponse = gson
							.fromJson(result,
									new TypeToken<WebResponse<MyShopResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 快速发货
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void fatorderdeliveID(final Handler mHandler,
			final DeliverGoodsMsgRequest mr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<DeliverGoodsMsgResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DeliverGoodsMsgResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					// Delivery results go to the handler through the same SureVsign call as every
					// other method. The handler therefore has to tell replies apart by its own
					// means, since this class adds no request tag.
					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取用户集分宝明细
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmycreditsdetail(final Handler mHandler,
			final MyCreditsdetailRequset br) {
		// Parses into MyCreditsdetailResponse, unlike ddmycredits, which uses MyCreditsResponse
		// despite the shared title.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<MyCreditsdetailResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<MyCreditsdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取未完成的跳蚤任务
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddobligation(final Handler mHandler,
			final DdobligationRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdobligationResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdobligationResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 确认收货
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void dduponreceipt(final Handler mHandler,
			final DduponreceiptRequest br) {
		// DdinfoResponse is the parse target for dduponreceipt, dDevaluate, ddevaluate_add,
		// ddoverhang and ddreimburse. A change to that type changes what all five hand to their
		// handlers.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 评价
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void dDevaluate(final Handler mHandler, final D_devaluateRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商品评论列表
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void getProductComment(final Handler mHandler,
			final ShopCommentRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);

					Gson gson = new Gson();
					// Comment lists arrive wrapped in CommReponse. Any field the server adds must
					// also exist on that type, or Gson will drop it silently.
					WebResponse<CommReponse> sendPraiseResponse = gson
							.fromJson(result,
									new TypeToken<WebResponse<CommReponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 增加评价
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddevaluate_add(final Handler mHandler,
			final D_devaluateAddRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddoverhang(final Handler mHandler, final DdoverhangRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					// Like the other order actions, this reply is read as DdinfoResponse. Only the
					// request type, DdoverhangRequest, distinguishes it.
					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 申请退款
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddreimburse(final Handler mHandler,
			final DdreimburseRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Gson is built before the request here. Since it is only used once getData
					// has returned, this order gives the same result as in the other methods.
					Gson gson = new Gson();
					String result = hp.getData(br);
					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * This is the only method that sends through getDataForImage; every other method here uses
	 * getData.
	 */
	public void ddavatarmes(final Handler mHandler,
			final DdavatarmesRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// After the upload, the reply goes through the same WebResponse parsing and
					// the same phone, resptime and vsign check as the JSON calls. So the upload
					// endpoint has to answer in that same envelope.
					String result = hp.getDataForImage(br);
					Gson gson = new Gson();
					WebResponse<DDUploadPhotoResponse> sendPraiseResponse = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DDUploadPhotoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
