package com.dd.community.web.conn;

import android.content.Context;
import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.BasedeviceRequest;
import com.dd.community.web.request.CirUnReadRequest;
import com.dd.community.web.request.CircleDynamicRequest;
import com.dd.community.web.request.CommodityManagementMainRequest;
import com.dd.community.web.request.DdintegrationrankingRequest;
import com.dd.community.web.request.DuserbyhouseRequest;
import com.dd.community.web.request.GoodsBastRequest;
import com.dd.community.web.request.GoodsClosedMassageRequest;
import com.dd.community.web.request.MyDingDongBRequest;
import com.dd.community.web.request.NeighborMyShopMainRequest;
import com.dd.community.web.request.NeighborShopMsgRequest;
import com.dd.community.web.request.NeighborsBastRequest;
import com.dd.community.web.request.NeighborsClosedMassageRequest;
import com.dd.community.web.request.NeighborsMassageRequest;
import com.dd.community.web.request.NeighborsMyMassageRequest;
import com.dd.community.web.request.NewNeighborShopRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.ProdcommlistRequest;
import com.dd.community.web.request.PropertyPayRequest;
import com.dd.community.web.request.PublishHouseRequest;
import com.dd.community.web.request.SuggestionFSRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.CommodityManagementResponse;
import com.dd.community.web.response.DdintegrationrankingResponse;
import com.dd.community.web.response.DduserbyhouseResponse;
import com.dd.community.web.response.MyDingDongBResponse;
import com.dd.community.web.response.NeighborMyShopMainResponse;
import com.dd.community.web.response.NeighborShopMsgResponse;
import com.dd.community.web.response.NeighborsBastMassageResponse;
import com.dd.community.web.response.NeighborsClosedMassageResponse;
import com.dd.community.web.response.NeighborsMassageResponse;
import com.dd.community.web.response.NewNeighborShopMsgResponse;
import com.dd.community.web.response.ProdcommlistResponse;
import com.dd.community.web.response.PropertyPayResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * <pre>
 * @Description: web请求解析类
 * </pre>
 */
public class HttpConn {

	/**
	 * Every request method shares this one instance, each from its own new thread, so several
	 * requests can use it at the same time.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	/**
	 * 
	  * <pre>
	  * Description:获取业主信息
	  * @param mHandler
	  * @param br
	  * @param context
	  *            </pre>
	 */
	public void dduserbyhouse(final Handler mHandler,final DuserbyhouseRequest br,final Context context){
		// Each call starts a fresh, unpooled thread and returns at once. The result reaches the
		// caller only through mHandler, and replies to two calls may arrive in either order.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str="";
					
					if("0".equals("1")){
						str=hp.getData(br,context);
					}else{
						str=hp.getData(br);
					}
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument past erasure, so
					// rltData is built as DduserbyhouseResponse rather than a plain map. Gson
					// returns null for an empty string; the getPhone call below then throws, the
					// catch takes it, and mHandler gets nothing.
					WebResponse<DduserbyhouseResponse> sendPraiseResponse = gson.fromJson(str,
							new TypeToken<WebResponse<DduserbyhouseResponse>>() {
							}.getType());
					// The reply's phone, response time and vsign go to IsVsigon. Its result is
					// handed on with the code, message, data and point instead of ending the run
					// here, so SureVsign also sees replies that fail the check.
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(),
							sendPraiseResponse.getRltData(), mHandler,
							sendPraiseResponse.getPoint());
				} catch (Exception e) {
					// Any failure in the request, the parsing or a null reply is only printed. No
					// message goes to mHandler, so the caller cannot rely on getting one.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * This has the same flow as dduserbyhouse: a worker thread, a Gson parse, the vsign check,
	 * then a hand-off to SureVsign with mHandler.
	 */
	public void propertyPay(final Handler mHandler,final PropertyPayRequest ppr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ppr);
					Gson gson = new Gson();
					WebResponse<PropertyPayResponse> placeRResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<PropertyPayResponse>>() {
									}.getType());
					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(), placeRResponse.getVsign());
					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler,
							placeRResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	/**
	 * This takes no handler and discards the reply, so neither a result nor a failure ever reaches
	 * the caller.
	 */
	public void basedevice(final BasedeviceRequest ppr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The returned string is not read.
					hp.getData(ppr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 
	 * <pre>
	 * Description:获取积分排行
	 * @param mHandler
	 * @param ppr
	 * </pre>
	 */
	public void ddintegrationranking(final Handler mHandler,final DdintegrationrankingRequest ppr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// rltData is typed as DdintegrationrankingResponse by the token below. A reply
					// whose data has another shape fails in fromJson and ends in the catch.
					String str = hp.getData(ppr);
					Gson gson = new Gson();
					WebResponse<DdintegrationrankingResponse> placeRResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdintegrationrankingResponse>>() {
									}.getType());
					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(), placeRResponse.getVsign());
					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler,
							placeRResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 
	 * <pre>
	 * Description:意见反馈,投诉建议
	 * @param mHandler
	 * @param hdr
	 * </pre>
	 */
	public void suggestionFixAndComplaint(final Handler mHandler,final SuggestionFSRequest hdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The data type is NoDataResponse, the same as in publishHouseInfos.
					WebResponse<NoDataResponse> suggestionFCResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(suggestionFCResponse.getPhone(), suggestionFCResponse.getResptime(), suggestionFCResponse.getVsign());
					SureVsign(isture, suggestionFCResponse.getCode(), suggestionFCResponse.getErrmsg(),
							suggestionFCResponse.getRltData(), mHandler,
							suggestionFCResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	public void publishHouseInfos(final Handler mHandler,final PublishHouseRequest hdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> publishHouseResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(publishHouseResponse.getPhone(), publishHouseResponse.getResptime(), publishHouseResponse.getVsign());
					SureVsign(isture, publishHouseResponse.getCode(), publishHouseResponse.getErrmsg(),
							publishHouseResponse.getRltData(), mHandler,
							publishHouseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void circleDynamic(final Handler mHandler,final CircleDynamicRequest hdr){
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CircleDynamicResponse> circleDResponse= gson.fromJson(str,
									new TypeToken<WebResponse<CircleDynamicResponse>>() {
									}.getType());
					boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign());
					SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(),
							circleDResponse.getRltData(), mHandler,
							circleDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * The request is a MyDingDongBRequest and the reply is read as MyDingDongBResponse.
	 */
	public void MyNeighborsShopMassage(final Handler mHandler,final MyDingDongBRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<MyDingDongBResponse> responseData = gson.fromJson(str,
								new TypeToken<WebResponse<MyDingDongBResponse>>() {
								}.getType());
						boolean isture = IsVsigon(responseData.getPhone(), responseData.getResptime(), responseData.getVsign());
						SureVsign(isture, responseData.getCode(), responseData.getErrmsg(),
								responseData.getRltData(), mHandler,
								responseData.getPoint());
				} catch (Exception e) {
					// As in every method here, an exception stops the run before SureVsign, so the
					// handler is not called.
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void NeighborsMassage(final Handler mHandler,final NeighborsMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<NeighborsMassageResponse> responseData = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborsMassageResponse>>() {
								}.getType());
						boolean isture = IsVsigon(responseData.getPhone(), responseData.getResptime(), responseData.getVsign());
						SureVsign(isture, responseData.getCode(), responseData.getErrmsg(),
								responseData.getRltData(), mHandler,
								responseData.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void NeighborsMyMassage(final Handler mHandler,final NeighborsMyMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						// This parses with the same response type as NeighborsMassage, so the
						// handler gets the same data shape for both calls.
						WebResponse<NeighborsMassageResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborsMassageResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void NeighborsClosedMassage(final Handler mHandler,final NeighborsClosedMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<NeighborsClosedMassageResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborsClosedMassageResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void BastExchangeGoods(final Handler mHandler,final GoodsBastRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The request goes through getDataForImage, not getData. The reply is still
					// parsed and checked like the others.
					String str = hp.getDataForImage(hdr);
					 Gson gson = new Gson();
					      WebResponse<NoDataResponse> lableResponse = gson.fromJson(str,
					        new TypeToken<WebResponse<NoDataResponse>>() {
					        }.getType());
					      boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());
					      SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(),
					        lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void BastExchangeGoodsClosed(final Handler mHandler,final GoodsClosedMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// This uses getDataForImage like BastExchangeGoods, and reads the reply with
					// NoDataResponse as its data type.
					String str = hp.getDataForImage(hdr);
					 Gson gson = new Gson();
					      WebResponse<NoDataResponse> lableResponse = gson.fromJson(str,
					        new TypeToken<WebResponse<NoDataResponse>>() {
					        }.getType());
					      boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());
					      SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(),
					        lableResponse.getRltData(), mHandler,
							lableResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void NeighborsBsatMassage(final Handler mHandler,final NeighborsBastRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<NeighborsBastMassageResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborsBastMassageResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	
	public void circleUnread(final Handler mHandler,final CirUnReadRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						// This reuses CircleDynamicResponse, the type circleDynamic parses, so
						// unread results arrive in that shape.
						WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<CircleDynamicResponse>>() {
								}.getType());
						boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign());
						SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(),
								circleDResponse.getRltData(), mHandler,
								circleDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void NeighborMyShop(final Handler mHandler,final NeighborMyShopMainRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						// From here on, every method repeats the same steps: parse with its own
						// TypeToken, run IsVsigon, then pass everything to SureVsign.
						WebResponse<NeighborMyShopMainResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborMyShopMainResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void prodcommlist(final Handler mHandler,final ProdcommlistRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<ProdcommlistResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<ProdcommlistResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void CommodityManagement(final Handler mHandler,final CommodityManagementMainRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<CommodityManagementResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<CommodityManagementResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void NeighborShopList(final Handler mHandler,final NeighborShopMsgRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
				
						Gson gson = new Gson();
						WebResponse<NeighborShopMsgResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NeighborShopMsgResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}
	public void newNeighborShopList(final Handler mHandler,final NewNeighborShopRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
				
						Gson gson = new Gson();
						WebResponse<NewNeighborShopMsgResponse> neighbiorsMDResponse = gson.fromJson(str,
								new TypeToken<WebResponse<NewNeighborShopMsgResponse>>() {
								}.getType());
						boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
						SureVsign(isture, neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(),
								neighbiorsMDResponse.getRltData(), mHandler,
								neighbiorsMDResponse.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}

}
