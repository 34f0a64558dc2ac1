package com.dd.community.communityFinance.conn;
import android.os.Handler;
import android.util.Log;

import com.dd.community.communityFinance.request.ShoporderpayproductRequest;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.web.request.AgreeTkRequset;
import com.dd.community.web.request.DdFindFriendRequest;
import com.dd.community.web.request.DeleteFriendRequest;
import com.dd.community.web.request.FindFriendDetailRequest;
import com.dd.community.web.request.FindFriendRequest;
import com.dd.community.web.request.MyFriendRequest;
import com.dd.community.web.request.NewFriendRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.PlaceHistoryDetailRequest;
import com.dd.community.web.request.PlaceHistoryListRequest;
import com.dd.community.web.request.PropertyPayHistoryDetailRequest;
import com.dd.community.web.request.PropertyPayHistoryListRequest;
import com.dd.community.web.request.SayHiRequest;
import com.dd.community.web.request.ShopHistoryDetailRequest;
import com.dd.community.web.request.ShopHistoryListRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.PlaceHistoryDetailResponse;
import com.dd.community.web.response.PlaceHistoryListResponse;
import com.dd.community.web.response.PropertyPayHistoryDetailResponse;
import com.dd.community.web.response.PropertyPayHistoryListResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.web.response.ShopHistoryListResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

// Request methods that fetch data in background threads, check the response
// signature and pass the result to a handler.
public class HttpConnForImage {
	/**
	 * Obtained once per instance and shared by every request thread this instance starts.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();


	/**
	 * Returns at once. The parsed reply reaches the caller only through what SureVsign does with
	 * mHandler, never as a return value.
	 */
	public void PlaceHistoryList(final Handler mHandler,
								 final PlaceHistoryListRequest hdr) {
		// Each call starts its own thread, with no pool and no way to cancel. Two calls made in a
		// row may finish in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs on the worker thread, so a slow getData holds only that thread and not
					// the caller.
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument past erasure.
					// With WebResponse.class alone, Gson would fill rltData with a map instead of
					// a PlaceHistoryListResponse.
					WebResponse<PlaceHistoryListResponse> alHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PlaceHistoryListResponse>>() {
									}.getType());
					// If str is null or empty, fromJson returns null and this line throws a
					// NullPointerException, which the catch below absorbs.
					boolean isture= IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
					// The result of IsVsigon is passed on with the code, message, data and point.
					// SureVsign runs on this worker thread, not on the thread that owns mHandler.
					SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());

				} catch (Exception e) {
					// Any failure before SureVsign ends here with only a stack trace, whether it
					// comes from getData, JSON parsing or a null response. In that case mHandler
					// gets nothing from this call.
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 交易订单历史详情
	public void PlaceHistoryDetailList(final Handler mHandler,
									   final PlaceHistoryDetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Same steps as PlaceHistoryList. Only the request type and the TypeToken
					// argument differ, and the methods below follow the same pattern.
					WebResponse<PlaceHistoryDetailResponse> alHistoryDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PlaceHistoryDetailResponse>>() {
									}.getType());
					boolean isture= IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
					SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 商圈历史列表
	public void ShopHistoryList(final Handler mHandler,
								final ShopHistoryListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<ShopHistoryListResponse> alHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ShopHistoryListResponse>>() {
									}.getType());

					boolean isture= IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
					SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 商圈历史详情
	public void ShopHistoryDetailList(final Handler mHandler,
									  final ShopHistoryDetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<ShopHistoryDetailResponse> alHistoryDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ShopHistoryDetailResponse>>() {
									}.getType());
					boolean isture= IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
					SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 物业缴费历史列表
	public void PropertyPayHistoryList(final Handler mHandler,
									   final PropertyPayHistoryListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<PropertyPayHistoryListResponse> alHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PropertyPayHistoryListResponse>>() {
									}.getType());
					boolean isture= IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
					SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 物业缴费历史详情
	public void PropertyPayHistoryDetailList(final Handler mHandler,
											 final PropertyPayHistoryDetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<PropertyPayHistoryDetailResponse> alHistoryDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PropertyPayHistoryDetailResponse>>() {
									}.getType());
					boolean isture= IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
					SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 查看他人详情
	public void userInfoDetail(final Handler mHandler,
							   final UserInfoRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					// Logs the raw reply before parsing. A null str is logged as "null:s" rather
					// than throwing.
					Log.i("str:", str + ":s");
					Gson gson = new Gson();
					WebResponse<UserInfoDetailResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<UserInfoDetailResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 获取用户信息列表
	public void getUserInfos(final Handler mHandler,
							 final UserInfoMuchRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					// Decodes into CircleDynamicResponse, the same type that getUserInfos_syn
					// returns directly.
					WebResponse<CircleDynamicResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
							}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 获取用户信息列表返回
	public CircleDynamicResponse getUserInfos_syn(final Handler mHandler,
							 final UserInfoMuchRequest req) {
		// Unlike getUserInfos, this runs getData and parsing on the calling thread and blocks it
		// until both finish. It returns the data instead of passing it to SureVsign.
		CircleDynamicResponse response1;
		try {
			String str = hp.getData(req);
			Gson gson = new Gson();
			WebResponse<CircleDynamicResponse> response = gson.fromJson(
					str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
					}.getType());
			boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
			// Data is returned only when IsVsigon passes and the code is exactly "0000". The &&
			// skips reading the code when the check fails. A null code throws and ends in the
			// catch below.
			if (isture&&response.getCode().equals("0000"))
			{
				response1=response.getRltData();
			}else
			{
				response1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure maps to null, including a null reply, a failed check, a non-"0000"
			// code and a thrown error, so callers cannot tell these cases apart.
			response1 = null;
		}
			return response1;
	}

	// 打招呼
	public void sayHi(final Handler mHandler, final SayHiRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Log.i("str:", str + ":s");
					Gson gson = new Gson();
					WebResponse<UserInfoDetailResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<UserInfoDetailResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 以下为好友相关

	// 好友列表
	public void myFriendReq(final Handler mHandler, final MyFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					// The friend list, friend requests, circle joining, contact matching, friend
					// details, invites and deletion all decode into MyFriendResponse, so a change
					// to that class affects every one of them.
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	

	// 同意退款
	public void agreeTk(final Handler mHandler, final AgreeTkRequset req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					// The refund reply is decoded as NoDataResponse, and its rltData is handed to
					// SureVsign unchanged.
					WebResponse<NoDataResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 好友申请/消息列表
	public void newFriendReq(final Handler mHandler, final NewFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 同意加入圈子
	public void processFriendReq(final Handler mHandler,
			final AgreeJoinFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 手机通讯录匹配
	public void findFriendReq(final Handler mHandler, final FindFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
				boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	// 查看好友信息
	public void FindFriendMyMassage(final Handler mHandler, final FindFriendDetailRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// dd账号邀请添加好友
	public void ddFindFriendReq(final Handler mHandler,
			final DdFindFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 删除好友
	public void deleteFindFriendReq(final Handler mHandler,
			final DeleteFriendRequest req) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
					WebResponse<MyFriendResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyFriendResponse>>() {
									}.getType());
					boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}



	/**
	 * Sends the shop pay request on a new thread. The reply is decoded as
	 * ShoporderpayproductResponse and passed with the check result to SureVsign.
	 */
	public void shoporderpayproduct(final Handler mHandler,
										 final ShoporderpayproductRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<ShoporderpayproductResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ShoporderpayproductResponse>>() {
									}.getType());

					boolean isture= IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
					SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(), mHandler, neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Same pattern for prepayorderprocessRequest, with the reply decoded as
	 * prepayorderprocessResponse.
	 */
	public void prepayorderprocess(final Handler mHandler,
								final prepayorderprocessRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<prepayorderprocessResponse> neighbiorsMDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<prepayorderprocessResponse>>() {
									}.getType());

					boolean isture= IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
					SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(), mHandler, neighbiorsMDResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Same pattern for the order-state query. Its reply arrives only through SureVsign and
	 * mHandler.
	 */
	public void OrderStateSearch(final Handler mHandler,
								  final OrderStateSearchRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<OrderStateSearchResponse> orderSResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<OrderStateSearchResponse>>() {
										}.getType());
					boolean isture= IsVsigon(orderSResponse.getPhone(), orderSResponse.getResptime(), orderSResponse.getVsign());
					SureVsign(isture, orderSResponse.getCode(), orderSResponse.getErrmsg(), orderSResponse.getRltData(), mHandler, orderSResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
