package com.dd.community.web.conn;

import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.CompacceptviewRequest;
import com.dd.community.web.request.CompviewRequest;
import com.dd.community.web.request.LifeFeedListRequest;
import com.dd.community.web.request.LifeInfoRequest;
import com.dd.community.web.request.LifeQuestionnaireUserListRequest;
import com.dd.community.web.request.LifeServiceRequest;
import com.dd.community.web.request.LifeTagCountRequest;
import com.dd.community.web.request.LifeTagRequest;
import com.dd.community.web.request.LifeadviserpraiseRequest;
import com.dd.community.web.request.LifecommentRequest;
import com.dd.community.web.request.MyMoneyPayRequest;
import com.dd.community.web.request.MyNoPayListRequest;
import com.dd.community.web.request.MyOwnerRequest;
import com.dd.community.web.request.MylifeadviserRequest;
import com.dd.community.web.request.NewCompappraiseRequest;
import com.dd.community.web.request.NewComplistRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PayDetailRequest;
import com.dd.community.web.request.PayDetailSetOKRequest;
import com.dd.community.web.request.QuestionnaireRequest;
import com.dd.community.web.response.CompacceptviewResponse;
import com.dd.community.web.response.LifeFeedResponse;
import com.dd.community.web.response.LifeInfoResponse;
import com.dd.community.web.response.LifeProblemResponse;
import com.dd.community.web.response.LifeQuestionnaireResponse;
import com.dd.community.web.response.LifeQuestionnaireUserListResponse;
import com.dd.community.web.response.LifeTagResponse;
import com.dd.community.web.response.LifetagCountResponse;
import com.dd.community.web.response.MyMoneyPayResponse;
import com.dd.community.web.response.MyOwnerResponse;
import com.dd.community.web.response.MylifeadviserResponse;
import com.dd.community.web.response.NewComplistResponse;
import com.dd.community.web.response.NewCompviewResponse;
import com.dd.community.web.response.NoPayDetailListResponse;
import com.dd.community.web.response.NoPayListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/*
 * Request methods: each runs a request on a background thread, parses the
 * response and hands it to the signature verification step.
 */
public class HttpConn {

	/**
	 * Every request method of this instance shares this hp. Each call runs on its own thread, so
	 * several threads may call getData at once.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	/**
	 * 很生活留言列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void complistlist(final Handler mHandler, final NewComplistRequest hdr) {

		// Starts one new thread per call and returns before the request is sent. Replies reach
		// only mHandler, so two calls may answer in either order.
		new Thread(new Runnable() {
			public void run() {
				try {
					// getData runs on this worker thread, never on the caller's thread.
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the type argument at run time. With
					// WebResponse.class alone, Gson would fill rltData with its own map objects
					// instead of NewComplistResponse.
					WebResponse<NewComplistResponse> neighbiorsMDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NewComplistResponse>>() {
							}.getType());
					// Gson returns null for a null or empty body. The getPhone call then throws a
					// NullPointerException, which ends in the catch below.
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					// SureVsign is called whether istrue is true or false. It gets the check
					// result together with code, errmsg, rltData and point from the same response.
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					// Any failure in the request, the parsing or on a null body is only printed.
					// SureVsign is skipped, so mHandler gets nothing from this call.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 很生活留言详情
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void compview(final Handler mHandler, final CompviewRequest hdr) {

		// Same steps as complistlist. rltData is read as NewCompviewResponse, and the type token
		// must match the body the server sends for this request.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NewCompviewResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NewCompviewResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 很生活接单详情
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void compacceptview(final Handler mHandler,
			final CompacceptviewRequest hdr) {

		// Same steps as complistlist, with rltData read as CompacceptviewResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CompacceptviewResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CompacceptviewResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Runs a NewCompappraiseRequest the same way as complistlist. rltData is read as
	 * NoDataResponse.
	 */
	public void compappraise(final Handler mHandler,
			final NewCompappraiseRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 我的生活管家列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void mylifeadviser(final Handler mHandler,
			final MylifeadviserRequest hdr) {

		// Same steps as complistlist, with rltData read as MylifeadviserResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MylifeadviserResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MylifeadviserResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Runs a LifeadviserpraiseRequest the same way as complistlist. rltData is read as
	 * NoDataResponse.
	 */
	public void lifeadviserpraise(final Handler mHandler,
			final LifeadviserpraiseRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 标签列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifetaglist(final Handler mHandler, final LifeTagRequest hdr) {

		// Same steps as complistlist, with rltData read as LifeTagResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeTagResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeTagResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 标签次数
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifetagcount(final Handler mHandler,
			final LifeTagCountRequest hdr) {

		// Same steps as complistlist, with rltData read as LifetagCountResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifetagCountResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifetagCountResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 发表留言
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifecomment(final Handler mHandler, final LifecommentRequest hdr) {

		// Same steps as complistlist. rltData is read as NoDataResponse, so mHandler gets no list
		// body from this call.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Runs a LifeFeedListRequest the same way as complistlist. rltData is read as
	 * LifeFeedResponse.
	 */
	public void lifefeedbacklist(final Handler mHandler,
			final LifeFeedListRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeFeedResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeFeedResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Runs a LifeInfoRequest the same way as complistlist. rltData is read as LifeInfoResponse.
	 */
	public void lifeinfo(final Handler mHandler, final LifeInfoRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeInfoResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeInfoResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 难题协助
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifeproblem(final Handler mHandler, final LifeServiceRequest hdr) {

		// The request type is LifeServiceRequest, but rltData is read as LifeProblemResponse. Both
		// must stay paired with what the server returns for this call.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeProblemResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifeProblemResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 生活私人订制
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifeowen(final Handler mHandler, final MyOwnerRequest hdr) {

		// Same steps as complistlist, with rltData read as MyOwnerResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MyOwnerResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyOwnerResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Runs a MyMoneyPayRequest the same way as complistlist. rltData is read as
	 * MyMoneyPayResponse.
	 */
	public void GMoneyPayAll(final Handler mHandler, final MyMoneyPayRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MyMoneyPayResponse> neighbiorsMDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyMoneyPayResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 未支付费用列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void notpay(final Handler mHandler, final MyNoPayListRequest hdr) {

		// Same steps as complistlist, with rltData read as NoPayListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoPayListResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoPayListResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 未支付费用详情列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void notpaylist(final Handler mHandler, final PayDetailRequest hdr) {

		// The request type is PayDetailRequest, but rltData is read as NoPayDetailListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoPayDetailListResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoPayDetailListResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							neighbiorsMDResponse.getPhone(),
							neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(istrue,
							neighbiorsMDResponse.getCode(),
							neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler,
							neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 缴费状态
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void paysetok(final Handler mHandler,
			final PayDetailSetOKRequest hdr) {

		// Same steps as complistlist. rltData is read as NoDataResponse, so only the check result
		// and the code, errmsg and point fields carry information here.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean istrue = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(istrue, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 问卷调查列表
	 * 
	 * @param mHandler
	 * @param qr
	 */
	public void lifequestionnairelist(final Handler mHandler,
			final QuestionnaireRequest qr) {
		// Same steps as complistlist, with qr as the request and rltData read as
		// LifeQuestionnaireResponse.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(qr);
					Gson gson = new Gson();
					WebResponse<LifeQuestionnaireResponse> pResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifeQuestionnaireResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(istrue, pResponse.getCode(),
							pResponse.getErrmsg(), pResponse.getRltData(),
							mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 根据问卷id查找被调查人列表
	 * 
	 * @param mHandler
	 * @param lifeQuestionnaireUserListRequest
	 */
	public void getinvestigationuserlist(final Handler mHandler,
			final LifeQuestionnaireUserListRequest lifeQuestionnaireUserListRequest) {
		// Same steps as complistlist, with rltData read as LifeQuestionnaireUserListResponse. A
		// null request or body ends in the catch, and nothing is sent to mHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp
							.getData(lifeQuestionnaireUserListRequest);
					Gson gson = new Gson();
					WebResponse<LifeQuestionnaireUserListResponse> pResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifeQuestionnaireUserListResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(istrue, pResponse.getCode(),
							pResponse.getErrmsg(), pResponse.getRltData(),
							mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
