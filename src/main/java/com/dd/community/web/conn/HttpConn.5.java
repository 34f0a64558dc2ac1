package com.dd.community.web.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.D_devaluateAddRequest;
import com.dd.community.web.request.D_devaluateRequest;
import com.dd.community.web.request.DdaccountrechargeRequest;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.web.request.DdmyorderPointedetailRequestNew;
import com.dd.community.web.request.DdmyorderdetailRequestNew;
import com.dd.community.web.request.DdobligationRequest;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.request.DdpersonmesRequest;
import com.dd.community.web.request.DdreimburseRequest;
import com.dd.community.web.request.DduponreceiptRequest;
import com.dd.community.web.request.DeliverGoodsMsgRequest;
import com.dd.community.web.request.MyCreditsdetailRequset;
import com.dd.community.web.request.MyShopJifRequset;
import com.dd.community.web.request.NewDdreimburseexecuteRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PlaceRentPayRequest;
import com.dd.community.web.request.ProdcommentedRequest;
import com.dd.community.web.request.ShopCommentRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdcommentResponse;
import com.dd.community.web.response.DdinfoResponse;
import com.dd.community.web.response.DdmyorderPointedetailResponseNew;
import com.dd.community.web.response.DdmyorderdetailResponseNew;
import com.dd.community.web.response.DdobligationResponse;
import com.dd.community.web.response.DdoverhanglistResponse;
import com.dd.community.web.response.DeliverGoodsMsgResponse;
import com.dd.community.web.response.MyCreditsdetailResponse;
import com.dd.community.web.response.MyShopJifResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Each public method sends one request on a thread of its own, parses the reply into a WebResponse
 * with a method-specific payload, and passes the result to SureVsign together with the caller's
 * Handler. No method returns the result directly; the Handler is the only path back.
 */
public class HttpConn {

	/**
	 * One HttpPostManager instance is shared by every request thread started from this object, so
	 * its methods can be entered by several threads at once.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	public void ddmyshopsjf(final Handler mHandler,final MyShopJifRequset mr) {
		// A new thread is started for every call. Nothing here orders the replies of overlapping
		// calls, so two requests may complete in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);// 获取接口post返回数据
					Gson gson = new Gson();
					// The anonymous subclass ({}) keeps the full generic type
					// WebResponse<MyShopJifResponse> at runtime. Without it, erasure leaves Gson a
					// raw WebResponse, and rltData would be built as a generic map instead of a
					// MyShopJifResponse. Every method below relies on the same pattern.
					TypeToken<WebResponse<MyShopJifResponse>> token = new TypeToken<WebResponse<MyShopJifResponse>>() {
					};

					// Gson returns null for an empty reply body, so the getPhone call below would
					// throw a NullPointerException. That lands in the catch block, the same as
					// malformed JSON.
					WebResponse<MyShopJifResponse> sendPraiseResponse = gson.fromJson(
							str, token.getType());
					// The check takes phone, resptime and vsign from the reply. Its result is
					// handed to SureVsign rather than acted on here, so a reply that fails the
					// check still reaches SureVsign with isture false.
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
							sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(),
							sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());

				} catch (Exception e) {
					// On any failure (request, parsing or a null reply) only the stack trace is
					// printed and SureVsign is never called. The caller then gets nothing from
					// this method through mHandler, so screens waiting on it must not rely on a
					// reply always arriving.
					e.printStackTrace();

				}
			}
		}).start();

	}
	public void fatorderdeliveID(final Handler mHandler,final DeliverGoodsMsgRequest mr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);// 获取接口post返回数据
					Gson gson = new Gson();
					// Delivery details follow the same sequence as ddmyshopsjf: fetch, parse,
					// check, then hand over. Only the request and payload types differ.
					TypeToken<WebResponse<DeliverGoodsMsgResponse>> token = new TypeToken<WebResponse<DeliverGoodsMsgResponse>>() {
					};

					WebResponse<DeliverGoodsMsgResponse> sendPraiseResponse = gson.fromJson(
							str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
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

	public void ddmycreditsdetail(final Handler mHandler,final MyCreditsdetailRequset br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					// The credits detail reply is parsed into MyCreditsdetailResponse. The point
					// value from the envelope is passed separately to SureVsign as its last
					// argument.
					TypeToken<WebResponse<MyCreditsdetailResponse>> token = new TypeToken<WebResponse<MyCreditsdetailResponse>>() {
					};

					WebResponse<MyCreditsdetailResponse> sendPraiseResponse = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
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

	public void ddobligation(final Handler mHandler,final DdobligationRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<DdobligationResponse>> token = new TypeToken<WebResponse<DdobligationResponse>>() {
					};

					WebResponse<DdobligationResponse> sendPraiseResponse = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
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

	public void dduponreceipt(final Handler mHandler,final DduponreceiptRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					// DdinfoResponse is the payload type for dduponreceipt, ddevaluate_add and
					// ddreimburse, so a change to that class affects all three replies.
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {
					};

					WebResponse<DdinfoResponse> sendPraiseResponse = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),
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

	/***
	 * 我的评价
	 *
	 * @param mHandler
	 * @param br
	 */
	public void  dDevaluate(final Handler mHandler,final D_devaluateRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdcommentResponse>> token = new TypeToken<WebResponse<DdcommentResponse>>() {
					};
					WebResponse<DdcommentResponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}
	public void  getProductComment(final Handler mHandler,final ShopCommentRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// Product comments are parsed into CommReponse, a different type from the
					// DdcommentResponse that dDevaluate uses for the user's own evaluations.
					TypeToken<WebResponse<CommReponse>> token = new TypeToken<WebResponse<CommReponse>>() {
					};
					WebResponse<CommReponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}
	/***
	 * 添加评价
	 *
	 * @param mHandler
	 * @param br
	 */
	public void ddevaluate_add(final Handler mHandler,final D_devaluateAddRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {
					};
					WebResponse<DdinfoResponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}
	public void  prodcommented(final Handler mHandler,final ProdcommentedRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// NoDataResponse is the payload type for prodcommented, newDdreimburseexecute
					// and personmes, so a change to that class affects all three replies.
					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {
					};
					WebResponse<NoDataResponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void ddoverhang(final Handler mHandler,final DdoverhangRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// The pending-list reply is parsed into DdoverhanglistResponse, while the
					// request type is DdoverhangRequest. The two classes are paired only here.
					TypeToken<WebResponse<DdoverhanglistResponse>> token = new TypeToken<WebResponse<DdoverhanglistResponse>>() {
					};
					WebResponse<DdoverhanglistResponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void newDdreimburseexecute(final Handler mHandler,final NewDdreimburseexecuteRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);

					Gson gson = new Gson();

					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {};

					WebResponse<NoDataResponse> sendPraiseResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),sendPraiseResponse.getVsign());

					SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(),mHandler,sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void newDdmyorderdetail(final Handler mHandler,final DdmyorderdetailRequestNew br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);

					Gson gson = new Gson();

					// Order detail and points-order detail use separate request and response
					// classes (newDdmyorderdetail and newDdmyorderpointedetail). Swapping the
					// TypeToken between them would leave rltData with the wrong fields.
					TypeToken<WebResponse<DdmyorderdetailResponseNew>> token = new TypeToken<WebResponse<DdmyorderdetailResponseNew>>() {};

					WebResponse<DdmyorderdetailResponseNew> sendPraiseResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),sendPraiseResponse.getVsign());

					SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(),mHandler,sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void newDdmyorderpointedetail(final Handler mHandler,final DdmyorderPointedetailRequestNew br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdmyorderPointedetailResponseNew>> token = new TypeToken<WebResponse<DdmyorderPointedetailResponseNew>>() {
					};
					WebResponse<DdmyorderPointedetailResponseNew> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddreimburse(final Handler mHandler,final DdreimburseRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					String str = hp.getData(br);// 获取接口post返回数据
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {};
					WebResponse<DdinfoResponse> sendPraiseResponse = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}

	/**
	 * 头像上传
	 * @param mHandler
	 * @param br
	 */
	public void ddavatarmes(final Handler mHandler,final DdavatarmesRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The avatar upload goes through getDataForImage instead of getData. The reply
					// still uses the same WebResponse envelope and passes through the same
					// signature check and SureVsign call.
					String str = hp.getDataForImage(br);// 获取接口post返回数据

					Gson gson = new Gson();

					TypeToken<WebResponse<DDUploadPhotoResponse>> token = new TypeToken<WebResponse<DDUploadPhotoResponse>>() {

					};

					WebResponse<DDUploadPhotoResponse> sendPraiseResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),sendPraiseResponse.getVsign());

					SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(),mHandler,sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();

	}
	/**
	 * 个人信息修改
	 * @param mHandler
	 * @param rr
	 */
	public void personmes(final Handler mHandler,final DdpersonmesRequest rr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(rr);

					Gson gson = new Gson();

					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {};

					WebResponse<NoDataResponse> regsmsvadResponse = gson.fromJson(str, token.getType());
					boolean isture =IsVsigon(regsmsvadResponse.getPhone(),regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());

					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(), regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 场租费接口
	 * @param mHandler
	 * @param ppr
	 */
	public void placeRentPay(final Handler mHandler,final PlaceRentPayRequest ppr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(ppr);

					Gson gson = new Gson();

					TypeToken<WebResponse<PlaceRentPayResponse>> token = new TypeToken<WebResponse<PlaceRentPayResponse>>() {

					};

					// The rent payment reply carries a PlaceRentPayResponse payload. Like every
					// other method here, it passes getPoint() from the envelope as the last
					// argument to SureVsign.
					WebResponse<PlaceRentPayResponse> placeRResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(),
							placeRResponse.getVsign());

					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}

	/**
	 * 账户充值
	 * @param mHandler
	 * @param ppr
	 * @param context
	 */
	public void ddaccountrecharge(final Handler mHandler,final DdaccountrechargeRequest ppr,final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					if("0".equals("1")){
						str = hp.getData(ppr,context);
					}else{
						str = hp.getData(ppr);
					}
					Gson gson = new Gson();

					// The recharge reply is parsed with DdavatarmesResponse as its payload type.
					// This is what SureVsign passes on as rltData, so the handler receiving this
					// reply must expect that type.
					TypeToken<WebResponse<DdavatarmesResponse>> token = new TypeToken<WebResponse<DdavatarmesResponse>>() {

					};

					WebResponse<DdavatarmesResponse> placeRResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(),
							placeRResponse.getVsign());

					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddbindidcard(final Handler mHandler,final DdbindidcardRequest br,final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					if("0".equals("1")){
						str = hp.getData(br,context);
					}else{
						str = hp.getData(br);
					}

					Gson gson = new Gson();

					// Binding an ID card parses the reply with LoginReponseEntity as its payload,
					// so rltData here has the same class as a login reply.
					TypeToken<WebResponse<LoginReponseEntity>> token = new TypeToken<WebResponse<LoginReponseEntity>>() {

					};

					WebResponse<LoginReponseEntity> sendPraiseResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(),
							sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}
}
