package com.dd.community.web.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.BasecommchangeRequest;
import com.dd.community.web.request.BasemainmesRequest;
import com.dd.community.web.request.ClearnumberRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.request.DdmyorderRequest;
import com.dd.community.web.request.DdmyorderdetailRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.LogoutmessageRequest;
import com.dd.community.web.request.MyCreditsRequset;
import com.dd.community.web.request.MyShopMoneyDetilRequset;
import com.dd.community.web.request.MyShopMoneyRequset;
import com.dd.community.web.request.MyShopRequset;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.ReFundDetailRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.SetUpdateRequest;
import com.dd.community.web.request.SetmodifypwdRequest;
import com.dd.community.web.request.SetquestionRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.request.SystemnumberRequest;
import com.dd.community.web.response.BasemainmesResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.web.response.DdmyorderResponse;
import com.dd.community.web.response.DdmyorderdetailResponse;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.MyCreditsResponse;
import com.dd.community.web.response.MyShopMoneyDetilResponse;
import com.dd.community.web.response.MyShopMoneyResponse;
import com.dd.community.web.response.MyShopResponse;
import com.dd.community.web.response.ReFundDetailResponse;
import com.dd.community.web.response.SetUpdateResponse;
import com.dd.community.web.response.SystemnumberResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

// Background-thread requests that fetch a web response, check its signature
// and hand the result to the caller's handler.
public class HttpConn {

	/**
	 * One shared instance from getIntance() serves every method in this class, so all worker
	 * threads started here call into the same HttpPostManager.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	public void sendCommentForCir(final Handler mHandler,final SendCommentsRequest lr){
		// Each call starts its own thread and returns at once. Two calls made in a row may reach
		// their handlers in either order, and nothing here limits how many run at the same time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This runs synchronously on the worker thread, and the String it returns is
					// the raw JSON parsed below. The same pattern repeats in every method of this
					// class.
					String str = hp.getData(lr);
					// The anonymous TypeToken subclass below keeps the generic argument at
					// runtime. With a plain WebResponse.class, Gson would fill rltData with
					// generic maps instead of SendCommentResponse objects. If str is null or
					// empty, fromJson returns null and the next line throws, which lands in the
					// catch.
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SendCommentResponse> sendCommentResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SendCommentResponse>>() {
									}.getType());
					// The check uses phone, resptime and vsign from the parsed reply. Its boolean
					// then goes to SureVsign with code, errmsg, rltData and point from that same
					// object, so both calls must read one parsed reply.
					boolean isture = IsVsigon(sendCommentResponse.getPhone(),sendCommentResponse.getResptime(), sendCommentResponse.getVsign());
					// This is the only place where mHandler is passed on. Every other outcome ends
					// in the catch below.
					SureVsign(isture,sendCommentResponse.getCode(),sendCommentResponse.getErrmsg(),sendCommentResponse.getRltData(),mHandler,sendCommentResponse.getPoint());

				} catch (Exception e) {
					// Any failure here, from the request, the JSON parse or a null reply, is only
					// printed. SureVsign is never reached, so mHandler receives nothing for this
					// request. The same holds in every method below.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void sendCommentForCirImage(final Handler mHandler,final SendCommentsRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This is the only difference from sendCommentForCir: the request goes through
					// hp.getDataForImage instead of hp.getData.
					String str = hp.getDataForImage(lr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SendCommentResponse> sendCommentResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SendCommentResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendCommentResponse.getPhone(),sendCommentResponse.getResptime(), sendCommentResponse.getVsign());

					SureVsign(isture,sendCommentResponse.getCode(),sendCommentResponse.getErrmsg(),sendCommentResponse.getRltData(),mHandler,sendCommentResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void sendPraise(final Handler mHandler,final PraiseSendRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SupportResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SupportResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void updateVersion(final Handler mHandler,final SetUpdateRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					// The local name sendPraiseResponse is reused in many methods. Here it holds a
					// reply parsed as SetUpdateResponse.
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SetUpdateResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SetUpdateResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * logoutmessageRequest, setquestion and setmodifypwd all parse their replies as
	 * NoDataResponse, so their handlers get the same result type.
	 */
	public void logoutmessageRequest(final Handler mHandler,final LogoutmessageRequest hdr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> deleteOrderResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),deleteOrderResponse.getResptime(), deleteOrderResponse.getVsign());
					SureVsign(isture,deleteOrderResponse.getCode(),deleteOrderResponse.getErrmsg(),deleteOrderResponse.getRltData(),mHandler,deleteOrderResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void setquestion(final Handler mHandler, final SetquestionRequest lr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public void setmodifypwd(final Handler mHandler, final SetmodifypwdRequest lr, final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					// file_inpath is fixed at "0", so the else branch always runs and context is
					// not read. The getData(lr, context) overload is reached only if this value
					// becomes "1".
					String file_inpath = "0"; // 数据文件
					if (file_inpath.equals("1")) {
						str = hp.getData(lr, context);
					} else {
						str = hp.getData(lr);

					}
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public void basemainmes(final Handler mHandler,final BasemainmesRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<BasemainmesResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<BasemainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void basecommchange(final Handler mHandler,final BasecommchangeRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					// This reply is parsed as LoginReponseEntity, not as a response type named
					// after basecommchange. What the handler receives therefore has the login
					// entity's shape.
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<LoginReponseEntity> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<LoginReponseEntity>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void systemnumber(final Handler mHandler, final SystemnumberRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SystemnumberResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SystemnumberResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void clearnumber(final Handler mHandler,final ClearnumberRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					// The reply is parsed as SystemnumberResponse, the same type systemnumber
					// uses, so both calls hand the same result type to their handlers.
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SystemnumberResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<SystemnumberResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 积分规则
	public void getIntegrationRuleList(final Handler mHandler,
																		 final IntegrationRuleRequest lr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The reply type is IntegrationRuleResponse; otherwise this follows the same
					// parse, check and deliver order as the other methods.
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<IntegrationRuleResponse> integrationR = gson
							.fromJson(str,
									new TypeToken<WebResponse<IntegrationRuleResponse>>() {
									}.getType());

					boolean isture = IsVsigon(integrationR.getPhone(),integrationR.getResptime(), integrationR.getVsign());
					SureVsign(isture,integrationR.getCode(),integrationR.getErrmsg(),integrationR.getRltData(),mHandler,integrationR.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddmainmes(final Handler mHandler,final DdmainmesRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmainmesResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddmyorder(final Handler mHandler,final DdmyorderRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmyorderResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmyorderResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddmyorderdetail(final Handler mHandler, final DdmyorderdetailRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmyorderdetailResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmyorderdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public void ddmycredits(final Handler mHandler,final MyCreditsRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyCreditsResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyCreditsResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddmyshops(final Handler mHandler,final MyShopRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyShopResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ddmyshopsmoney(final Handler mHandler,final MyShopMoneyRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopMoneyResponse> sendPraiseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyShopMoneyResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Despite the similar name, this differs from myshopsmoneydetil below. This method takes a
	 * MyShopMoneyDetilRequset and parses a MyShopMoneyDetilResponse, while myshopsmoneydetil
	 * handles ReFundDetailRequest and ReFundDetailResponse.
	 */
	public void ddmyshopsmoneydetil(final Handler mHandler,final MyShopMoneyDetilRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopMoneyDetilResponse> sendPraiseResponse = gson.fromJson(str,new TypeToken<WebResponse<MyShopMoneyDetilResponse>>() {}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(),sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());

					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	/**
	 * 退款详情
	 *
	 * @param handler
	 * @param mr
	 */
	public void myshopsmoneydetil(final Handler handler, final ReFundDetailRequest mr) {
		// The callback parameter is named handler here instead of mHandler. Delivery still goes
		// only through SureVsign after the signature check, as in the other methods.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<ReFundDetailResponse> sendPraiseResponse = gson.fromJson(str, new TypeToken<WebResponse<ReFundDetailResponse>>() {
					}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
					SureVsign(isture,sendPraiseResponse.getCode(),sendPraiseResponse.getErrmsg(),sendPraiseResponse.getRltData(),handler,sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

}
