package com.dd.community.communityFinance.conn;

import android.os.Handler;
import android.os.Message;
import com.dd.community.mode.MycwayBean;
import com.dd.community.mode.NewsDateBean;
import com.dd.community.mode.ToolRentBean;
import com.dd.community.utils.LogUtil;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.ArealistRequest;
import com.dd.community.web.request.AreatypeRequest;
import com.dd.community.web.request.AreaviewRequest;
import com.dd.community.web.request.FuturePayListRequest;
import com.dd.community.web.request.HouseDetailRequest;
import com.dd.community.web.request.HouseLisRequest;
import com.dd.community.web.request.MycmaplistReuest;
import com.dd.community.web.request.MycprotlistRequest;
import com.dd.community.web.request.MyctoollistRequest;
import com.dd.community.web.request.MycwaylistRequest;
import com.dd.community.web.request.NeigShopRequest;
import com.dd.community.web.request.PlaceOrderDetailRequest;
import com.dd.community.web.request.PointShoptypeRequest;
import com.dd.community.web.request.PpayhstlistRequest;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.request.PpayrsrtypeRequest;
import com.dd.community.web.request.QRRequest;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.request.ShoptypeRequest;
import com.dd.community.web.request.SuggestionDealRequest;
import com.dd.community.web.response.ArealistResponse;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.web.response.HouseDetailResponse;
import com.dd.community.web.response.HouseListResponse;
import com.dd.community.web.response.MyCmapResponse;
import com.dd.community.web.response.MyCwayResponse;
import com.dd.community.web.response.MycprotlistResponse;
import com.dd.community.web.response.MyctoollistResponse;
import com.dd.community.web.response.NeigShopResponse;
import com.dd.community.web.response.PlaceOrderDetailResponse;
import com.dd.community.web.response.PpayhstlistReponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.PpayrsrtypeResponse;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.dd.community.web.response.SuggestionDealResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Request methods that run on background threads, fetch data through the
// HTTP manager, check the response signature, and report the result to a handler.
public class HttpConnForImage {
	/**
	 * One manager instance is shared by every request method, so concurrent calls use it from
	 * several threads at once.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();
	/**
	 * Returns at once, before any data arrives. The parsed payload reaches mHandler only through
	 * SureVsign.
	 */
	public void placeDateDetailList(final Handler mHandler,
			final PlaceOrderDetailRequest prdr) {
		// Each call starts its own thread, so the results of two calls on the same handler may
		// arrive in either order. The Handler carries the result back to the thread of its own
		// Looper.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the full generic type
					// WebResponse<PlaceOrderDetailResponse> at runtime. With WebResponse.class
					// alone, Gson would fill rltData with generic maps and the handler would get
					// the wrong type. Gson returns null for a null or empty body, so the next line
					// then throws and ends in the catch below.
					WebResponse<PlaceOrderDetailResponse> poDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PlaceOrderDetailResponse>>() {
									}.getType());
					// The check result is only computed here and passed on as a flag, together
					// with the code, message and payload. SureVsign, not this method, decides what
					// the handler sees when the check fails.
					boolean isture = IsVsigon(poDResponse.getPhone(),
							poDResponse.getResptime(), poDResponse.getVsign());
					SureVsign(isture, poDResponse.getCode(),
							poDResponse.getErrmsg(), poDResponse.getRltData(),
							mHandler, poDResponse.getPoint());
				} catch (Exception e) {
					// Any failure, from the network call to a null field, ends here with only a
					// stack trace, and the handler gets no message at all. Callers must not wait
					// on one. Every method in this class follows the same rule.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * This follows the same flow as placeDateDetailList with QRPlantsResponse as payload.
	 * QRgetEquipmentsData below takes the same request type but reads the reply as
	 * QREquipmentsResponse.
	 */
	public void QRgetPlantData(final Handler mHandler, final QRRequest ir) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					Gson gson = new Gson();
					WebResponse<QRPlantsResponse> QRpResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<QRPlantsResponse>>() {
							}.getType());
					boolean isture = IsVsigon(QRpResponse.getPhone(),
							QRpResponse.getResptime(), QRpResponse.getVsign());
					SureVsign(isture, QRpResponse.getCode(),
							QRpResponse.getErrmsg(), QRpResponse.getRltData(),
							mHandler, QRpResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 扫描二维码带出设备列表
	 * 
	 * @param mHandler
	 * @param ir
	 */
	public void QRgetEquipmentsData(final Handler mHandler,
			final QRRequest ir) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The body is read against a different payload type than QRgetPlantData, even
					// for the same request type. The request alone does not decide which response
					// class fits.
					String str = hp.getData(ir);
					Gson gson = new Gson();
					WebResponse<QREquipmentsResponse> QREResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<QREquipmentsResponse>>() {
							}.getType());
					boolean isture = IsVsigon(QREResponse.getPhone(),
							QREResponse.getResptime(), QREResponse.getVsign());
					SureVsign(isture, QREResponse.getCode(),
							QREResponse.getErrmsg(), QREResponse.getRltData(),
							mHandler, QREResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public void mycprotlist(final Handler mHandler, final MycprotlistRequest mr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MycprotlistResponse> Response = gson.fromJson(
							str,
							new TypeToken<WebResponse<MycprotlistResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public void mycmaplist(final Handler mHandler, final MycmaplistReuest mr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyCmapResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<MyCmapResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void myctoollist(final Handler mHandler, final MyctoollistRequest mr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyctoollistResponse> Response = gson.fromJson(
							str,
							new TypeToken<WebResponse<MyctoollistResponse>>() {
							}.getType());
					// Unlike the other methods, this one skips the signature check and the
					// response code. It always sends what = 1 with the list as obj. A null rltData
					// throws here and nothing is sent, while a null list is still sent as a null
					// obj.
					MyctoollistResponse ndb = Response.getRltData();
					ArrayList<ToolRentBean> trbs = ndb.getList();
					Message msg = new Message();
					msg.obj = trbs;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void mycwaylist(final Handler mHandler, final MycwaylistRequest mr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyCwayResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<MyCwayResponse>>() {
							}.getType());
					// This has the same shape as myctoollist: no signature or code check, and what
					// = 1 with the bare list. Nothing is sent if rltData is null.
					MyCwayResponse ndb = Response.getRltData();
					ArrayList<MycwayBean> list = ndb.getList();
					Message msg = new Message();
					msg.obj = list;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void HouseList(final Handler mHandler, final HouseLisRequest prdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					// The full raw response body is written to the log before it is parsed, once
					// per call.
					LogUtil.e("------str------" + str);
					Gson gson = new Gson();
					WebResponse<HouseListResponse> houseLResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<HouseListResponse>>() {
									}.getType());
					boolean isture = IsVsigon(houseLResponse.getPhone(),
							houseLResponse.getResptime(),
							houseLResponse.getVsign());
					SureVsign(isture, houseLResponse.getCode(),
							houseLResponse.getErrmsg(),
							houseLResponse.getRltData(), mHandler,
							houseLResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void HouseDetail(final Handler mHandler,
			final HouseDetailRequest hdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<HouseDetailResponse> houseDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<HouseDetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(houseDResponse.getPhone(),
							houseDResponse.getResptime(),
							houseDResponse.getVsign());
					SureVsign(isture, houseDResponse.getCode(),
							houseDResponse.getErrmsg(),
							houseDResponse.getRltData(), mHandler,
							houseDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void areatype(final Handler mHandler, final AreatypeRequest ar) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
					WebResponse<AreatypeResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<AreatypeResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void arealist(final Handler mHandler, final ArealistRequest ar) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
					WebResponse<ArealistResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<ArealistResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void areaview(final Handler mHandler, final AreaviewRequest ar) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
					// The payload type here is NewsDateBean itself rather than a separate response
					// class.
					WebResponse<NewsDateBean> newdResponse = gson.fromJson(str,
							new TypeToken<WebResponse<NewsDateBean>>() {
							}.getType());
					boolean isture = IsVsigon(newdResponse.getPhone(),
							newdResponse.getResptime(), newdResponse.getVsign());
					SureVsign(isture, newdResponse.getCode(),
							newdResponse.getErrmsg(),
							newdResponse.getRltData(), mHandler,
							newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void SuggestionDealDetail(final Handler mHandler,
			final SuggestionDealRequest hdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<SuggestionDealResponse> sdResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<SuggestionDealResponse>>() {
									}.getType());
					boolean isture = IsVsigon(sdResponse.getPhone(),
							sdResponse.getResptime(), sdResponse.getVsign());
					SureVsign(isture, sdResponse.getCode(),
							sdResponse.getErrmsg(), sdResponse.getRltData(),
							mHandler, sdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商城
	 * 
	 * @param mHandler
	 * @param sr
	 */
	public void shoptype(final Handler mHandler, final ShoptypeRequest sr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					// Shop types are read with the same response type as areatype. A change to
					// AreatypeResponse therefore affects areatype, shoptype and pointshoptype
					// together.
					WebResponse<AreatypeResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<AreatypeResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void pointshoptype(final Handler mHandler,
			final PointShoptypeRequest sr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					// This shares AreatypeResponse with areatype and shoptype, so a handler
					// written for one of them gets the same payload type from this call.
					WebResponse<AreatypeResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<AreatypeResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void neishoptype(final Handler mHandler, final NeigShopRequest sr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					WebResponse<NeigShopResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<NeigShopResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					// Unlike shoptype and pointshoptype, this one reads its own NeigShopResponse
					// type.
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void shoplist(final Handler mHandler, final ShoplistRequest sr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					WebResponse<ShoplistResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<ShoplistResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 未缴账单
	 * 
	 * @param mHandler
	 * @param pr
	 */
	public void ppayrcvlist(final Handler mHandler, final PpayrcvRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<PpayrcvResponse> ppayResponse = gson.fromJson(
							str,
							new TypeToken<WebResponse<PpayrcvResponse>>() {
							}.getType());
					boolean isture = IsVsigon(ppayResponse.getPhone(),
							ppayResponse.getResptime(), ppayResponse.getVsign());
					SureVsign(isture, ppayResponse.getCode(),
							ppayResponse.getErrmsg(), ppayResponse.getRltData(),
							mHandler, ppayResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ppayrsrform(final Handler mHandler, final FuturePayListRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					// The request type differs from ppayrcvlist, but the reply is read as the same
					// PpayrcvResponse, so both methods hand their handler the same payload type.
					WebResponse<PpayrcvResponse> Response = gson.fromJson(str,
							new TypeToken<WebResponse<PpayrcvResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ppayrsrtype(final Handler mHandler, final PpayrsrtypeRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();

					// Only the parsing differs from the other payment methods. The check and
					// hand-off below are the same.
					WebResponse<PpayrsrtypeResponse> Response = gson.fromJson(
							str,
							new TypeToken<WebResponse<PpayrsrtypeResponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void ppayhstlist(final Handler mHandler, final PpayhstlistRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<PpayhstlistReponse> Response = gson.fromJson(
							str,
							new TypeToken<WebResponse<PpayhstlistReponse>>() {
							}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


}
