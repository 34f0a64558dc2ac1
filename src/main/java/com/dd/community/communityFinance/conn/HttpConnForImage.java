/*
 * Runs the app's backend requests on background threads and reports each outcome to a Handler
 * supplied by the caller. Most public methods pass a request object to the shared HttpPostManager,
 * parse the reply with Gson into a WebResponse of a payload type specific to that call, recheck
 * its signature with IsVsigon, then let SureVsign turn code, errmsg, rltData and point into one
 * Message. The class is a lazily built singleton whose only instance state is that
 * HttpPostManager. Results arrive later on the handler's thread, so callers branch on msg.what
 * values from Constant. getUserInfos_syn blocks and returns its result instead, and basedevice
 * reports nothing.
 */
package com.dd.community.communityFinance.conn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.NewsDateBean;
import com.dd.community.utils.MD5Util;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.CommunityActivityDetailRequest;
import com.dd.community.web.request.CommunityActivityRequest;
import com.dd.community.web.request.ExpressBoxAddBindTelRequest;
import com.dd.community.web.request.ExpressBoxBindTelRequest;
import com.dd.community.web.request.ExpressBoxDeleteBindTelRequest;
import com.dd.community.web.request.ExpressBoxDetailRequest;
import com.dd.community.web.request.ExpressBoxRequest;
import com.dd.community.web.request.ExpressRegsmsRequest;
import com.dd.community.web.request.IfmmoteRequest;
import com.dd.community.web.request.IfmnotelistRequest;
import com.dd.community.web.request.LoginRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PlaceRentDateRequest;
import com.dd.community.web.request.PlaceRentListRequest;
import com.dd.community.web.request.RegSmsvadRequest;
import com.dd.community.web.request.RegfinishReuest;
import com.dd.community.web.request.RegsmsRequest;
import com.dd.community.web.request.SuggestionListRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.CommunityActivityCenterResponse;
import com.dd.community.web.response.ExpressonBoxAddBindTelResponse;
import com.dd.community.web.response.ExpressonBoxBindTelResponse;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.web.response.PlaceRentDateResponse;
import com.dd.community.web.response.PlaceRentResponse;
import com.dd.community.web.response.PropertyResponse;
import com.dd.community.web.response.SuggestionListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.dd.community.communityFinance.request.ShoporderpayproductRequest;
import com.dd.community.db.DBTable;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.ModuleBean;
import com.dd.community.mode.MycwayBean;
import com.dd.community.mode.ToolRentBean;
import com.dd.community.utils.LogUtil;
import com.dd.community.web.request.AddCardRequest;
import com.dd.community.web.request.AddProductRequest;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.web.request.AgreeTkRequset;
import com.dd.community.web.request.ApplyDeleteRequest;
import com.dd.community.web.request.ApplyHistoryDetailRequest;
import com.dd.community.web.request.ApplyHistoryListRequest;
import com.dd.community.web.request.ApplyListRequest;
import com.dd.community.web.request.ApplySubmitRequest;
import com.dd.community.web.request.ArealistRequest;
import com.dd.community.web.request.AreatypeRequest;
import com.dd.community.web.request.AreaviewRequest;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.BasecommchangeRequest;
import com.dd.community.web.request.BasedeviceRequest;
import com.dd.community.web.request.BasemainmesRequest;
import com.dd.community.web.request.BasemoduleRequest;
import com.dd.community.web.request.CirUnReadRequest;
import com.dd.community.web.request.CircleAttentionListRequest;
import com.dd.community.web.request.CircleDynamicRequest;
import com.dd.community.web.request.CirclepriletterdetailRequest;
import com.dd.community.web.request.CirclepriletterlistRequest;
import com.dd.community.web.request.CirclessendpriletterRequest;
import com.dd.community.web.request.CodeByEmailRequest;
import com.dd.community.web.request.CodeByMessageRequest;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.Confirm_receiptRequest;
import com.dd.community.web.request.CustomerMainRequest;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.D_devaluateAddRequest;
import com.dd.community.web.request.D_devaluateRequest;
import com.dd.community.web.request.DdFindFriendRequest;
import com.dd.community.web.request.DdaccountrechargeRequest;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.web.request.DdintegrationexpenseRequest;
import com.dd.community.web.request.DdintegrationrankingRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.request.DdmoneyexpenseRequest;
import com.dd.community.web.request.DdmyorderRequest;
import com.dd.community.web.request.DdmyorderdetailRequest;
import com.dd.community.web.request.DdobligationRequest;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.request.DdpersonmesRequest;
import com.dd.community.web.request.DdreimburseRequest;
import com.dd.community.web.request.DdreimburseexecuteRequest;
import com.dd.community.web.request.DduponreceiptRequest;
import com.dd.community.web.request.DelCardRequest;
import com.dd.community.web.request.DelCollectRequest;
import com.dd.community.web.request.DeleteFriendRequest;
import com.dd.community.web.request.DeleteMybbsRequest;
import com.dd.community.web.request.DeleteOrderRequest;
import com.dd.community.web.request.DeliverGoodsMsgRequest;
import com.dd.community.web.request.DuserbyhouseRequest;
import com.dd.community.web.request.FindFriendDetailRequest;
import com.dd.community.web.request.FindFriendRequest;
import com.dd.community.web.request.FindPasswordByEmailRequest;
import com.dd.community.web.request.FindPasswordByMSMRequest;
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.request.FriendCircleListRequest;
import com.dd.community.web.request.FuturePayListRequest;
import com.dd.community.web.request.HouseDetailRequest;
import com.dd.community.web.request.HouseLisRequest;
import com.dd.community.web.request.IntegraMallGoodPayRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.LotterySearchRequest;
import com.dd.community.web.request.LotteryintegrationRequest;
import com.dd.community.web.request.ModifyGoodsDeleteRequest;
import com.dd.community.web.request.ModifyGoodsGetPhotosRequest;
import com.dd.community.web.request.ModifyGoodsRequest;
import com.dd.community.web.request.ModifyShopRequest;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.MyCartRequest;
import com.dd.community.web.request.MyCommentListRequest;
import com.dd.community.web.request.MyCreditsRequset;
import com.dd.community.web.request.MyCreditsdetailRequset;
import com.dd.community.web.request.MyDingDongBRequest;
import com.dd.community.web.request.MyFlagLableRequest;
import com.dd.community.web.request.MyFriendRequest;
import com.dd.community.web.request.MyGoodsCollectRequest;
import com.dd.community.web.request.MyShopRequset;
import com.dd.community.web.request.MycmaplistReuest;
import com.dd.community.web.request.MycprotlistRequest;
import com.dd.community.web.request.MyctoollistRequest;
import com.dd.community.web.request.MycwaylistRequest;
import com.dd.community.web.request.NeigShopRequest;
import com.dd.community.web.request.NeighborShopDatilMsgRequest;
import com.dd.community.web.request.NeighborShopMsgRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.request.NeighborsBastRequest;
import com.dd.community.web.request.NeighborsClosedMassageRequest;
import com.dd.community.web.request.NeighborsMassageRequest;
import com.dd.community.web.request.NeighborsMyMassageRequest;
import com.dd.community.web.request.NewFriendRequest;
import com.dd.community.web.request.OpenShopRequest;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.PlaceHistoryDetailRequest;
import com.dd.community.web.request.PlaceHistoryListRequest;
import com.dd.community.web.request.PlaceOrderDetailRequest;
import com.dd.community.web.request.PlaceRentPayRequest;
import com.dd.community.web.request.PointShoptypeRequest;
import com.dd.community.web.request.PpayhstdetailRequest;
import com.dd.community.web.request.PpayhstlistRequest;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.request.PpayrsrtypeRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.PropertyPayHistoryDetailRequest;
import com.dd.community.web.request.PropertyPayHistoryListRequest;
import com.dd.community.web.request.PropertyPayRequest;
import com.dd.community.web.request.PublishHouseRequest;
import com.dd.community.web.request.QRRequest;
import com.dd.community.web.request.SayHiRequest;
import com.dd.community.web.request.SelectLableRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.SetUpdateRequest;
import com.dd.community.web.request.SetmodifypwdRequest;
import com.dd.community.web.request.SetquestionRequest;
import com.dd.community.web.request.ShopCommentRequest;
import com.dd.community.web.request.ShopHistoryDetailRequest;
import com.dd.community.web.request.ShopHistoryListRequest;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.request.ShoptypeRequest;
import com.dd.community.web.request.SuggestionDealRequest;
import com.dd.community.web.request.SuggestionFSRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.request.UpdatePasswordRequest;
import com.dd.community.web.request.UploadImagesRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.request.VistorHistoryListRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.request.sendHelpMassageRequest;
import com.dd.community.web.request.sendPostMessageRequest;
import com.dd.community.web.response.AddCardResponse;
import com.dd.community.web.response.AddProductResponse;
import com.dd.community.web.response.ApplyHistoryDetailResponse;
import com.dd.community.web.response.ApplyHistoryListResponse;
import com.dd.community.web.response.ApplyListResponse;
import com.dd.community.web.response.ApplySubmitResponse;
import com.dd.community.web.response.ArealistResponse;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.web.response.BasecommResponse;
import com.dd.community.web.response.BasemainmesResponse;
import com.dd.community.web.response.BasemoduleResponse;
import com.dd.community.web.response.CircleAttentionListResponse;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.CirclepriletterdetailResponse;
import com.dd.community.web.response.CirclepriletterlistReponse;
import com.dd.community.web.response.CustomerMainResponse;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdinfoResponse;
import com.dd.community.web.response.DdintegrationexpenseResponse;
import com.dd.community.web.response.DdintegrationrankingResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.web.response.DdmyorderResponse;
import com.dd.community.web.response.DdmyorderdetailResponse;
import com.dd.community.web.response.DdobligationResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.DdreimburseexecuteResponse;
import com.dd.community.web.response.DduserbyhouseResponse;
import com.dd.community.web.response.DelCollectResponse;
import com.dd.community.web.response.DeleteOrderResponse;
import com.dd.community.web.response.DeliverGoodsMsgResponse;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.web.response.HouseDetailResponse;
import com.dd.community.web.response.HouseListResponse;
import com.dd.community.web.response.IntegraMallGoodPayResponse;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.LotteryResponse;
import com.dd.community.web.response.LotteryintegrationResponse;
import com.dd.community.web.response.ModifyGoodsDeleteResponse;
import com.dd.community.web.response.ModifyGoodsGetPhotosResponse;
import com.dd.community.web.response.ModifyShopResponse;
import com.dd.community.web.response.MyCartResponse;
import com.dd.community.web.response.MyCmapResponse;
import com.dd.community.web.response.MyCommentResponse;
import com.dd.community.web.response.MyCreditsResponse;
import com.dd.community.web.response.MyCreditsdetailResponse;
import com.dd.community.web.response.MyCwayResponse;
import com.dd.community.web.response.MyDingDongBResponse;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.web.response.MyGoodsCollectResponse;
import com.dd.community.web.response.MyShopResponse;
import com.dd.community.web.response.MycprotlistResponse;
import com.dd.community.web.response.MyctoollistResponse;
import com.dd.community.web.response.NeigShopResponse;
import com.dd.community.web.response.NeighborShopDatilMsgResponse;
import com.dd.community.web.response.NeighborShopMsgResponse;
import com.dd.community.web.response.NeighborsBastMassageResponse;
import com.dd.community.web.response.NeighborsClosedMassageResponse;
import com.dd.community.web.response.NeighborsMassageResponse;
import com.dd.community.web.response.OpenShopResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.PlaceHistoryDetailResponse;
import com.dd.community.web.response.PlaceHistoryListResponse;
import com.dd.community.web.response.PlaceOrderDetailResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.dd.community.web.response.PpayhstlistReponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.PpayrsrtypeResponse;
import com.dd.community.web.response.PropertyPayHistoryDetailResponse;
import com.dd.community.web.response.PropertyPayHistoryListResponse;
import com.dd.community.web.response.PropertyPayResponse;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.dd.community.web.response.SetUpdateResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.web.response.ShopHistoryListResponse;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.SuggestionDealResponse;
import com.dd.community.web.response.UploadImagesResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.dd.community.web.response.VistorHistoryListResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.communityFinance.util.Constant;
import java.util.ArrayList;

/**
 * 后台访问
 */
public class HttpConnForImage {
	/**
	 * Holds the instance handed out by getIntance. It stays null until the first call and no code
	 * here sets it back, so every later call shares the same object and the same hp.
	 */
	static HttpConnForImage hc;
	/**
	 * Set once by the private constructor from HttpPostManager.getIntance(). Each request method
	 * sends its request object through it and, except basedevice, parses the string it returns. No
	 * method here reassigns it.
	 */
	HttpPostManager hp;
	/**
	 * Builds the instance on the first call and returns that same object on later calls. Callers
	 * therefore reach all request methods through one shared HttpPostManager reference.
	 */
	public static HttpConnForImage getIntance(){
		if(hc==null)hc=new HttpConnForImage();
		
		return hc;
	}
	
	/**
	 * Private, so instances come only from getIntance. hp is fetched here, before any request
	 * method can run, which means request methods can use it without a null check.
	 */
	private HttpConnForImage(){
		hp=HttpPostManager.getIntance();
	}
	
	
	/**
	 * Turns an already parsed and signature-checked reply into one Handler message and sends it.
	 * Most request methods here finish by calling it. The signature flag picks the outer branch,
	 * and the reply code picks the inner one. Only a true flag together with code "0000" produces
	 * a success message carrying the payload. Every other combination yields an error or time-out
	 * message whose obj is a string, so handlers must cast obj according to msg.what.
	 */
	public void SureVsign(boolean istrue,String code,String errmsg,Object obj,Handler handler,String point){
		// A new Message starts with what, arg1 and obj at their defaults (0, 0 and null). Only the
		// fields set below change, so a success without a point leaves arg1 at 0.
		Message msg=new Message();
		
		if(istrue){//签名验证成功
			// A null code throws NullPointerException here, before anything is sent. The caller's
			// catch block then decides whether the handler hears anything, and most of them only
			// print the stack trace.
			if(code.equals("0000")){//获取数据成功
				msg.what=Constant.MSG_OK_1;
				msg.obj=obj;
				// point is optional. Null or empty leaves arg1 at 0, and "5" gives arg1 5. A value
				// such as "5a" makes parseInt throw NumberFormatException, which leaves this
				// method before sendMessage, so the success result is lost and only the caller's
				// catch can react.
				if(point!=null&&point.length()>0){
					msg.arg1=Integer.parseInt(point);
				}
				
			}else{
				msg.what=Constant.MSG_OTHER_ERROR;
				// Length decides what the user sees. A code of up to four characters, such as
				// "1002", passes the server's errmsg through as obj. A longer code, such as
				// "10002", replaces it with the fixed text also used by the network-failure catch
				// blocks.
				if(code.length()>4){
					msg.obj="网络开小差,请稍后再试！";
				}else{
					msg.obj=errmsg;
				}
				
			}
		}else{//签名验证失败
			// The time-out result is reachable only when the signature check failed. A correctly
			// signed reply with code "outtime" goes down the branch for codes other than "0000"
			// above and becomes MSG_OTHER_ERROR.
			if(code.equals("outtime")){
				msg.what=Constant.MSG_OUT_TIME;
				msg.obj=errmsg;
			}else{
				// Any other failed signature hides the server's errmsg and reports a fixed
				// signature-failure text, whatever the code was.
				msg.what=Constant.MSG_OTHER_ERROR;
				msg.obj="签名验证失败！";
			}
			
		}
		// Handler.sendMessage queues the message on the handler's own looper, so the caller's
		// handleMessage runs on that thread and not on the worker thread that called this method.
		handler.sendMessage(msg);
		
	}
	
	/**
	 * 对服务器返回来的数据 对其签名验证
	 */
	public boolean IsVsigon(String phone,String time,String vsign){
		// Recomputes the expected signature from the reply's phone and resptime and compares it
		// with vsign by exact string equality. For example, phone "100" and resptime "20" are
		// joined to "10020" before MD5Util.MD5Times is applied with count 1. String concatenation
		// turns a null phone or time into the text "null". A null vsign makes equals return false
		// rather than throw.
		boolean istrue=false;
		String sign=MD5Util.MD5Times(phone+time, 1);
		if(sign.equals(vsign)){
			istrue=true;
		}
		return istrue;
	}
	
	/**
	 * 登录
	 */
	public void login(final Handler mHandler,final LoginRequest lr, final Context context){
		// Each call starts its own thread, so two logins in flight share nothing but hp. The
		// outcome reaches the caller only through mHandler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					String is = "0";
					String str="";
					if(is.equals("1")){
						 str=hp.getData(lr,context);
					}else{
						str=hp.getData(lr);
					}

					
					//解析返回数据
					Gson gson=new Gson();
					
					// The anonymous TypeToken subclass keeps the generic argument at runtime, so
					// Gson builds rltData as LoginReponseEntity rather than a generic map. If the
					// reply is null or empty, fromJson yields null and the first getter below
					// throws into the catch.
					WebResponse<LoginReponseEntity> lResponse=gson.fromJson(str, new TypeToken<WebResponse<LoginReponseEntity>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(lResponse.getPhone(), lResponse.getResptime(), lResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,lResponse.getCode(),lResponse.getErrmsg(),lResponse.getRltData(),mHandler,lResponse.getPoint());
				
			
				}catch (Exception e) {
					// Unlike most methods here, login also reports failures from transport,
					// parsing or SureVsign to the handler, as MSG_OTHER_ERROR with the fixed retry
					// text. The login screen therefore gets an answer instead of waiting.
					e.printStackTrace();
					Message msg=new Message();
					msg.what=Constant.MSG_OTHER_ERROR;
					msg.obj="网络开小差,请稍后再试！";
					mHandler.sendMessage(msg);
				}

				
			}
		}).start();
	}
	
	
	/**
	 * 获取验证码
	 */
	public void regsms(final Handler mHandler,final RegsmsRequest rr){
			// The reply is parsed as NoDataResponse, so success shows only as what MSG_OK_1, with
			// obj holding whatever rltData Gson built, possibly null. An exception is printed and
			// no message is sent, so a caller waiting on the handler hears nothing.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						
						
						String str=hp.getData(rr);

						//解析返回数据
						Gson gson=new Gson();
						
						WebResponse<NoDataResponse> regsmsvadResponse=gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>(){}.getType());
						
						//校验签名
						boolean isture=IsVsigon(regsmsvadResponse.getPhone(), regsmsvadResponse.getResptime(), regsmsvadResponse.getVsign());
						
						//获取数据放入message.obj中
						SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}).start();
	}
	
	/**
	 * 获取验证码（速递）
	 */
	public void expressrSms(final Handler mHandler,final ExpressRegsmsRequest rr){
			// Same flow as regsms, with an ExpressRegsmsRequest. Both calls return NoDataResponse,
			// so a handler shared by them cannot tell the two apart by the type of msg.obj.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						
						
						String str=hp.getData(rr);

						//解析返回数据
						Gson gson=new Gson();
						
						WebResponse<NoDataResponse> regsmsvadResponse=gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>(){}.getType());
						
						//校验签名
						boolean isture=IsVsigon(regsmsvadResponse.getPhone(), regsmsvadResponse.getResptime(), regsmsvadResponse.getVsign());
						
						//获取数据放入message.obj中
						SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}).start();
	}
	
	
	/**
	 * 验证验证码
	 */
	public void regsmsvad(final Handler mHandler,final RegSmsvadRequest rs){
		
		// The verification result is NoDataResponse as well. The server's errmsg reaches the
		// handler only when the code is four characters or shorter; longer codes show the fixed
		// text.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(rs);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<NoDataResponse> regsmsvadResponse=gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(regsmsvadResponse.getPhone(), regsmsvadResponse.getResptime(), regsmsvadResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
			
	}
	
	/**
	 * 完成注册
	 */
	public void regfinish(final Handler mHandler,final RegfinishReuest rr){
		
		// Sent through hp.getDataForImage rather than getData, and parsed as LoginReponseEntity
		// like login, so a successful finish hands the handler the same payload class login does.
		// Exceptions are only printed here, whereas login posts an error message.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					
					//获取数据
					String str=hp.getDataForImage(rr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<LoginReponseEntity> finishRegistResponse=gson.fromJson(str, new TypeToken<WebResponse<LoginReponseEntity>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(finishRegistResponse.getPhone(), finishRegistResponse.getResptime(), finishRegistResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,finishRegistResponse.getCode(),finishRegistResponse.getErrmsg(),finishRegistResponse.getRltData(),mHandler,finishRegistResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
		
		
		
	
	}
	
	/**
	 * 获取小区物业通知列表
	 */
	public void ifmnotelist(final Handler mHandler,final IfmnotelistRequest ir){
		// The payload is PropertyResponse. On MSG_OK_1 the handler finds it in msg.obj, with arg1
		// taken from the reply's point when one is present. Failures before SureVsign are printed
		// and nothing is sent.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<PropertyResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<PropertyResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * 获取速递柜列表
	 */
	public void expressBoxlist(final Handler mHandler,final ExpressBoxRequest ir){
		// Parses ExpressonBoxResponse. expressBoxlistDetail below reuses the same class, so
		// handlers for the list and the detail cast msg.obj to one type.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<ExpressonBoxResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<ExpressonBoxResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * 获取速递柜列表详情
	 */
	public void expressBoxlistDetail(final Handler mHandler,final ExpressBoxDetailRequest ir){
		// Uses the list class ExpressonBoxResponse rather than a separate detail type. Any detail
		// fields must exist in that class for Gson to fill them, and Gson drops JSON fields that
		// the class lacks.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<ExpressonBoxResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<ExpressonBoxResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * 获取速递柜已绑定手机
	 */
	public void expressBoxBindTellist(final Handler mHandler,final ExpressBoxBindTelRequest ir){
		// Returns ExpressonBoxBindTelResponse on success. The delete call below parses the same
		// class, so the handler receives the same payload type from both calls.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<ExpressonBoxBindTelResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<ExpressonBoxBindTelResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * 删除速递柜已绑定手机
	 */
	public void expressBoxDeleteBindTellist(final Handler mHandler,final ExpressBoxDeleteBindTelRequest ir){
		// Parsed as ExpressonBoxBindTelResponse, matching the query above. Transport or parse
		// failures end the thread after printing, without a message to the handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<ExpressonBoxBindTelResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<ExpressonBoxBindTelResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * 添加与绑定手机号
	 */
	public void expressBoxAddBindTellist(final Handler mHandler,final ExpressBoxAddBindTelRequest ir){
		// Has its own ExpressonBoxAddBindTelResponse payload. Apart from that and the request
		// class, the flow matches the other express-box calls, including the silent catch.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<ExpressonBoxAddBindTelResponse> pResponse=gson.fromJson(str, new TypeToken<WebResponse<ExpressonBoxAddBindTelResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pResponse.getPhone(), pResponse.getResptime(), pResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	
	/**
	 *社区活动中心
	 */
	public void communityActivity(final Handler mHandler,final CommunityActivityRequest lr){
		// The payload is CommunityActivityCenterResponse. lr is handed to hp.getData unchanged,
		// and the reply travels the usual parse, IsVsigon, SureVsign path.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					//获取数据
					String str=hp.getData(lr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<CommunityActivityCenterResponse> communityCResponse=gson.fromJson(str, new TypeToken<WebResponse<CommunityActivityCenterResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(communityCResponse.getPhone(), communityCResponse.getResptime(), communityCResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,communityCResponse.getCode(),communityCResponse.getErrmsg(),communityCResponse.getRltData(),mHandler,communityCResponse.getPoint());
				
			
				}catch (Exception e) {
					e.printStackTrace();
				}

				
			}
		}).start();
	
	}
	
	/**
	 * 获取小区通告
	 */
	public void ifmnoteview(final Handler mHandler,final IfmmoteRequest ir){
		// Parsed as NewsDateBean, the same payload class areaview uses, so handlers for both calls
		// receive one type in msg.obj.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(ir);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<NewsDateBean> newdResponse=gson.fromJson(str, new TypeToken<WebResponse<NewsDateBean>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(newdResponse.getPhone(), newdResponse.getResptime(), newdResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	

	
	/**
	 * 社区活动详情
	 */
	public void communityActivityDetail(final Handler mHandler,final CommunityActivityDetailRequest cadr){
		// The payload is CommunityDetailEntity. As with the other detail calls here, a reply whose
		// code is not "0000" yields MSG_OTHER_ERROR with a string obj instead of the entity.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(cadr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<CommunityDetailEntity> communityCDResponse=gson.fromJson(str, new TypeToken<WebResponse<CommunityDetailEntity>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(communityCDResponse.getPhone(), communityCDResponse.getResptime(), communityCDResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,communityCDResponse.getCode(),communityCDResponse.getErrmsg(),communityCDResponse.getRltData(),mHandler,communityCDResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
		
	}
	
	
	
	
	/**
	 * 留言评论列表
	 */
	public void cmmtlist(final Handler mHandler,final CommtRequest cr){

			
			// Prints the raw reply to standard output before parsing, so each comment-list
			// response appears in the process output even when parsing later fails. The payload
			// class CommReponse is shared with getProductComment.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						//获取数据
						String str=hp.getData(cr);
						System.out.println(" 评论的列表str == "+str);
						//解析返回数据
						Gson gson=new Gson();
						
						WebResponse<CommReponse> newdResponse=gson.fromJson(str, new TypeToken<WebResponse<CommReponse>>(){}.getType());
						
						//校验签名
						boolean isture=IsVsigon(newdResponse.getPhone(), newdResponse.getResptime(), newdResponse.getVsign());
						
						//获取数据放入message.obj中
						SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}).start();
	}
	
	
	/**
	 * 意见回复列表
	 */
	public void SuggestionLists(final Handler mHandler,final SuggestionListRequest shr){
		// The payload is SuggestionListResponse. The request object shr goes to hp.getData
		// unchanged, and exceptions are printed without notifying the handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(shr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<SuggestionListResponse> suggestionHResponse=gson.fromJson(str, new TypeToken<WebResponse<SuggestionListResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(suggestionHResponse.getPhone(), suggestionHResponse.getResptime(), suggestionHResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,suggestionHResponse.getCode(),suggestionHResponse.getErrmsg(),suggestionHResponse.getRltData(),mHandler,suggestionHResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	
	
	/**
	 *场地租赁
	 */
	public void placeRentList(final Handler mHandler,final PlaceRentListRequest prr){
		// Parses PlaceRentResponse. The date check and the order detail below each use their own
		// payload class, so handlers must not assume one type across the rental calls.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(prr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<PlaceRentResponse> pRRResponse=gson.fromJson(str, new TypeToken<WebResponse<PlaceRentResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pRRResponse.getPhone(), pRRResponse.getResptime(), pRRResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pRRResponse.getCode(),pRRResponse.getErrmsg(),pRRResponse.getRltData(),mHandler,pRRResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 *场地租赁日期检查
	 */
	public void placeRentDateList(final Handler mHandler,final PlaceRentDateRequest prdr){
		// Parses PlaceRentDateResponse. As elsewhere, arg1 carries the parsed point only on
		// success; error messages leave it at 0.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					//获取数据
					String str=hp.getData(prdr);
					
					//解析返回数据
					Gson gson=new Gson();
					
					WebResponse<PlaceRentDateResponse> pRDResponse=gson.fromJson(str, new TypeToken<WebResponse<PlaceRentDateResponse>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(pRDResponse.getPhone(), pRDResponse.getResptime(), pRDResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,pRDResponse.getCode(),pRDResponse.getErrmsg(),pRDResponse.getRltData(),mHandler,pRDResponse.getPoint());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}

	/**
	 * Fetches a rental order detail as PlaceOrderDetailResponse through the same
	 * background-thread, parse, IsVsigon and SureVsign path as the other requests. Failures are
	 * printed and the handler receives nothing.
	 */
	public void placeDateDetailList(final Handler mHandler,
			final PlaceOrderDetailRequest prdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					Gson gson = new Gson();
					WebResponse<PlaceOrderDetailResponse> poDResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PlaceOrderDetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(poDResponse.getPhone(),
							poDResponse.getResptime(), poDResponse.getVsign());
					SureVsign(isture, poDResponse.getCode(),
							poDResponse.getErrmsg(), poDResponse.getRltData(),
							mHandler, poDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sends a QRRequest and parses the reply as QRPlantsResponse. QRgetEquipmentsData takes the
	 * same request class but a different payload type, so the caller chooses the payload by
	 * choosing the method.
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
		// Same QRRequest as QRgetPlantData, parsed as QREquipmentsResponse instead. If the server
		// returns a shape that does not fit that class, Gson fails or leaves fields null, and a
		// thrown exception is only printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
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

	
	/**
	 * Retrieves a list parsed as MycprotlistResponse. It shares the standard flow, so the
	 * handler's MSG_OK_1 case receives that class in msg.obj.
	 */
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

	
	/**
	 * Parses the reply as MyCmapResponse (the request class is MycmaplistReuest). The flow is
	 * standard: on success obj holds the payload and arg1 the optional point.
	 */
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


	/**
	 * Skips IsVsigon and SureVsign. The reply is parsed, its list extracted and sent with what 1,
	 * whatever the code or signature says. A reply without rltData throws NullPointerException at
	 * getList and nothing is sent, while a payload without a list sends obj null.
	 */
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
					MyctoollistResponse ndb = Response.getRltData();
					ArrayList<ToolRentBean> trbs = ndb.getList();
					Message msg = new Message();
					msg.obj = trbs;
					// The literal 1 is used here rather than a Constant value, so the handler must
					// match on 1 for this call.
					msg.what = 1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Follows the same unsigned shortcut as myctoollist, but extracts an ArrayList of MycwayBean
	 * from MyCwayResponse and sends it with what 1. A missing rltData ends the thread silently
	 * after printing.
	 */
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


	/**
	 * Parses HouseListResponse through the standard flow. It also logs the raw reply first, which
	 * is the only trace of what the server sent when the parse fails.
	 */
	public void HouseList(final Handler mHandler, final HouseLisRequest prdr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					// Logged through LogUtil.e before parsing, so the reply appears in the log
					// even when Gson or the signature check later fails.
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


	/**
	 * Parses HouseDetailResponse. On a failed signature the handler receives MSG_OTHER_ERROR, or
	 * MSG_OUT_TIME when the code is "outtime", never the detail object.
	 */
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


	/**
	 * Parses AreatypeResponse. shoptype and pointshoptype parse the same class, so one handler
	 * path can display any of these type lists.
	 */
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


	/**
	 * Parses ArealistResponse through the standard path. Exceptions in transport or parsing are
	 * printed and the handler receives nothing.
	 */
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


	/**
	 * Parses the reply as NewsDateBean, the payload class also used by ifmnoteview, so both calls
	 * hand the handler the same type.
	 */
	public void areaview(final Handler mHandler, final AreaviewRequest ar) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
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


	/**
	 * Parses SuggestionDealResponse. hdr goes to hp.getData unchanged, and success delivers the
	 * parsed object as msg.obj with what MSG_OK_1.
	 */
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
		// Reuses AreatypeResponse as its payload, the same class as areatype and pointshoptype, so
		// the handler casts obj the same way for all three.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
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


	/**
	 * Also parsed as AreatypeResponse, with a PointShoptypeRequest as input. Only the request
	 * class distinguishes it from shoptype.
	 */
	public void pointshoptype(final Handler mHandler,
			final PointShoptypeRequest sr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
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


	/**
	 * Parses NeigShopResponse (method name neishoptype, request NeigShopRequest). The flow is
	 * standard, and failures are printed without a message.
	 */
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
	 * Parses ShoplistResponse. A reply with code "0000" and a valid signature gives MSG_OK_1, and
	 * anything else an error message with a string obj.
	 */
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
		// Parses PpayrcvResponse. ppayrsrform and ppayhstdetail below parse the same class, so all
		// three deliver the same payload type to their handlers.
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


	/**
	 * Sends a FuturePayListRequest but parses the reply as PpayrcvResponse, the class used by
	 * ppayrcvlist, so the handler receives that type.
	 */
	public void ppayrsrform(final Handler mHandler, final FuturePayListRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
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


	/**
	 * Parses PpayrsrtypeResponse via the standard flow. A thrown exception is printed and the
	 * handler gets no message.
	 */
	public void ppayrsrtype(final Handler mHandler, final PpayrsrtypeRequest pr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();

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


	/**
	 * Parses PpayhstlistReponse. Detail requests go through ppayhstdetail, which returns
	 * PpayrcvResponse instead.
	 */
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

	/**
	 * Parses the reply as PpayrcvResponse rather than a detail-specific class, so the handler's
	 * cast must match ppayrcvlist's payload.
	 */
	public void ppayhstdetail(final Handler mHandler,final PpayhstdetailRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<PpayrcvResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<PpayrcvResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Parses ShopViewResponse. The standard path applies: signature first, then the "0000" check,
	 * then the message.
	 */
	public void shopview(final Handler mHandler,final ShopRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<ShopViewResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<ShopViewResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Sends an AddCardRequest and parses AddCardResponse. delshop below reuses that response class
	 * for removal.
	 */
	public void addshop(final Handler mHandler,final AddCardRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<AddCardResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AddCardResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Sends a DelCardRequest and parses the reply as AddCardResponse, the same class addshop uses,
	 * so both deliver one payload type.
	 */
	public void delshop(final Handler mHandler,final DelCardRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<AddCardResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AddCardResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Parses MyCartResponse. As in most methods here, a failure before SureVsign leaves the
	 * handler without any message.
	 */
	public void mycart(final Handler mHandler,final MyCartRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<MyCartResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyCartResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Parses MyGoodsCollectResponse through the standard flow. On success, arg1 carries the
	 * reply's point when it is numeric.
	 */
	public void myGoodsCollect(final Handler mHandler,final MyGoodsCollectRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<MyGoodsCollectResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyGoodsCollectResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Parses DelCollectResponse. The handler distinguishes success from failure only by msg.what,
	 * since error messages carry a string obj.
	 */
	public void delcollect(final Handler mHandler,final DelCollectRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					WebResponse<DelCollectResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<DelCollectResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 上传图片
	 */
	public void UploadImages(final Handler mHandler, final UploadImagesRequest hdr) {
		// Uses hp.getData rather than getDataForImage, despite the upload purpose in the doc
		// comment. The reply is parsed as UploadImagesResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<UploadImagesResponse> uploadImageResponse = gson.fromJson(str, new TypeToken<WebResponse<UploadImagesResponse>>() {}.getType());
					boolean isture = IsVsigon(uploadImageResponse.getPhone(), uploadImageResponse.getResptime(), uploadImageResponse.getVsign());
					SureVsign(isture, uploadImageResponse.getCode(), uploadImageResponse.getErrmsg(), uploadImageResponse.getRltData(), mHandler, uploadImageResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取基础数据小区
	 */
	public void basecomm(final Handler mHandler,final BasecommRequest br,final SQLiteDatabase db) {
		// Besides reporting, caches communities. When the signature matches and the list is
		// non-empty, DBTable.getIntance().insertComm writes it into the given database before the
		// handler is told. The reply code is not consulted before the insert.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasecommResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<BasecommResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					// The cache step requires only a valid signature. A null rltData or an empty
					// or null list skips the insert without error.
					if (isture) {
						BasecommResponse ndb=Response.getRltData();
						if (ndb!=null) {
							ArrayList<CommBean> cbs=ndb.getList();
							if (cbs!=null&&cbs.size()>0) {
								// db is passed through from the caller. This thread calls
								// insertComm on it, and the call returns before the message is
								// sent.
								DBTable.getIntance().insertComm(db, cbs);
							}
						}
					}
					// Called whether or not the insert ran, so the handler sees the same message
					// it would see without caching.
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取用户模块
	 */
	public void basemodule(final Handler mHandler,final BasemoduleRequest br,final SQLiteDatabase db) {
		// Mirrors basecomm for modules. A validly signed reply with a non-empty ModuleBean list
		// goes to DBTable.getIntance().insertMod(db, ...) before SureVsign notifies the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasemoduleResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<BasemoduleResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					// As in basecomm, only the signature gates the write. A signed reply with an
					// error code but a list present would still reach insertMod.
					if (isture) {
						BasemoduleResponse ndb=Response.getRltData();
						if (ndb!=null) {
							ArrayList<ModuleBean> mbs=ndb.getList();
							if (mbs!=null&&mbs.size()>0) {
								DBTable.getIntance().insertMod(db, mbs);
							}
						}
					}
					// Runs after the optional insert, so a handler reacting to MSG_OK_1 runs after
					// insertMod has returned.
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取短信验证码
	 */
	public void getCodeByMessage(final Handler mHandler,final CodeByMessageRequest lr) {
		// Parses NoDataResponse. Success is signalled only through what, and a server error with a
		// code of up to four characters shows the server's errmsg.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> CodeByMessageResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(CodeByMessageResponse.getPhone(), CodeByMessageResponse.getResptime(), CodeByMessageResponse.getVsign());
					SureVsign(isture, CodeByMessageResponse.getCode(), CodeByMessageResponse.getErrmsg(), CodeByMessageResponse.getRltData(), mHandler, CodeByMessageResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 通过短信重置密码
	 */
	public void findPasswordByMessage(final Handler mHandler,final FindPasswordByMSMRequest lr) {
		// Result type NoDataResponse. Network or parse errors are printed only, so a caller
		// waiting for the reset outcome gets no message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> findPasswordByMessageResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(findPasswordByMessageResponse.getPhone(), findPasswordByMessageResponse.getResptime(), findPasswordByMessageResponse.getVsign());
					SureVsign(isture, findPasswordByMessageResponse.getCode(), findPasswordByMessageResponse.getErrmsg(), findPasswordByMessageResponse.getRltData(), mHandler, findPasswordByMessageResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取邮箱验证码
	 */
	public void getCodeByEmail(final Handler mHandler,final CodeByEmailRequest lr) {
		// Same shape as getCodeByMessage, with a CodeByEmailRequest. The NoDataResponse result
		// means the handler receives no meaningful obj on success beyond what Gson built.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> getCodeByEmailResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(getCodeByEmailResponse.getPhone(), getCodeByEmailResponse.getResptime(), getCodeByEmailResponse.getVsign());
					SureVsign(isture, getCodeByEmailResponse.getCode(), getCodeByEmailResponse.getErrmsg(), getCodeByEmailResponse.getRltData(), mHandler, getCodeByEmailResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 通过邮箱重置密码
	 */
	public void findPasswordByEmail(final Handler mHandler,final FindPasswordByEmailRequest lr) {
		// Parses NoDataResponse. The email and message reset flows share the result type and
		// differ only in request class.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> findPasswordByEmailResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(findPasswordByEmailResponse.getPhone(), findPasswordByEmailResponse.getResptime(), findPasswordByEmailResponse.getVsign());
					SureVsign(isture, findPasswordByEmailResponse.getCode(), findPasswordByEmailResponse.getErrmsg(), findPasswordByEmailResponse.getRltData(), mHandler, findPasswordByEmailResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 重置密码
	 */
	public void findUpdatePassword(final Handler mHandler,final UpdatePasswordRequest lr) {
		// Uses an UpdatePasswordRequest and a NoDataResponse result. The standard signature and
		// code checks decide between MSG_OK_1 and the error messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> updatePasswordResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(updatePasswordResponse.getPhone(), updatePasswordResponse.getResptime(), updatePasswordResponse.getVsign());
					SureVsign(isture, updatePasswordResponse.getCode(), updatePasswordResponse.getErrmsg(), updatePasswordResponse.getRltData(), mHandler, updatePasswordResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 发表评论
	 */
	public void sendComment(final Handler mHandler,final SendCommentsRequest lr) {
		// Parses the reply as NoDataResponse. sendCommentForCir takes the same request class but
		// parses SendCommentResponse, so the caller chooses the payload by choosing the method.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> sendCommentResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(sendCommentResponse.getPhone(), sendCommentResponse.getResptime(), sendCommentResponse.getVsign());
					SureVsign(isture, sendCommentResponse.getCode(), sendCommentResponse.getErrmsg(), sendCommentResponse.getRltData(), mHandler, sendCommentResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 发表评论 圈子
	 */
	public void sendCommentForCir(final Handler mHandler,final SendCommentsRequest lr) {
		// Same SendCommentsRequest as sendComment, parsed as SendCommentResponse so the handler
		// receives the server's comment data on success.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<SendCommentResponse> sendCommentResponse = gson.fromJson(str, new TypeToken<WebResponse<SendCommentResponse>>() {}.getType());
					boolean isture = IsVsigon(sendCommentResponse.getPhone(), sendCommentResponse.getResptime(), sendCommentResponse.getVsign());
					SureVsign(isture, sendCommentResponse.getCode(), sendCommentResponse.getErrmsg(), sendCommentResponse.getRltData(), mHandler, sendCommentResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 点赞
	 */
	public void sendPraise(final Handler mHandler,final PraiseSendRequest lr) {
		// Parses SupportResponse. The raw reply is printed first, so each praise response appears
		// in standard output.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					// Printed before parsing, so the reply is visible even when Gson or the
					// signature check fails afterwards.
					System.out.println(" 点赞== "+str);
					Gson gson = new Gson();
					WebResponse<SupportResponse> sendPraiseResponse = gson.fromJson(str, new TypeToken<WebResponse<SupportResponse>>() {}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 是否有版更新
	 */
	public void updateVersion(final Handler mHandler,final SetUpdateRequest lr) {
		// Parses SetUpdateResponse. The handler reads whatever the server put in rltData from
		// msg.obj, which is only present on MSG_OK_1.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<SetUpdateResponse> response = gson.fromJson(str, new TypeToken<WebResponse<SetUpdateResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 设置问题
	 */
	public void setquestion(final Handler mHandler,final SetquestionRequest lr) {
		// Parses NoDataResponse. Failures before SureVsign are printed only.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 修改密码
	 *
	 * @param mHandler
	 * @param lr
	 * @param context
	 */
	public void setmodifypwd(final Handler mHandler,
							 final SetmodifypwdRequest lr, final Context context) {
		// Parses NoDataResponse. context is captured for the two-argument getData overload, and
		// the one-argument call sends lr.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = null;
					if ("0".equals("1")) {

						result = hp.getData(lr, context);
					} else {
						result = hp.getData(lr);
					}
					// result is the raw reply string. If it is null, fromJson returns null and the
					// first getter throws into the catch below.
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 集分宝首页
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void basemainmes(final Handler mHandler,
			final BasemainmesRequest br) {
		// Parses BasemainmesResponse through the standard flow. Exceptions are printed without
		// notifying the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasemainmesResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<BasemainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Parses the reply as LoginReponseEntity, the payload class of login and regfinish, so the
	 * handler receives a login-shaped object on success.
	 */
	public void basecommchange(final Handler mHandler,
			final BasecommchangeRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<LoginReponseEntity> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<LoginReponseEntity>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 集分宝兑换规则
	 * 
	 * @param mHandler
	 * @param lr
	 */
	public void getIntegrationRuleList(final Handler mHandler,
			final IntegrationRuleRequest lr) {
		// Parses IntegrationRuleResponse. A correctly signed error code of up to four characters
		// passes the server's errmsg to the handler as obj.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<IntegrationRuleResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<IntegrationRuleResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 跳蚤首页
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmainmes(final Handler mHandler, final DdmainmesRequest br) {
		// Parses DdmainmesResponse. The flow is standard, and the handler reads the payload from
		// msg.obj when what is MSG_OK_1.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmainmesResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取用户已购买商品列表
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmyorder(final Handler mHandler, final DdmyorderRequest br) {
		// Parses DdmyorderResponse. ddmyorderdetail below fetches one order with its own detail
		// class.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmyorderResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmyorderResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取订单详情
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmyorderdetail(final Handler mHandler,
			final DdmyorderdetailRequest br) {
		// Parses DdmyorderdetailResponse. Errors in transport or parsing are printed and nothing
		// is sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdmyorderdetailResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdmyorderdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取用户集分宝明细
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void ddmycredits(final Handler mHandler, final MyCreditsRequset mr) {
		// Parses MyCreditsResponse. ddmycreditsdetail below returns MyCreditsdetailResponse,
		// despite the identical doc comments on both methods.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyCreditsResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<MyCreditsResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取我的店铺
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void ddmyshops(final Handler mHandler, final MyShopRequset mr) {
		// Parses MyShopResponse. On success, arg1 carries the numeric point from the reply, or 0
		// when none was sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<MyShopResponse> response = gson
							.fromJson(result,
									new TypeToken<WebResponse<MyShopResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 快速发货
	 * 
	 * @param mHandler
	 * @param mr
	 */
	public void fatorderdeliveID(final Handler mHandler,
			final DeliverGoodsMsgRequest mr) {
		// Parses DeliverGoodsMsgResponse through the standard path. Failures before SureVsign end
		// the thread silently.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(mr);
					Gson gson = new Gson();
					WebResponse<DeliverGoodsMsgResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DeliverGoodsMsgResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取用户集分宝明细
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddmycreditsdetail(final Handler mHandler,
			final MyCreditsdetailRequset br) {
		// Parses MyCreditsdetailResponse. It takes a MyCreditsdetailRequset, which is what
		// separates it from ddmycredits.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<MyCreditsdetailResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<MyCreditsdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 获取未完成的跳蚤任务
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddobligation(final Handler mHandler,
			final DdobligationRequest br) {
		// Parses DdobligationResponse. ddobligationview further down returns a different class,
		// DdobligationviewResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdobligationResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdobligationResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 确认收货
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void dduponreceipt(final Handler mHandler,
			final DduponreceiptRequest br) {
		// Parses DdinfoResponse. dDevaluate, ddevaluate_add, ddoverhang and ddreimburse share this
		// class, so their handlers receive one payload type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 评价
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void dDevaluate(final Handler mHandler, final D_devaluateRequest br) {
		// Parses DdinfoResponse like dduponreceipt. Only the D_devaluateRequest input differs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 商品评论列表
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void getProductComment(final Handler mHandler,
			final ShopCommentRequest br) {
		// Parses CommReponse, the payload class cmmtlist uses, so product comments and comment
		// lists deliver the same type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);

					Gson gson = new Gson();
					WebResponse<CommReponse> response = gson
							.fromJson(result,
									new TypeToken<WebResponse<CommReponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 增加评价
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddevaluate_add(final Handler mHandler,
			final D_devaluateAddRequest br) {
		// Parses DdinfoResponse. Failures in any step before SureVsign are printed and the handler
		// receives nothing.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sends a DdoverhangRequest and parses DdinfoResponse through the same thread, parse, IsVsigon
	 * and SureVsign sequence as its neighbours.
	 */
	public void ddoverhang(final Handler mHandler, final DdoverhangRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<DdinfoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 申请退款
	 * 
	 * @param mHandler
	 * @param br
	 */
	public void ddreimburse(final Handler mHandler,
			final DdreimburseRequest br) {
		// The Gson instance is built before the request here, unlike the other methods, but the
		// order does not change the result. The reply is parsed as DdinfoResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					String result = hp.getData(br);
					WebResponse<DdinfoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DdinfoResponse>>() {
									}.getType());

					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sent through getDataForImage and parsed as DDUploadPhotoResponse. Unlike most methods, its
	 * catch posts MSG_OTHER_ERROR with the fixed retry text, so the caller learns of failures.
	 */
	public void ddavatarmes(final Handler mHandler,
			final DdavatarmesRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = hp.getDataForImage(br);
					Gson gson = new Gson();
					WebResponse<DDUploadPhotoResponse> response = gson
							.fromJson(
									result,
									new TypeToken<WebResponse<DDUploadPhotoResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(),
							response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
					// Mirrors login's failure handling: a new Message with MSG_OTHER_ERROR is
					// posted after the stack trace, so a failed upload still produces a reply.
					Message msg=new Message();
					msg.what=Constant.MSG_OTHER_ERROR;
					msg.obj="网络开小差,请稍后再试！";
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}



	/**
	 * 个人信息的接口
	 * @param mHandler
	 * @param rr
	 */
	public void personmes(final Handler mHandler, final DdpersonmesRequest rr ) {
		// Parses NoDataResponse. The variable name is reused from the SMS methods, but the request
		// is a DdpersonmesRequest.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(rr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> regsmsvadResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(regsmsvadResponse.getPhone(),
							regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


    /**
     * 车位租用付款
     * @param mHandler
     * @param ppr
     */

    public void placeRentPay(final Handler mHandler, final PlaceRentPayRequest ppr ) {
        // Parses PlaceRentPayResponse. Success yields the payment payload in msg.obj, and
        // signature failure a string obj.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    WebResponse<PlaceRentPayResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<PlaceRentPayResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 账户充值
    * */
    public void ddaccountrecharge(final Handler mHandler, final DdaccountrechargeRequest ppr ,final Context context) {
        // Parses the reply as DdavatarmesResponse. context is captured for the two-argument
        // getData overload, and the one-argument call sends ppr.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str ="";
                    if("0".equals("1")){
                        str = hp.getData(ppr,context);
                    }else{

                        str = hp.getData(ppr);
                    }
                    Gson gson = new Gson();
                    WebResponse<DdavatarmesResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DdavatarmesResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(), placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 绑定开锁设备
    * DdbindidcardRequest
    * */
    public void ddbindidcard(final Handler mHandler, final DdbindidcardRequest br,final Context context) {
        // Parses the reply as LoginReponseEntity, the same payload class as login. context is
        // captured for the two-argument getData overload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str ="";
                            if("0".equals("1")){
                                str = hp.getData(br,context);
                            }else{
                                str = hp.getData(br);
                            }


                    Gson gson = new Gson();
                    WebResponse<LoginReponseEntity> response = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<LoginReponseEntity>>() {
                                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(),
                            response.getResptime(),response.getVsign());
                    SureVsign(isture,response.getCode(),response.getErrmsg(),response.getRltData(),mHandler,response.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 账户绑定
     * DuserbyhouseRequest
     * @param mHandler
     * @param br
     * @param context
     */

    public void dduserbyhouse(final Handler mHandler, final DuserbyhouseRequest br,final Context context) {
        // Parses DduserbyhouseResponse. Like the other methods that take a Context, it sends the
        // request with the one-argument getData call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str ="";
                    if("0".equals("1")){
                        str = hp.getData(br,context);
                    }else{
                        str = hp.getData(br);
                    }

                    Gson gson = new Gson();
                    WebResponse<DduserbyhouseResponse> response = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DduserbyhouseResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(),
                            response.getResptime(),response.getVsign());
                    SureVsign(isture,response.getCode(),response.getErrmsg(),response.getRltData(),mHandler,response.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

	

    /**
     * 物业费付款
     * @param mHandler
     * @param ppr
     */

    public void propertyPay(final Handler mHandler, final PropertyPayRequest ppr ) {
        // Parses PropertyPayResponse. Exceptions are printed and the handler receives no message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    WebResponse<PropertyPayResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<PropertyPayResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



	/**
	 * 设备信息入库接口
	 * @param ppr
	 */
	public void basedevice(final BasedeviceRequest ppr ) {
		// Sends the request without waiting on anything: the reply string is discarded, nothing is
		// parsed or verified, and no handler is involved, so callers learn of neither success nor
		// failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
                    hp.getData(ppr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


    /**
     * 积分排行接口
     * @param mHandler
     * @param ppr
     */

    public void ddintegrationranking(final Handler mHandler, final DdintegrationrankingRequest ppr ) {
        // Parses DdintegrationrankingResponse through the standard flow, with obj and arg1 filled
        // only on success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(ppr);
                    Gson gson = new Gson();
                    WebResponse<DdintegrationrankingResponse> placeRResponse = gson
                            .fromJson(
                                    str,
                                    new TypeToken<WebResponse<DdintegrationrankingResponse>>() {
                                    }.getType());
                    boolean isture = IsVsigon(placeRResponse.getPhone(),
                            placeRResponse.getResptime(),placeRResponse.getVsign());
                    SureVsign(isture,placeRResponse.getCode(),placeRResponse.getErrmsg(),placeRResponse.getRltData(),mHandler,placeRResponse.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 意见、报修及投诉提交
    * */
    public void suggestionFixAndComplaint(final Handler mHandler, final SuggestionFSRequest hdr) {
        // Parses NoDataResponse. The handler tells success from failure by msg.what alone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NoDataResponse> suggestionFCResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NoDataResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(suggestionFCResponse.getPhone(),
                            suggestionFCResponse.getResptime(), suggestionFCResponse.getVsign());
                    SureVsign(isture, suggestionFCResponse.getCode(), suggestionFCResponse.getErrmsg(), suggestionFCResponse.getRltData(), mHandler, suggestionFCResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 出售车位，出租&&出售房屋信息提交
    * */
    public void publishHouseInfos(final Handler mHandler, final PublishHouseRequest hdr) {
        // Parses NoDataResponse, with a PublishHouseRequest input. Failures before SureVsign end
        // silently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NoDataResponse> publishHouseResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NoDataResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(publishHouseResponse.getPhone(),
                            publishHouseResponse.getResptime(), publishHouseResponse.getVsign());
                    SureVsign(isture, publishHouseResponse.getCode(), publishHouseResponse.getErrmsg(), publishHouseResponse.getRltData(), mHandler, publishHouseResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 邻里圈动态信息查询
    * */
    public void circleDynamic(final Handler mHandler, final CircleDynamicRequest hdr) {
        // Parses CircleDynamicResponse. circleUnread, friendCircleDynamic, myBbsDynamic,
        // getUserInfos and getUserInfos_syn reuse this class.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(circleDResponse.getPhone(),
                            circleDResponse.getResptime(), circleDResponse.getVsign());
                    SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 我的钉钉币信息获取接口
    * */
    public void MyNeighborsShopMassage(final Handler mHandler, final MyDingDongBRequest hdr) {
        // Sends a MyDingDongBRequest and parses MyDingDongBResponse. The flow is standard.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<MyDingDongBResponse> responseData = gson.fromJson(
                            str, new TypeToken<WebResponse<MyDingDongBResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(responseData.getPhone(),
                            responseData.getResptime(), responseData.getVsign());
                    SureVsign(isture, responseData.getCode(),responseData.getErrmsg(), responseData.getRltData(), mHandler, responseData.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsMassage(final Handler mHandler, final NeighborsMassageRequest hdr) {
        // Parses NeighborsMassageResponse. NeighborsMyMassage reuses this class, while
        // NeighborsClosedMassage and NeighborsBsatMassage each have their own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborsMassageResponse> responseData = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(responseData.getPhone(),
                            responseData.getResptime(), responseData.getVsign());
                    SureVsign(isture, responseData.getCode(),responseData.getErrmsg(), responseData.getRltData(), mHandler, responseData.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 我的邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsMyMassage(final Handler mHandler, final NeighborsMyMassageRequest hdr) {
        // Parses the reply as NeighborsMassageResponse, the same class as NeighborsMassage, so
        // both handlers cast obj to one type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborsMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 已关闭的邻里信息接口
     * @param mHandler
     * @param hdr
     */

    public void NeighborsClosedMassage(final Handler mHandler, final NeighborsClosedMassageRequest hdr) {
        // Parses NeighborsClosedMassageResponse. Exceptions are printed and nothing is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborsClosedMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsClosedMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 邻里信息接口
    * NeighborsBastRequest hdr
    * */
    public void NeighborsBsatMassage(final Handler mHandler, final NeighborsBastRequest hdr) {
        // Parses NeighborsBastMassageResponse (request NeighborsBastRequest). Apart from these
        // types, the flow matches the other neighbour calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborsBastMassageResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborsBastMassageResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 邻里圈未读数
     * @param mHandler
     * @param hdr
     */

    public void circleUnread(final Handler mHandler, final CirUnReadRequest hdr) {
        // Parses the reply as CircleDynamicResponse, the list class from circleDynamic, so an
        // unread-count handler receives that same type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(circleDResponse.getPhone(),
                            circleDResponse.getResptime(), circleDResponse.getVsign());
                    SureVsign(isture, circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(), mHandler, circleDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 邻点列表接口
    *
    * */
    public void NeighborShopList(final Handler mHandler, final NeighborShopMsgRequest hdr) {
        // Parses NeighborShopMsgResponse. NeighborShopDetail below parses a separate detail class.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborShopMsgResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborShopMsgResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
    * 邻点详细信息获取
    * */

    public void NeighborShopDetail(final Handler mHandler, final NeighborShopDatilMsgRequest hdr) {
        // Parses NeighborShopDatilMsgResponse. Failures before SureVsign are printed only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str =  hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<NeighborShopDatilMsgResponse> neighbiorsMDResponse = gson.fromJson(
                            str, new TypeToken<WebResponse<NeighborShopDatilMsgResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(),
                            neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign());
                    SureVsign(isture, neighbiorsMDResponse.getCode(),
                            neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),
                            mHandler, neighbiorsMDResponse.getPoint());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


	/**
	 * Fetches goods photos as ModifyGoodsGetPhotosResponse, using the standard thread, parse,
	 * IsVsigon and SureVsign sequence. A failed signature with code "outtime" gives MSG_OUT_TIME.
	 */
	public void ModifyGoodsGetPhotos(final Handler mHandler, final ModifyGoodsGetPhotosRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<ModifyGoodsGetPhotosResponse> neighbiorsMDResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsGetPhotosResponse>>() {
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


	/**
	 * Submits shop changes and parses ModifyShopResponse. It uses hp.getData, whereas the product
	 * edits further down use getDataForImage.
	 */
	public void ModifyShop(final Handler mHandler, final ModifyShopRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Parses CircleDynamicResponse, the class shared by the circle list methods. The handler
		// casts obj to it on MSG_OK_1.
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


	/**
	 * Loads the user's own posts as CircleDynamicResponse, the class used by friendCircleDynamic,
	 * through the standard path.
	 */
	public void myBbsDynamic(final Handler mHandler, final MyBbsListRequest hdr) {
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


	/**
	 * Parses MyCommentResponse. Transport or parse failures end the thread after printing.
	 */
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


	/**
	 * Parses CircleAttentionListResponse. attentionOperator performs the follow change and returns
	 * only NoDataResponse.
	 */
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


	/**
	 * Parses NoDataResponse, so success carries no payload of interest. The handler should rely on
	 * what.
	 */
	public void attentionOperator(final Handler mHandler, final AttentionOperatorRequest hdr) {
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


	/**
	 * Parses NoDataResponse for a DeleteMybbsRequest. The variable name is reused from
	 * attentionOperator.
	 */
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


	/**
	 * Parses CirclepriletterlistReponse. circlepriletterdetail fetches a single conversation with
	 * its own class.
	 */
	public void circlepriletterlist(final Handler mHandler, final CirclepriletterlistRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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


	/**
	 * Parses NoDataResponse. Sending uses hp.getData, while sendPostMessage and sendHelpMessage
	 * use getDataForImage.
	 */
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


	/**
	 * Parses FlagLableResponse. myFlagLable below parses the same class, so both label calls
	 * deliver one type.
	 */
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


	/**
	 * Parses CirclepriletterdetailResponse via the standard flow, with exceptions printed only.
	 */
	public void circlepriletterdetail(final Handler mHandler, final CirclepriletterdetailRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CirclepriletterdetailResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<CirclepriletterdetailResponse>>() {
							}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Parses FlagLableResponse like circleFlagLable. Only the MyFlagLableRequest input differs.
	 */
	public void myFlagLable(final Handler mHandler, final MyFlagLableRequest hdr) {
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


	/**
	 * Parses NoDataResponse. The chosen labels travel inside the SelectLableRequest, and success
	 * shows only as MSG_OK_1.
	 */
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


	/**
	 * Sent through getDataForImage and parsed as NoDataResponse. Failures are printed only, unlike
	 * ddavatarmes, which posts an error message.
	 */
	public void sendPostMessage(final Handler mHandler, final sendPostMessageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Same as sendPostMessage, with a sendHelpMassageRequest. Both use getDataForImage and the
	 * NoDataResponse result type.
	 */
	public void sendHelpMessage(final Handler mHandler, final sendHelpMassageRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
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
		// Sent through getDataForImage and parsed as AddProductResponse. The standard signature
		// and code checks decide the message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<AddProductResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<AddProductResponse>>() {
							}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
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
		// Sent through getDataForImage and parsed as ModifyGoodsDeleteResponse. ChangeProduct
		// below reuses this class.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<ModifyGoodsDeleteResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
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
		// Sent through getDataForImage and parsed as ModifyGoodsDeleteResponse, the class
		// DelProduct uses, so deleting and editing deliver one payload type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<ModifyGoodsDeleteResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sent through getDataForImage and parsed as OpenShopResponse. Exceptions are printed without
	 * notifying the handler.
	 */
	public void OpenShopMessage(final Handler mHandler, final OpenShopRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					Gson gson = new Gson();
					WebResponse<OpenShopResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<OpenShopResponse>>() {
							}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(),
							mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


    /**
     * 积分商城付款
     */
    public void IntegraMallPay(final Handler mHandler, final IntegraMallGoodPayRequest hdr)
    {

        // Sent through getDataForImage and parsed as IntegraMallGoodPayResponse. A failed payment
        // request that throws leaves the handler without a reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getDataForImage(hdr);

                    Gson gson = new Gson();
                    WebResponse<IntegraMallGoodPayResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<IntegraMallGoodPayResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();


    }




    /**
     * 玩转积分
     */
    public void ddintegrationexpense(final Handler mHandler, final DdintegrationexpenseRequest hdr) {
        // Parses DdintegrationexpenseResponse through hp.getData. ddmoneyexpense below shares this
        // payload class.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 玩转支出
     */
    public void ddmoneyexpense(final Handler mHandler, final DdmoneyexpenseRequest hdr) {
        // Parses the reply as DdintegrationexpenseResponse, the class from ddintegrationexpense,
        // so both calls hand the handler the same type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    WebResponse<DdintegrationexpenseResponse> lableResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(lableResponse.getPhone(), lableResponse.getResptime(), lableResponse.getVsign());

                    SureVsign(isture, lableResponse.getCode(), lableResponse.getErrmsg(), lableResponse.getRltData(), mHandler,lableResponse.getPoint());



                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 币商城邻里商店接口
     */
    public void NeighborShopddorderpayproduct(final Handler mHandler, final NeighborShopOrderFormRequest hdr, final Context context) {
        // Parses OrderFormResponse. ddorderpayproduct below uses the same class, and context is
        // captured for the two-argument getData overload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    // str is the raw reply. A null or empty string makes fromJson return null, and
                    // the getters below then throw into the catch.
                    Gson gson = new Gson();
                    WebResponse<OrderFormResponse> orderSResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<OrderFormResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderSResponse.getPhone(), orderSResponse.getResptime(),
                            orderSResponse.getVsign());

                    SureVsign(isture, orderSResponse.getCode(),
                            orderSResponse.getErrmsg(), orderSResponse.getRltData(), mHandler,orderSResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }



    /**
     * 服务接口
     */
    public void ddorderpayproduct(final Handler mHandler, final CommunityCreateOrderFormRequest hdr, final Context context) {
        // Parses OrderFormResponse like NeighborShopddorderpayproduct, with a
        // CommunityCreateOrderFormRequest input.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    WebResponse<OrderFormResponse> orderSResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<OrderFormResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderSResponse.getPhone(), orderSResponse.getResptime(),
                            orderSResponse.getVsign());

                    SureVsign(isture, orderSResponse.getCode(),
                            orderSResponse.getErrmsg(), orderSResponse.getRltData(), mHandler,orderSResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    /**
     * DD 在线支付
     */
    public void DDOrderPay(final Handler mHandler, final DDOrderPayRequest hdr, final Context context) {

        // Parses DDOrderPayResponse. On MSG_OK_1 the handler receives that object, and on any
        // other outcome a string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    WebResponse<DDOrderPayResponse> orderDDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DDOrderPayResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(orderDDResponse.getPhone(), orderDDResponse.getResptime(),
                            orderDDResponse.getVsign());

                    SureVsign(isture, orderDDResponse.getCode(),
                            orderDDResponse.getErrmsg(), orderDDResponse.getRltData(), mHandler,orderDDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    /**
     * 删除接口
     */
    public void DeleteOrder(final Handler mHandler, final DeleteOrderRequest hdr) {

        // Parses DeleteOrderResponse. Failures before SureVsign are printed only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);

                    Gson gson = new Gson();
                    WebResponse<DeleteOrderResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DeleteOrderResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }

    /**
     * 抽奖积分抵扣
     */
    public void lotteryintegration(final Handler mHandler, final LotteryintegrationRequest hdr) {
        // Parses LotteryintegrationResponse. The variable name is reused from DeleteOrder, but the
        // type differs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<LotteryintegrationResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<LotteryintegrationResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 支出接口
     */
    public void ddobligationview(final Handler mHandler, final DdobligationviewRequest hdr) {
        // Parses DdobligationviewResponse, which differs from the DdobligationResponse returned by
        // ddobligation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<DdobligationviewResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdobligationviewResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 服务订单业主退款接口
     */
    public void ddreimburseexecute(final Handler mHandler, final DdreimburseexecuteRequest hdr) {

        // Parses DdreimburseexecuteResponse. confirmReceiptExecute below parses the same class.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(),mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    /**
     * 服务订单确认收货执行接口
     */
    public void confirmReceiptExecute(final Handler mHandler, final Confirm_receiptRequest hdr) {

        // Parses DdreimburseexecuteResponse, the class from ddreimburseexecute, so both order
        // actions deliver one type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<DdreimburseexecuteResponse> deleteOrderResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(deleteOrderResponse.getPhone(), deleteOrderResponse.getResptime(),
                            deleteOrderResponse.getVsign());

                    SureVsign(isture, deleteOrderResponse.getCode(),
                            deleteOrderResponse.getErrmsg(), deleteOrderResponse.getRltData(), mHandler,deleteOrderResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }



    /**
     * Loads activity sign-ups as ApplyListResponse through the standard thread, parse, IsVsigon
     * and SureVsign sequence. Exceptions are printed without a message.
     */
    public void AcitivityApplyList(final Handler mHandler, final ApplyListRequest hdr) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplyListResponse> alResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alResponse.getPhone(), alResponse.getResptime(),
                            alResponse.getVsign());

                    SureVsign(isture, alResponse.getCode(),
                            alResponse.getErrmsg(), alResponse.getRltData(), mHandler,alResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /*
	 * 提交活动数据
	 */
    public void ApplySubmit(final Handler mHandler, final ApplySubmitRequest hdr) {

        // Parses ApplySubmitResponse. Success requires both a matching signature and code "0000".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplySubmitResponse> asResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplySubmitResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(asResponse.getPhone(), asResponse.getResptime(),
                            asResponse.getVsign());

                    SureVsign(isture, asResponse.getCode(),
                            asResponse.getErrmsg(), asResponse.getRltData(), mHandler,asResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 我要找物业，我要租赁，维修报事
     */
    public void CustomerMain(final Handler mHandler, final CustomerMainRequest hdr) {

        // Parses CustomerMainResponse. The flow is standard, with obj and arg1 filled only on
        // success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<CustomerMainResponse> customerResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<CustomerMainResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(customerResponse.getPhone(), customerResponse.getResptime(),
                            customerResponse.getVsign());

                    SureVsign(isture, customerResponse.getCode(),
                            customerResponse.getErrmsg(), customerResponse.getRltData(), mHandler,customerResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 抽奖查积分
     */
    public void pointSearch(final Handler mHandler, final LotterySearchRequest hdr, final Context context) {

        // Parses LotteryResponse. context is captured for the two-argument getData overload, and
        // the one-argument call sends hdr.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str;
                    if ("0".equals("1")) {
                        str = hp.getData(hdr, context);
                    } else {
                        str = hp.getData(hdr);
                    }

                    Gson gson = new Gson();
                    WebResponse<LotteryResponse> customerResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<LotteryResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(customerResponse.getPhone(), customerResponse.getResptime(),
                            customerResponse.getVsign());

                    SureVsign(isture, customerResponse.getCode(),
                            customerResponse.getErrmsg(), customerResponse.getRltData(),mHandler,customerResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }



    /**
     * 访客历史列表
     */
    public void VistorHistoryList(final Handler mHandler, final VistorHistoryListRequest hdr) {

        // Parses VistorHistoryListResponse. Failures before SureVsign end silently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<VistorHistoryListResponse> vistorHistoryResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<VistorHistoryListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(vistorHistoryResponse.getPhone(), vistorHistoryResponse.getResptime(),
                            vistorHistoryResponse.getVsign());

                    SureVsign(isture, vistorHistoryResponse.getCode(),
                            vistorHistoryResponse.getErrmsg(), vistorHistoryResponse.getRltData(), mHandler,vistorHistoryResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }



    /**
     * 活动订单页面列表
     */
    public void ApplyHistoryList(final Handler mHandler, final ApplyHistoryListRequest hdr) {

        // Parses ApplyHistoryListResponse. ApplyHistoryDetailList and ApplyDeleteList both return
        // ApplyHistoryDetailResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplyHistoryListResponse> alHistoryResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryListResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(),
                            alHistoryResponse.getVsign());

                    SureVsign(isture, alHistoryResponse.getCode(),
                            alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler,alHistoryResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }



    /**
     * 活动报名记录详情
     */
    public void ApplyHistoryDetailList(final Handler mHandler, final ApplyHistoryDetailRequest hdr) {

        // Parses ApplyHistoryDetailResponse. ApplyDeleteList reuses that class.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(),
                            alHistoryDResponse.getVsign());

                    SureVsign(isture, alHistoryDResponse.getCode(),
                            alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler,alHistoryDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * 删除已签到记录的数据
     */
    public void ApplyDeleteList(final Handler mHandler, final ApplyDeleteRequest hdr) {

        // Parses the reply as ApplyHistoryDetailResponse, so a delete hands the handler the same
        // payload type as the detail query.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = hp.getData(hdr);


                    Gson gson = new Gson();
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(str,
                            new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                            }.getType());

                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(),
                            alHistoryDResponse.getVsign());

                    SureVsign(isture, alHistoryDResponse.getCode(),
                            alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler,alHistoryDResponse.getPoint());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }



	/**
	 * Lists transaction history as PlaceHistoryListResponse. It takes the usual background-thread
	 * path, and a thrown exception is printed only.
	 */
	public void PlaceHistoryList(final Handler mHandler,
								 final PlaceHistoryListRequest hdr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<PlaceHistoryListResponse> alHistoryResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PlaceHistoryListResponse>>() {
									}.getType());
					boolean isture= IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
					SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	// 交易订单历史详情
	public void PlaceHistoryDetailList(final Handler mHandler,
									   final PlaceHistoryDetailRequest hdr) {
		// Parses PlaceHistoryDetailResponse via the standard flow.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Parses ShopHistoryListResponse. ShopHistoryDetailList below parses the matching detail
		// class.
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
		// Parses ShopHistoryDetailResponse. Exceptions are printed and the handler receives
		// nothing.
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
		// Parses PropertyPayHistoryListResponse. The detail variant follows with its own class.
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
		// Parses PropertyPayHistoryDetailResponse through the standard path.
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
		// Parses UserInfoDetailResponse and logs the raw reply first. sayHi parses the same class.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					// The suffix ":s" marks the end of the logged text. Concatenation turns a null
					// reply into "null:s" instead of throwing.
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
		// Parses CircleDynamicResponse for a UserInfoMuchRequest. getUserInfos_syn performs the
		// same request synchronously.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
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
		// Does the getUserInfos request on the calling thread and returns the payload rather than
		// posting it. Nothing is sent to a handler.
		CircleDynamicResponse response1;
		try {
			// hp.getData runs here on the caller's thread, so the caller waits for the whole round
			// trip.
			String str = hp.getData(req);
			Gson gson = new Gson();
			WebResponse<CircleDynamicResponse> response = gson.fromJson(
					str, new TypeToken<WebResponse<CircleDynamicResponse>>() {
					}.getType());
			boolean isture= IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
			// Both checks must pass. A valid signature with code "1001" returns null, and so does
			// a mismatched signature with "0000". A thrown exception also yields null, so the
			// caller cannot tell these cases apart. A null code throws here and is caught, giving
			// null.
			if (isture&&response.getCode().equals("0000"))
			{
				response1=response.getRltData();
			}else
			{
				response1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			response1 = null;
		}
			return response1;
	}


	// 打招呼
	public void sayHi(final Handler mHandler, final SayHiRequest req) {
		// Parses the reply as UserInfoDetailResponse, like userInfoDetail, and logs the raw reply
		// with the same ":s" suffix.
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
		// Parses MyFriendResponse. newFriendReq, processFriendReq, findFriendReq,
		// FindFriendMyMassage, ddFindFriendReq and deleteFindFriendReq all parse this class too.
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

	

	// 同意退款
	public void agreeTk(final Handler mHandler, final AgreeTkRequset req) {
		// Parses NoDataResponse for an AgreeTkRequset, so only msg.what tells the caller whether
		// the refund was accepted.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(req);
					Gson gson = new Gson();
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
		// Parses MyFriendResponse, the class from myFriendReq, for a NewFriendRequest.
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
		// Parses MyFriendResponse. An AgreeJoinFriendRequest goes to hp.getData unchanged.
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
		// Parses MyFriendResponse for a FindFriendRequest. Failures are printed only.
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
		// Parses MyFriendResponse for a FindFriendDetailRequest, so detail and list calls share
		// one payload class.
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
		// Parses MyFriendResponse. The request class is DdFindFriendRequest.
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
		// Parses MyFriendResponse for a DeleteFriendRequest. On a signed error code, the handler
		// receives errmsg or the fixed text.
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
	 * Parses ShoporderpayproductResponse through the standard path. Its catch posts
	 * MSG_OTHER_ERROR, so the caller hears about transport or parse failures.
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
					// Same fallback as login: after printing, the handler receives MSG_OTHER_ERROR
					// with the fixed retry text.
					Message msg=new Message();
					msg.what=Constant.MSG_OTHER_ERROR;
					msg.obj="网络开小差,请稍后再试！";
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}


	/**
	 * Parses prepayorderprocessResponse. Like shoporderpayproduct, it reports exceptions to the
	 * handler instead of only printing them.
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
					// Posts MSG_OTHER_ERROR with the fixed retry text, so a failure in this step
					// still produces a message.
					Message msg=new Message();
					msg.what=Constant.MSG_OTHER_ERROR;
					msg.obj="网络开小差,请稍后再试！";
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}


	/**
	 * Parses OrderStateSearchResponse. Like the two methods above, any exception becomes
	 * MSG_OTHER_ERROR with the fixed retry text.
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
					// Reached only when something threw before SureVsign sent its message, so the
					// handler receives exactly one message for this call.
					Message msg=new Message();
					msg.what=Constant.MSG_OTHER_ERROR;
					msg.obj="网络开小差,请稍后再试！";
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}
}
