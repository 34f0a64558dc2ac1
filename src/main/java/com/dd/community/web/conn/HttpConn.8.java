package com.dd.community.web.conn;
import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.AddProductRequest;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.web.request.CircleAttentionListRequest;
import com.dd.community.web.request.CirclepriletterdetailRequest;
import com.dd.community.web.request.CirclepriletterlistRequest;
import com.dd.community.web.request.CirclessendpriletterRequest;
import com.dd.community.web.request.DdintegrationexpenseRequest;
import com.dd.community.web.request.DdmoneyexpenseRequest;
import com.dd.community.web.request.DeleteMybbsRequest;
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.request.IntegraMallGoodPayRequest;
import com.dd.community.web.request.ModifyGoodsDeleteRequest;
import com.dd.community.web.request.ModifyGoodsRequest;
import com.dd.community.web.request.MyCommuintyRequest;
import com.dd.community.web.request.MyFlagLableRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.OpenShopRequest;
import com.dd.community.web.request.SelectLableRequest;
import com.dd.community.web.request.TwoDimensionalRequest;
import com.dd.community.web.request.sendGoodsMessageRequest;
import com.dd.community.web.request.sendHelpMassageRequest;
import com.dd.community.web.request.sendPostMessageRequest;
import com.dd.community.web.response.AddProductResponse;
import com.dd.community.web.response.CircleAttentionListResponse;
import com.dd.community.web.response.CirclepriletterdetailResponse;
import com.dd.community.web.response.CirclepriletterlistReponse;
import com.dd.community.web.response.DdintegrationexpenseResponse;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.web.response.IntegraMallGoodPayResponse;
import com.dd.community.web.response.ModifyGoodsDeleteResponse;
import com.dd.community.web.response.MyCommuintyResponse;
import com.dd.community.web.response.OpenShopResponse;
import com.dd.community.web.response.TwoDimensionalResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Every public method here follows one pattern. It starts a worker thread and fetches a reply
 * string. It parses the string into WebResponse of the method's result type and passes phone,
 * resptime and vsign to IsVsigon. Then it hands code, errmsg, rltData and point to SureVsign
 * together with the caller's Handler. The methods return at once, and nothing comes back to the
 * caller directly.
 */
public class HttpConn {
	/**
	 * One HttpPostManager from getIntance is shared by every worker thread of every HttpConn, so
	 * calls made at the same time all go through this same object.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();


	// 查询我关注的人
	public void circleAttentionList(final Handler mHandler, final CircleAttentionListRequest hdr) {
		// The hp call returns the reply string synchronously, so it runs on a new thread to keep
		// the calling thread free. Each call starts its own thread, so two calls may finish in
		// either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime. With
					// a plain WebResponse.class the argument is lost to erasure, and Gson would
					// fill rltData with a generic map instead of CircleAttentionListResponse.
					WebResponse<CircleAttentionListResponse> circleAttentionDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<CircleAttentionListResponse>>() {
									}.getType());

					// Gson returns null for a null string, so a missing reply makes this line
					// throw NullPointerException. Malformed JSON throws earlier, inside fromJson.
					// Either way the catch below takes over and SureVsign is not reached.
					boolean isture = IsVsigon(
							circleAttentionDResponse.getPhone(),
							circleAttentionDResponse.getResptime(),
							circleAttentionDResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, circleAttentionDResponse.getCode(),
							circleAttentionDResponse.getErrmsg(),
							circleAttentionDResponse.getRltData(), mHandler,
							circleAttentionDResponse.getPoint());
				} catch (Exception e) {
					// Exceptions are only printed, so a caller waiting on mHandler gets nothing
					// from this method for a failed call.
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 关注操作
	public void attentionOperator(final Handler mHandler,
			final AttentionOperatorRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// Operations with no payload parse with NoDataResponse, but rltData is still
					// read and passed on like in the other methods.
					WebResponse<NoDataResponse> attentionOperatorResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());

					// The check runs before SureVsign, and its result travels as the first
					// argument. This method does not act on it itself, so the data and code are
					// passed on whether the check holds or not.
					boolean isture = IsVsigon(
							attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(),
							attentionOperatorResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, attentionOperatorResponse.getCode(),
							attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler,
							attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 删除我的帖子
	public void deleteMybbsOperator(final Handler mHandler,
			final DeleteMybbsRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// This uses the same parse type and steps as attentionOperator; only the
					// request type differs.
					WebResponse<NoDataResponse> attentionOperatorResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(),
							attentionOperatorResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, attentionOperatorResponse.getCode(),
							attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler,
							attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 圈子私信列表
	public void circlepriletterlist(final Handler mHandler,
			final CirclepriletterlistRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The result type is spelled Reponse, as the class is named.
					WebResponse<CirclepriletterlistReponse> attentionOperatorResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CirclepriletterlistReponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(),
							attentionOperatorResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, attentionOperatorResponse.getCode(),
							attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler,
							attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 给某个用户发送或则回复私信
	public void circlessendpriletter(final Handler mHandler,
			final CirclessendpriletterRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> attentionOperatorResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							attentionOperatorResponse.getPhone(),
							attentionOperatorResponse.getResptime(),
							attentionOperatorResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, attentionOperatorResponse.getCode(),
							attentionOperatorResponse.getErrmsg(),
							attentionOperatorResponse.getRltData(), mHandler,
							attentionOperatorResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 查询标签列表
	public void circleFlagLable(final Handler mHandler, final FlagLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// circleFlagLable and myFlagLable both parse into FlagLableResponse, so a
					// change to that class affects both replies.
					WebResponse<FlagLableResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<FlagLableResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 查询我的圈子
	public void myCommuintyList(final Handler mHandler,
			final MyCommuintyRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<MyCommuintyResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<MyCommuintyResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 查询我的二维码
	public void myTwoDimensional(final Handler mHandler,
			final TwoDimensionalRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The only difference from the other query methods is the result type,
					// TwoDimensionalResponse.
					WebResponse<TwoDimensionalResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<TwoDimensionalResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 圈子私信详情
	public void circlepriletterdetail(final Handler mHandler,
			final CirclepriletterdetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<CirclepriletterdetailResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<CirclepriletterdetailResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}



	// 查询我的标签列表
	public void myFlagLable(final Handler mHandler, final MyFlagLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// This shares FlagLableResponse with circleFlagLable; the request type is
					// MyFlagLableRequest.
					WebResponse<FlagLableResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<FlagLableResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 提交选择的标签
	public void sendSelectFlagLable(final Handler mHandler,
			final SelectLableRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 圈子帖子发布
	public void sendPostMessage(final Handler mHandler,
			final sendPostMessageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This request goes through getDataForImage instead of getData, as do the publish,
				// product, shop and pay calls below. The parse and check steps after it are the
				// same.
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	// 发布商品信息
	public void sendGoodsMessage(final Handler mHandler,
			final sendGoodsMessageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 求助信息发布
	public void sendHelpMessage(final Handler mHandler,
			final sendHelpMassageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 商品发布
	public void AddProduct(final Handler mHandler,
			final AddProductRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// Unlike the other publish calls, which use NoDataResponse, this one parses a
					// typed AddProductResponse payload.
					WebResponse<AddProductResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<AddProductResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 删除商品
	public void DelProduct(final Handler mHandler,
			final ModifyGoodsDeleteRequest hdr) {
		// DelProduct also goes through getDataForImage, and like ChangeProduct it parses into
		// ModifyGoodsDeleteResponse, so the two share one result type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<ModifyGoodsDeleteResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 更改商品
	public void ChangeProduct(final Handler mHandler,
			final ModifyGoodsRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The update reply is read with ModifyGoodsDeleteResponse, the same type as
					// DelProduct. A change to that class affects both methods.
					WebResponse<ModifyGoodsDeleteResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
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
	 * This sends an OpenShopRequest through getDataForImage and passes an OpenShopResponse payload
	 * to SureVsign, following the same steps as the methods above.
	 */
	public void OpenShopMessage(final Handler mHandler,
			final OpenShopRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<OpenShopResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<OpenShopResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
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
	 * This sends an IntegraMallGoodPayRequest through getDataForImage and parses the reply as
	 * IntegraMallGoodPayResponse before the same check and hand-off.
	 */
	public void IntegraMallPay(final Handler mHandler,
			final IntegraMallGoodPayRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<IntegraMallGoodPayResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<IntegraMallGoodPayResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	// 查询我的积分收支明细
	public void ddintegrationexpense(final Handler mHandler,
			final DdintegrationexpenseRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The points detail reply is parsed with DdintegrationexpenseResponse, and
					// ddmoneyexpense below reuses this same type.
					WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// 查询我的余额收支明细
	public void ddmoneyexpense(final Handler mHandler,
			final DdmoneyexpenseRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					// The balance detail reply is parsed with DdintegrationexpenseResponse, the
					// same type as ddintegrationexpense. Both replies must fit that one shape, and
					// a change to the class affects both.
					WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(
							str, new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
							}.getType());

					boolean isture = IsVsigon(lableResponse.getPhone(),
							lableResponse.getResptime(),
							lableResponse.getVsign());
					// 判断是否成功，如果成功则发送数据
					SureVsign(isture, lableResponse.getCode(),
							lableResponse.getErrmsg(),
							lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}
}
