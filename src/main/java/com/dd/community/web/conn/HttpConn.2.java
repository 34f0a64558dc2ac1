package com.dd.community.web.conn;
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
import com.dd.community.web.request.HelpDatilMassageRequest;
import com.dd.community.web.request.HouseDetailRequest;
import com.dd.community.web.request.HouseLisRequest;
import com.dd.community.web.request.MycmaplistReuest;
import com.dd.community.web.request.MycprotlistRequest;
import com.dd.community.web.request.MyctoollistRequest;
import com.dd.community.web.request.MycwaylistRequest;
import com.dd.community.web.request.NeigShopRequest;
import com.dd.community.web.request.PlaceOrderDetailRequest;
import com.dd.community.web.request.PlaceRentDateRequest;
import com.dd.community.web.request.PlaceRentListRequest;
import com.dd.community.web.request.PointShoptypeRequest;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.request.QRRequest;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.request.ShoptypeRequest;
import com.dd.community.web.request.SuggestionDealRequest;
import com.dd.community.web.request.SuggestionListRequest;
import com.dd.community.web.response.ArealistResponse;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.web.response.HelpDatilMassageResponse;
import com.dd.community.web.response.HouseDetailResponse;
import com.dd.community.web.response.HouseListResponse;
import com.dd.community.web.response.MyCmapResponse;
import com.dd.community.web.response.MyCwayResponse;
import com.dd.community.web.response.MycprotlistResponse;
import com.dd.community.web.response.MyctoollistResponse;
import com.dd.community.web.response.NeigShopResponse;
import com.dd.community.web.response.PlaceOrderDetailResponse;
import com.dd.community.web.response.PlaceRentDateResponse;
import com.dd.community.web.response.PlaceRentResponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.dd.community.web.response.SuggestionDealResponse;
import com.dd.community.web.response.SuggestionListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/*
 * Request methods that each run a network call on a background thread, parse the
 * response, verify it and pass the result to a Handler.
 */
public class HttpConn {
	
	/**
	 * One instance serves the whole HttpConn and is shared by every worker thread it starts, so
	 * overlapping requests call getData on it at the same time.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();


	/**
	 * Starts a fresh thread and returns at once. Results reach the caller only through mHandler,
	 * and two calls in a row give no ordering between their messages.
	 */
	public void helpdatil(final Handler mHandler, final HelpDatilMassageRequest cr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cr);
					Gson gson = new Gson();
					
	        		// The anonymous TypeToken subclass keeps the generic argument at runtime.
	        		// Passing a plain WebResponse.class would leave rltData as a Gson map instead
	        		// of a HelpDatilMassageResponse.
	        		WebResponse<HelpDatilMassageResponse> newdResponse = gson.fromJson(str, new TypeToken<WebResponse<HelpDatilMassageResponse>>(){}.getType());
	        		// If getData returned null, Gson yields null here and this getter throws
	        		// NullPointerException, which ends in the catch below.
	        		boolean isture = IsVsigon(newdResponse.getPhone(), newdResponse.getResptime(), newdResponse.getVsign());
	        		// The check result is worked out from phone, resptime and vsign, then handed
	        		// on with code, errmsg, payload and point. This method does not branch on it
	        		// itself.
	        		SureVsign(isture, newdResponse.getCode(), newdResponse.getErrmsg(), newdResponse.getRltData(), mHandler,newdResponse.getPoint());
	        		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the suggestion list and passes it through the vsign check to mHandler.
	 */
	public void SuggestionLists(final Handler mHandler, final SuggestionListRequest shr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(shr);
					Gson gson = new Gson();
					
					WebResponse<SuggestionListResponse> suggestionHResponse = gson.fromJson(str, new TypeToken<WebResponse<SuggestionListResponse>>(){}.getType());
	        		boolean isture = IsVsigon(suggestionHResponse.getPhone(), suggestionHResponse.getResptime(), suggestionHResponse.getVsign());
	        		SureVsign(isture, suggestionHResponse.getCode(), suggestionHResponse.getErrmsg(), suggestionHResponse.getRltData(), mHandler,suggestionHResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the place rental list; a failure at any step is only printed.
	 */
	public void placeRentList(final Handler mHandler, final PlaceRentListRequest prr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(prr);
					Gson gson = new Gson();
					
	        		WebResponse<PlaceRentResponse> pRRResponse = gson.fromJson(str, new TypeToken<WebResponse<PlaceRentResponse>>(){}.getType());
	        		boolean isture = IsVsigon(pRRResponse.getPhone(), pRRResponse.getResptime(), pRRResponse.getVsign());
	        		SureVsign(isture, pRRResponse.getCode(), pRRResponse.getErrmsg(), pRRResponse.getRltData(), mHandler,pRRResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the rental dates for a place and hands them to mHandler after the vsign check.
	 */
	public void placeRentDateList(final Handler mHandler, final PlaceRentDateRequest prdr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					Gson gson = new Gson();
					
	        		WebResponse<PlaceRentDateResponse> pRDResponse = gson.fromJson(str, new TypeToken<WebResponse<PlaceRentDateResponse>>(){}.getType());
	        		boolean isture = IsVsigon(pRDResponse.getPhone(), pRDResponse.getResptime(), pRDResponse.getVsign());
	        		SureVsign(isture, pRDResponse.getCode(), pRDResponse.getErrmsg(), pRDResponse.getRltData(), mHandler,pRDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Reads order detail for a place into PlaceOrderDetailResponse, even though the method name
	 * speaks of a list.
	 */
	public void placeDateDetailList(final Handler mHandler, final PlaceOrderDetailRequest prdr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					Gson gson = new Gson();
					
	        		WebResponse<PlaceOrderDetailResponse> poDResponse = gson.fromJson(str, new TypeToken<WebResponse<PlaceOrderDetailResponse>>(){}.getType());
	        		boolean isture = IsVsigon(poDResponse.getPhone(), poDResponse.getResptime(), poDResponse.getVsign());
	        		SureVsign(isture, poDResponse.getCode(), poDResponse.getErrmsg(), poDResponse.getRltData(), mHandler,poDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Takes the same QRRequest type as QRgetEquipmentsData. Only the parse target differs, so the
	 * request passed in must be one whose reply fits QRPlantsResponse.
	 */
	public void QRgetPlantData(final Handler mHandler, final QRRequest ir) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					Gson gson = new Gson();
	        		WebResponse<QRPlantsResponse> QRpResponse = gson.fromJson(str, new TypeToken<WebResponse<QRPlantsResponse>>(){}.getType());
	        		boolean isture = IsVsigon(QRpResponse.getPhone(), QRpResponse.getResptime(), QRpResponse.getVsign());
	        		SureVsign(isture, QRpResponse.getCode(), QRpResponse.getErrmsg(), QRpResponse.getRltData(), mHandler,QRpResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * The reply is read as QREquipmentsResponse; a request meant for plant data would not fit this
	 * shape.
	 */
	public void QRgetEquipmentsData(final Handler mHandler, final QRRequest ir) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					Gson gson = new Gson();
					
	        		WebResponse<QREquipmentsResponse> QREResponse = gson.fromJson(str, new TypeToken<WebResponse<QREquipmentsResponse>>(){}.getType());
	        		boolean isture = IsVsigon(QREResponse.getPhone(), QREResponse.getResptime(), QREResponse.getVsign());
	        		SureVsign(isture, QREResponse.getCode(), QREResponse.getErrmsg(), QREResponse.getRltData(), mHandler,QREResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	@SuppressWarnings("unchecked")
	public void mycprotlist(final Handler mHandler, final MycprotlistRequest mr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MycprotlistResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MycprotlistResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	@SuppressWarnings("unchecked")
	public void mycmaplist(final Handler mHandler, final MycmaplistReuest mr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MyCmapResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyCmapResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Unlike most methods here, this one builds the message itself and never runs the vsign check.
	 */
	public void myctoollist(final Handler mHandler, final MyctoollistRequest mr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MyctoollistResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyctoollistResponse>>(){}.getType());
	        		// Code and errmsg are not looked at, so the list is sent whatever the server
	        		// reported. A missing rltData makes getList throw, and then no message is
	        		// sent.
	        		MyctoollistResponse ndb = Response.getRltData();
					ArrayList<ToolRentBean> trbs = ndb.getList();
					// The receiving handler reads what == 1 and must cast obj back to
					// ArrayList<ToolRentBean>. obj holds whatever getList returned.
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
	/**
	 * Same shape as myctoollist: no vsign check and no look at code or errmsg; the way list goes
	 * straight to the handler.
	 */
	@SuppressWarnings("unchecked")
	public void mycwaylist(final Handler mHandler, final MycwaylistRequest mr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MyCwayResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyCwayResponse>>(){}.getType());
	        		// A missing rltData throws here and ends in the catch, so the handler gets no
	        		// message at all.
	        		MyCwayResponse ndb = Response.getRltData();
					ArrayList<MycwayBean> list = ndb.getList();
					Message msg = new Message();
					// The receiver gets what == 1 and must cast obj back to ArrayList<MycwayBean>.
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
					// The raw body is logged before parsing, so a body that later fails to parse
					// still shows up in the log.
					LogUtil.e("------str------"+str);
					Gson gson = new Gson();
					
					WebResponse<HouseListResponse> houseLResponse = gson.fromJson(str, new TypeToken<WebResponse<HouseListResponse>>(){}.getType());
	        		boolean isture = IsVsigon(houseLResponse.getPhone(), houseLResponse.getResptime(), houseLResponse.getVsign());
	        		SureVsign(isture, houseLResponse.getCode(), houseLResponse.getErrmsg(), houseLResponse.getRltData(), mHandler,houseLResponse.getPoint());
	        		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches one house's detail. A body that fails to parse, unlike in HouseList, leaves no log
	 * of the raw text.
	 */
	public void HouseDetail(final Handler mHandler, final HouseDetailRequest hdr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					
					WebResponse<HouseDetailResponse> houseDResponse = gson.fromJson(str, new TypeToken<WebResponse<HouseDetailResponse>>(){}.getType());
	        		boolean isture = IsVsigon(houseDResponse.getPhone(), houseDResponse.getResptime(), houseDResponse.getVsign());
	        		SureVsign(isture, houseDResponse.getCode(), houseDResponse.getErrmsg(), houseDResponse.getRltData(), mHandler,houseDResponse.getPoint());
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
					
					WebResponse<AreatypeResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AreatypeResponse>>(){}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the area list and passes it on with the vsign check result.
	 */
	public void arealist(final Handler mHandler, final ArealistRequest ar) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
					
	        		WebResponse<ArealistResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<ArealistResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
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
	        		// The area view payload is read straight into NewsDateBean rather than its own
	        		// response type.
	        		WebResponse<NewsDateBean> newdResponse = gson.fromJson(str, new TypeToken<WebResponse<NewsDateBean>>(){}.getType());
	        		boolean isture = IsVsigon(newdResponse.getPhone(), newdResponse.getResptime(), newdResponse.getVsign());
	        		SureVsign(isture, newdResponse.getCode(), newdResponse.getErrmsg(), newdResponse.getRltData(), mHandler,newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Fetches how a suggestion was dealt with and passes it on with the vsign check result.
	 */
	public void SuggestionDealDetail(final Handler mHandler, final SuggestionDealRequest hdr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					
					WebResponse<SuggestionDealResponse> sdResponse = gson.fromJson(str, new TypeToken<WebResponse<SuggestionDealResponse>>(){}.getType());
	        		boolean isture = IsVsigon(sdResponse.getPhone(), sdResponse.getResptime(), sdResponse.getVsign());
	        		SureVsign(isture, sdResponse.getCode(), sdResponse.getErrmsg(), sdResponse.getRltData(), mHandler,sdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void shoptype(final Handler mHandler, final ShoptypeRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					
	        		// The shop-type reply is read into AreatypeResponse, so it must carry the same
	        		// fields as the area-type reply.
	        		WebResponse<AreatypeResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AreatypeResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void pointshoptype(final Handler mHandler, final PointShoptypeRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					
	        		// Points-shop types are also read into AreatypeResponse and share that reply
	        		// shape.
	        		WebResponse<AreatypeResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AreatypeResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Despite its name, this method reads the reply into NeigShopResponse, not a type list.
	 */
	public void neishoptype(final Handler mHandler, final NeigShopRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					
	        		WebResponse<NeigShopResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<NeigShopResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the shop list into ShoplistResponse and passes it on with the vsign check result.
	 */
	public void shoplist(final Handler mHandler, final ShoplistRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
					Gson gson = new Gson();
					
					WebResponse<ShoplistResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<ShoplistResponse>>(){}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture, Response.getCode(), Response.getErrmsg(), Response.getRltData(), mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void ppayrcvlist(final Handler mHandler, final PpayrcvRequest pr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					// The raw body goes to standard output before parsing; the label reads as
					// receivable fees.
					System.out.println(" 应收费用== "+str);
					Gson gson = new Gson();
					
	        		WebResponse<PpayrcvResponse> ppayResponse = gson.fromJson(str, new TypeToken<WebResponse<PpayrcvResponse>>(){}.getType());
	        		boolean isture = IsVsigon(ppayResponse.getPhone(), ppayResponse.getResptime(), ppayResponse.getVsign());
	        		SureVsign(isture, ppayResponse.getCode(), ppayResponse.getErrmsg(), ppayResponse.getRltData(), mHandler,ppayResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
