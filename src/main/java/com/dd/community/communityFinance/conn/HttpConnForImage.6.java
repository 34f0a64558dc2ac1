package com.dd.community.communityFinance.conn;

import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.AddProductRequest;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.web.request.CircleAttentionListRequest;
import com.dd.community.web.request.CirclepriletterdetailRequest;
import com.dd.community.web.request.CirclepriletterlistRequest;
import com.dd.community.web.request.CirclessendpriletterRequest;
import com.dd.community.web.request.DeleteMybbsRequest;
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.request.FriendCircleListRequest;
import com.dd.community.web.request.ModifyGoodsDeleteRequest;
import com.dd.community.web.request.ModifyGoodsGetPhotosRequest;
import com.dd.community.web.request.ModifyGoodsRequest;
import com.dd.community.web.request.ModifyShopRequest;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.MyCommentListRequest;
import com.dd.community.web.request.MyFlagLableRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.OpenShopRequest;
import com.dd.community.web.request.SelectLableRequest;
import com.dd.community.web.request.sendHelpMassageRequest;
import com.dd.community.web.request.sendPostMessageRequest;
import com.dd.community.web.response.AddProductResponse;
import com.dd.community.web.response.CircleAttentionListResponse;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.CirclepriletterdetailResponse;
import com.dd.community.web.response.CirclepriletterlistReponse;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.web.response.ModifyGoodsDeleteResponse;
import com.dd.community.web.response.ModifyGoodsGetPhotosResponse;
import com.dd.community.web.response.ModifyShopResponse;
import com.dd.community.web.response.MyCommentResponse;
import com.dd.community.web.response.OpenShopResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/*
 * Sends web requests on background threads and checks the response signature
 * before passing the result to a handler.
 */
public class HttpConnForImage {
	/**
	 * One HttpPostManager is fetched when this object is built and shared by every worker thread
	 * these methods start. When requests overlap, its getData and getDataForImage run at the same
	 * time on different threads.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	/**
	 * Every method here follows the same steps on a fresh thread. It sends the request and parses
	 * the JSON into WebResponse of that method's result type. It runs IsVsigon on phone, resptime
	 * and vsign, then passes that boolean, code, errmsg, rltData, point and the caller's Handler
	 * to SureVsign. The method returns at once, and results reach the caller only through that
	 * Handler.
	 */
	public void ModifyGoodsGetPhotos(final Handler mHandler, final ModifyGoodsGetPhotosRequest hdr) {
		// A new, unpooled thread starts on each call, so ten quick calls mean ten threads. Nothing
		// here keeps a reference to the thread, so a started request cannot be cancelled or
		// joined.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This call blocks only the worker thread. The caller has already returned by
					// the time it runs.
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime. With
					// a raw WebResponse class, erasure would leave rltData as a plain Gson map
					// rather than a ModifyGoodsGetPhotosResponse.
					WebResponse<ModifyGoodsGetPhotosResponse> neighbiorsMDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsGetPhotosResponse>>() {
							}.getType());
					// Gson returns null for a null or empty str. In that case this line throws
					// NullPointerException, and control goes straight to the catch block.
					boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					// The signature fields and the payload come from the same parsed object, so
					// the boolean always describes this exact response. Computing it first keeps
					// the check ahead of the hand-off.
					SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler, neighbiorsMDResponse.getPoint());
				} catch (Exception e) {
					// Any failure lands here and is only printed, whether it is a request error,
					// malformed JSON or a null parse result. SureVsign is never reached, so the
					// Handler receives nothing and callers get no error callback.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ModifyShop(final Handler mHandler, final ModifyShopRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The same rule applies to every parse below: the TypeToken argument fixes the
					// runtime type of rltData that the Handler will see. The result type passed to
					// TypeToken must match the declared WebResponse type, or the assignment
					// becomes an unchecked mismatch.
					WebResponse<ModifyShopResponse> neighbiorsMDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyShopResponse>>() {
							}.getType());
					boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(),
							neighbiorsMDResponse.getVsign());
					SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
							neighbiorsMDResponse.getRltData(), mHandler, neighbiorsMDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 获取朋友圈动态列表
	public void friendCircleDynamic(final Handler mHandler, final FriendCircleListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<CircleDynamicResponse>>() {
							}.getType());
					boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(),
							circleDResponse.getVsign());
					SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(),
							circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void myBbsDynamic(final Handler mHandler, final MyBbsListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// This parses into the same CircleDynamicResponse as friendCircleDynamic, so a
					// Handler written for one can read the other's rltData.
					WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<CircleDynamicResponse>>() {
							}.getType());
					boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(),
							circleDResponse.getVsign());
					SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(),
							circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void myCommentList(final Handler mHandler, final MyCommentListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MyCommentResponse> circleDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<MyCommentResponse>>() {
							}.getType());
					boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(),
							circleDResponse.getVsign());
					SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(),
							circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void circleAttentionList(final Handler mHandler, final CircleAttentionListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CircleAttentionListResponse> circleAttentionDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<CircleAttentionListResponse>>() {
							}.getType());
					boolean isture = IsVsigon(circleAttentionDResponse.getPhone(),
							circleAttentionDResponse.getResptime(), circleAttentionDResponse.getVsign());
					SureVsign(isture, circleAttentionDResponse.getCode(), circleAttentionDResponse.getErrmsg(),
							circleAttentionDResponse.getRltData(), mHandler, circleAttentionDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void attentionOperator(final Handler mHandler, final AttentionOperatorRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// NoDataResponse is the result type for operations whose reply carries only
					// status fields. Any rltData that Gson parses is still passed on, and it is
					// null when the JSON has none.
					WebResponse<NoDataResponse> attentionOperatorResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(), attentionOperatorResponse.getVsign());
					SureVsign(isture, attentionOperatorResponse.getCode(), attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler, attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void deleteMybbsOperator(final Handler mHandler, final DeleteMybbsRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> attentionOperatorResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(), attentionOperatorResponse.getVsign());
					SureVsign(isture, attentionOperatorResponse.getCode(), attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler, attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void circlepriletterlist(final Handler mHandler, final CirclepriletterlistRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The class name here is spelled CirclepriletterlistReponse, and the TypeToken
					// must use exactly that spelling.
					WebResponse<CirclepriletterlistReponse> attentionOperatorResponse = gson.fromJson(str,
							new TypeToken<WebResponse<CirclepriletterlistReponse>>() {
							}.getType());
					boolean isture = IsVsigon(attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(), attentionOperatorResponse.getVsign());
					SureVsign(isture, attentionOperatorResponse.getCode(), attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler, attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void circlessendpriletter(final Handler mHandler, final CirclessendpriletterRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> attentionOperatorResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(), attentionOperatorResponse.getVsign());
					SureVsign(isture, attentionOperatorResponse.getCode(), attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler, attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void circleFlagLable(final Handler mHandler, final FlagLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<FlagLableResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<FlagLableResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void circlepriletterdetail(final Handler mHandler, final CirclepriletterdetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CirclepriletterdetailResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<CirclepriletterdetailResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void myFlagLable(final Handler mHandler, final MyFlagLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// myFlagLable reuses FlagLableResponse from circleFlagLable, so both replies
					// share one shape.
					WebResponse<FlagLableResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<FlagLableResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void sendSelectFlagLable(final Handler mHandler, final SelectLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void sendPostMessage(final Handler mHandler, final sendPostMessageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This method and every method below send through getDataForImage, while all
					// methods above use getData. Moving a request from one to the other changes
					// which HttpPostManager path carries it.
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void sendHelpMessage(final Handler mHandler, final sendHelpMassageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商家发布商品
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void AddProduct(final Handler mHandler, final AddProductRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					// AddProduct is the only call in this group that expects an AddProductResponse
					// payload. The other getDataForImage calls expect NoDataResponse,
					// ModifyGoodsDeleteResponse or OpenShopResponse.
					WebResponse<AddProductResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<AddProductResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商家删除宝贝
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void DelProduct(final Handler mHandler, final ModifyGoodsDeleteRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					// DelProduct and ChangeProduct both parse into ModifyGoodsDeleteResponse.
					WebResponse<ModifyGoodsDeleteResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商家对宝贝进行修改
	 * 
	 * @param mHandler
	 * @param hdr
	 */

	public void ChangeProduct(final Handler mHandler, final ModifyGoodsRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					// ChangeProduct uses ModifyGoodsDeleteResponse, not a type named after
					// ModifyGoodsRequest, so its Handler must read rltData as
					// ModifyGoodsDeleteResponse.
					WebResponse<ModifyGoodsDeleteResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void OpenShopMessage(final Handler mHandler, final OpenShopRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					// A failure in getDataForImage, such as an exception while sending, is
					// swallowed just as in the getData methods. No message reaches the Handler.
					WebResponse<OpenShopResponse> lableResponse = gson.fromJson(str,
							new TypeToken<WebResponse<OpenShopResponse>>() {
							}.getType());
					boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(),
							lableResponse.getVsign());
					SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(),
							mHandler, lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
