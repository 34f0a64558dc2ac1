package com.dd.community.web.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.ApplyHistoryDetailRequest;
import com.dd.community.web.request.ApplyHistoryListRequest;
import com.dd.community.web.request.ApplyListRequest;
import com.dd.community.web.request.ApplySubmitRequest;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.Confirm_receiptRequest;
import com.dd.community.web.request.CustomerMainRequest;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.DddeleteorderRequest;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.DdreimburseexecuteRequest;
import com.dd.community.web.request.DeleteOrderRequest;
import com.dd.community.web.request.LotterySearchRequest;
import com.dd.community.web.request.LotteryintegrationRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.ShopconDelayRequest;
import com.dd.community.web.request.ShopconfirmreceiptRequest;
import com.dd.community.web.request.VistorHistoryListRequest;
import com.dd.community.web.response.ApplyHistoryDetailResponse;
import com.dd.community.web.response.ApplyHistoryListResponse;
import com.dd.community.web.response.ApplyListResponse;
import com.dd.community.web.response.ApplySubmitResponse;
import com.dd.community.web.response.CustomerMainResponse;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.DdreimburseexecuteResponse;
import com.dd.community.web.response.DeleteOrderResponse;
import com.dd.community.web.response.LotteryResponse;
import com.dd.community.web.response.LotteryintegrationResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.VistorHistoryListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

// Request methods that run on a background thread, parse the JSON web response,
// verify its signature and pass the result to a Handler.
public class HttpConn {

	/**
	 * hp is fetched once when this HttpConn is created, and every request thread started from this
	 * instance shares it.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	/**
	 * Query order state. This is the pattern every method below repeats: fetch the raw JSON, parse
	 * it into WebResponse of the endpoint's type, check the signature, then hand the pieces to
	 * SureVsign.
	 */
	public void OrderStateSearch(final Handler mHandler,
								 final OrderStateSearchRequest hdr) {
		// Each call starts a new thread, so the caller never blocks on the network. Calls made
		// back to back may finish in either order, and mHandler receives results in completion
		// order, not call order. hdr is only read once the thread runs, so changing it after this
		// method returns can change what is sent.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					// 创建Gson对象
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime.
					// Parsing with WebResponse.class alone would leave rltData as a generic map
					// because of erasure. Gson returns null for a null or empty body, and the next
					// statement then throws.
					WebResponse<OrderStateSearchResponse> orderSResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<OrderStateSearchResponse>>() {
									}.getType());
					// The signature check must run before SureVsign because only its boolean
					// result is passed on. SureVsign gets the code, errmsg, rltData and point
					// separately and decides what mHandler sees.
					boolean isture = IsVsigon(orderSResponse.getPhone(),
							orderSResponse.getResptime(),
							orderSResponse.getVsign());
					SureVsign(isture, orderSResponse.getCode(),
							orderSResponse.getErrmsg(),
							orderSResponse.getRltData(), mHandler,
							orderSResponse.getPoint());
				} catch (Exception e) {
					// A network error, malformed JSON or a null parse result stops the thread
					// before SureVsign runs. No message then reaches mHandler for this request, so
					// a screen waiting on it gets no failure signal from here.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 邻居商铺订单支付 */
	public void NeighborShopddorderpayproduct(final Handler mHandler,
											  final NeighborShopOrderFormRequest hdr, final Context context) {
		// Runs the same fetch, parse and check flow as OrderStateSearch, with the body parsed into
		// OrderFormResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = "";
					if ("0".equals("1")) {
						str = hp.getData(hdr, context);
					} else {
						str = hp.getData(hdr);
					}
					// 创建Gson对象
					Gson gson = new Gson();
					WebResponse<OrderFormResponse> orderSResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<OrderFormResponse>>() {
									}.getType());
					boolean isture = IsVsigon(orderSResponse.getPhone(),
							orderSResponse.getResptime(),
							orderSResponse.getVsign());
					SureVsign(isture, orderSResponse.getCode(),
							orderSResponse.getErrmsg(),
							orderSResponse.getRltData(), mHandler,
							orderSResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 某个小区订单支付 */
	public void ddorderpayproduct(final Handler mHandler,
								  final CommunityCreateOrderFormRequest hdr, final Context context) {
		// Uses OrderFormResponse, as NeighborShopddorderpayproduct does, so both order paths give
		// mHandler the same rltData type.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = "";
					if ("0".equals("1")) {
						str = hp.getData(hdr, context);
					} else {
						str = hp.getData(hdr);
					}
					Gson gson = new Gson();
					WebResponse<OrderFormResponse> orderSResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<OrderFormResponse>>() {
									}.getType());
					boolean isture = IsVsigon(orderSResponse.getPhone(),
							orderSResponse.getResptime(),
							orderSResponse.getVsign());
					SureVsign(isture, orderSResponse.getCode(),
							orderSResponse.getErrmsg(),
							orderSResponse.getRltData(), mHandler,
							orderSResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 订单支付 */
	public void DDOrderPay(final Handler mHandler, final DDOrderPayRequest hdr, final Context context) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = "";
					if ("0".equals("1")) {
						str = hp.getData(hdr, context);
					} else {
						str = hp.getData(hdr);
					}
					Gson gson = new Gson();
					// Parsed into DDOrderPayResponse, which differs from the OrderFormResponse
					// used by the two order form methods above.
					WebResponse<DDOrderPayResponse> orderDDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DDOrderPayResponse>>() {
									}.getType());
					boolean isture = IsVsigon(orderDDResponse.getPhone(),
							orderDDResponse.getResptime(),
							orderDDResponse.getVsign());
					SureVsign(isture, orderDDResponse.getCode(),
							orderDDResponse.getErrmsg(),
							orderDDResponse.getRltData(), mHandler,
							orderDDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 删除订单 */
	public void DeleteOrder(final Handler mHandler, final DeleteOrderRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into DeleteOrderResponse. dddeleteorder below parses into
					// NoDataResponse instead, so handlers for the two delete calls must not expect
					// the same rltData type.
					WebResponse<DeleteOrderResponse> deleteOrderResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DeleteOrderResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 删除订单 */
	public void dddeleteorder(final Handler mHandler,
								 final DddeleteorderRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// NoDataResponse is also used by shopconfirmreceipt and shopcondelay, so these
					// three calls give mHandler the same rltData type.
					WebResponse<NoDataResponse> deleteOrderResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 确认收货 */
	public void shopconfirmreceipt(final Handler mHandler, final ShopconfirmreceiptRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The parse, signature check and handoff are the same as in dddeleteorder;
					// only the request type differs.
					WebResponse<NoDataResponse> deleteOrderResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/** 延迟收货 */
	public void shopcondelay(final Handler mHandler, final ShopconDelayRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The parse, signature check and handoff are the same as in
					// shopconfirmreceipt; only the request type differs.
					WebResponse<NoDataResponse> deleteOrderResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 点积分兑换 */
	public void lotteryintegration(final Handler mHandler,
								final LotteryintegrationRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into LotteryintegrationResponse. pointSearch parses into
					// LotteryResponse, so the two point calls give mHandler different rltData
					// types.
					WebResponse<LotteryintegrationResponse> deleteOrderResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LotteryintegrationResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 点订单统计查询 */
	public void ddobligationview(final Handler mHandler,
							  final DdobligationviewRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into DdobligationviewResponse; the rest of the flow matches
					// OrderStateSearch.
					WebResponse<DdobligationviewResponse> deleteOrderResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DdobligationviewResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 点征订债务偿还查询 */
	public void ddreimburseexecute(final Handler mHandler,
							   final DdreimburseexecuteRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into DdreimburseexecuteResponse. confirmReceiptExecute uses the same
					// type, so handlers for both calls read rltData the same way.
					WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
									}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 点征订债务确认收货 */
	public void confirmReceiptExecute(final Handler mHandler, final Confirm_receiptRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// This reuses ddreimburseexecute's response type, so a change to
					// DdreimburseexecuteResponse affects how both calls are parsed.
					WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {}.getType());
					boolean isture = IsVsigon(deleteOrderResponse.getPhone(),
							deleteOrderResponse.getResptime(),
							deleteOrderResponse.getVsign());
					SureVsign(isture, deleteOrderResponse.getCode(),
							deleteOrderResponse.getErrmsg(),
							deleteOrderResponse.getRltData(), mHandler,
							deleteOrderResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 活动报名列表 */
	public void AcitivityApplyList(final Handler mHandler,
								final ApplyListRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into ApplyListResponse; the signature check still comes before
					// SureVsign, as in every method here.
					WebResponse<ApplyListResponse> alResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ApplyListResponse>>() {
									}.getType());
					boolean isture = IsVsigon(alResponse.getPhone(),
							alResponse.getResptime(),
							alResponse.getVsign());
					SureVsign(isture, alResponse.getCode(),
							alResponse.getErrmsg(),
							alResponse.getRltData(), mHandler,
							alResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 活动报名提交 */
	public void ApplySubmit(final Handler mHandler,
								final ApplySubmitRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into ApplySubmitResponse; if submission fails to parse or to reach
					// the server, no message reaches mHandler.
					WebResponse<ApplySubmitResponse> asResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ApplySubmitResponse>>() {
									}.getType());
					boolean isture = IsVsigon(asResponse.getPhone(),
							asResponse.getResptime(),
							asResponse.getVsign());
					SureVsign(isture, asResponse.getCode(),
							asResponse.getErrmsg(),
							asResponse.getRltData(), mHandler,
							asResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 业主消费列表 */
	public void CustomerMain(final Handler mHandler,
								final CustomerMainRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into CustomerMainResponse; the point value from the envelope goes to
					// SureVsign along with rltData.
					WebResponse<CustomerMainResponse> customerResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CustomerMainResponse>>() {}.getType());
					boolean isture = IsVsigon(customerResponse.getPhone(),
							customerResponse.getResptime(),
							customerResponse.getVsign());
					SureVsign(isture, customerResponse.getCode(),
							customerResponse.getErrmsg(),
							customerResponse.getRltData(), mHandler,
							customerResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 业主积分查询 */
	public void pointSearch(final Handler mHandler,
							final LotterySearchRequest hdr, final Context context) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = "";
					if ("0".equals("1")) {
						str = hp.getData(hdr, context);
					} else {
						str = hp.getData(hdr);
					}
					Gson gson = new Gson();
					// Parsed into LotteryResponse, which is not the LotteryintegrationResponse
					// used by lotteryintegration.
					WebResponse<LotteryResponse> customerResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LotteryResponse>>() {
									}.getType());
					boolean isture = IsVsigon(customerResponse.getPhone(),
							customerResponse.getResptime(),
							customerResponse.getVsign());
					SureVsign(isture, customerResponse.getCode(),
							customerResponse.getErrmsg(),
							customerResponse.getRltData(), mHandler,
							customerResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 访客管理 */
	public void VistorHistoryList(final Handler mHandler,
							final VistorHistoryListRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into VistorHistoryListResponse; each call gets a fresh thread and a
					// fresh Gson, so nothing is shared between overlapping calls except hp.
					WebResponse<VistorHistoryListResponse> vistorHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<VistorHistoryListResponse>>() {}.getType());
					boolean isture = IsVsigon(vistorHistoryResponse.getPhone(),
							vistorHistoryResponse.getResptime(),
							vistorHistoryResponse.getVsign());
					SureVsign(isture, vistorHistoryResponse.getCode(),
							vistorHistoryResponse.getErrmsg(),
							vistorHistoryResponse.getRltData(), mHandler,
							vistorHistoryResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 报名历史 列表*/
	public void ApplyHistoryList(final Handler mHandler,
								final ApplyHistoryListRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into ApplyHistoryListResponse; ApplyHistoryDetailList below uses a
					// separate detail type.
					WebResponse<ApplyHistoryListResponse> alHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ApplyHistoryListResponse>>() {}.getType());
					boolean isture = IsVsigon(alHistoryResponse.getPhone(),
							alHistoryResponse.getResptime(),
							alHistoryResponse.getVsign());
					SureVsign(isture, alHistoryResponse.getCode(),
							alHistoryResponse.getErrmsg(),
							alHistoryResponse.getRltData(), mHandler,
							alHistoryResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 报名历史 详情*/
	public void ApplyHistoryDetailList(final Handler mHandler,
								 final ApplyHistoryDetailRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// Parsed into ApplyHistoryDetailResponse; a failed parse or fetch ends the
					// thread without a message to mHandler.
					WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {}.getType());
					boolean isture = IsVsigon(alHistoryDResponse.getPhone(),
							alHistoryDResponse.getResptime(),
							alHistoryDResponse.getVsign());
					SureVsign(isture, alHistoryDResponse.getCode(),
							alHistoryDResponse.getErrmsg(),
							alHistoryDResponse.getRltData(), mHandler,
							alHistoryDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
