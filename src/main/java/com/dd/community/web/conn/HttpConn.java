/*
 * Runs each server call of the app on a new worker thread and hands the outcome to an Android
 * Handler supplied by the caller. Nearly every public method follows one path: it passes its
 * request object to the shared HttpPostManager, parses the returned text with Gson into a
 * WebResponse wrapping a payload type chosen per call, checks the reply's signature with IsVsigon,
 * and lets SureVsign turn code, error text and payload into one Message. The single HttpConn
 * object and its hp sender are shared by all calls. basecomm and basemodule also write to SQLite,
 * myctoollist and mycwaylist build their own success message, and basedevice reports nothing.
 */
package com.dd.community.web.conn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.NewsDateBean;
import com.dd.community.utils.MD5Util;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.BarterDetailsRequest;
import com.dd.community.web.request.CircleDetailsRequest;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.CommunityActivityDetailRequest;
import com.dd.community.web.request.CommunityActivityRequest;
import com.dd.community.web.request.ExpressBoxAddBindTelRequest;
import com.dd.community.web.request.ExpressBoxBindTelRequest;
import com.dd.community.web.request.ExpressBoxDeleteBindTelRequest;
import com.dd.community.web.request.ExpressBoxDetailRequest;
import com.dd.community.web.request.ExpressBoxRequest;
import com.dd.community.web.request.ExpressRegsmsRequest;
import com.dd.community.web.request.GetBannerRequest;
import com.dd.community.web.request.IfmmoteRequest;
import com.dd.community.web.request.IfmnotelistRequest;
import com.dd.community.web.request.LoginRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.QuestionnaireRequest;
import com.dd.community.web.request.RegSmsvadRequest;
import com.dd.community.web.request.RegfinishReuest;
import com.dd.community.web.request.RegsmsRequest;
import com.dd.community.web.response.BarterCircleResponse;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.CommunityActivityCenterResponse;
import com.dd.community.web.response.ExpressonBoxAddBindTelResponse;
import com.dd.community.web.response.ExpressonBoxBindTelResponse;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.web.response.GetBannerResponse;
import com.dd.community.web.response.PropertyResponse;
import com.dd.community.web.response.QuestionnaireResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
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
import com.dd.community.web.request.ChatAllHistoryDataRequest;
import com.dd.community.web.request.ChatAllHistoryFragmentNEWRequest;
import com.dd.community.web.request.CirUnReadRequest;
import com.dd.community.web.request.CircleAttentionListRequest;
import com.dd.community.web.request.CircleDynamicRequest;
import com.dd.community.web.request.CirclepriletterdetailRequest;
import com.dd.community.web.request.CirclepriletterlistRequest;
import com.dd.community.web.request.CirclessendpriletterRequest;
import com.dd.community.web.request.ClearnumberRequest;
import com.dd.community.web.request.CodeByEmailRequest;
import com.dd.community.web.request.CodeByMessageRequest;
import com.dd.community.web.request.CommodityManagementMainRequest;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.CompacceptviewRequest;
import com.dd.community.web.request.CompappraiseRequest;
import com.dd.community.web.request.ComplistRequest;
import com.dd.community.web.request.CompviewRequest;
import com.dd.community.web.request.Confirm_receiptRequest;
import com.dd.community.web.request.CustomerMainRequest;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.D_devaluateAddRequest;
import com.dd.community.web.request.D_devaluateRequest;
import com.dd.community.web.request.DdFindFriendRequest;
import com.dd.community.web.request.DdaccountrechargeRequest;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.web.request.DddeleteorderRequest;
import com.dd.community.web.request.DdintegrationexpenseRequest;
import com.dd.community.web.request.DdintegrationrankingRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.request.DdmoneyexpenseRequest;
import com.dd.community.web.request.DdmyorderPointedetailRequestNew;
import com.dd.community.web.request.DdmyorderRequest;
import com.dd.community.web.request.DdmyorderdetailRequest;
import com.dd.community.web.request.DdmyorderdetailRequestNew;
import com.dd.community.web.request.DdobligationRequest;
import com.dd.community.web.request.DdobligationlistRequest;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.request.DdpersonmesRequest;
import com.dd.community.web.request.DdreimburseRequest;
import com.dd.community.web.request.DdreimburseexecuteRequest;
import com.dd.community.web.request.DduponreceiptRequest;
import com.dd.community.web.request.DelCardRequest;
import com.dd.community.web.request.DelCollectRequest;
import com.dd.community.web.request.DelMyCircleRequest;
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
import com.dd.community.web.request.GoodsBastRequest;
import com.dd.community.web.request.GoodsClosedMassageRequest;
import com.dd.community.web.request.GoodsCollcetRequest;
import com.dd.community.web.request.HelpDatilMassageRequest;
import com.dd.community.web.request.HouseDetailRequest;
import com.dd.community.web.request.HouseLisRequest;
import com.dd.community.web.request.IntegraMallGoodPayRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.LifeFeedListRequest;
import com.dd.community.web.request.LifeInfoRequest;
import com.dd.community.web.request.LifeQuestionnaireUserListRequest;
import com.dd.community.web.request.LifeServiceRequest;
import com.dd.community.web.request.LifeTagCountRequest;
import com.dd.community.web.request.LifeTagRequest;
import com.dd.community.web.request.LifeadviserpraiseRequest;
import com.dd.community.web.request.LifecommentRequest;
import com.dd.community.web.request.ListconditionRequest;
import com.dd.community.web.request.LogoutmessageRequest;
import com.dd.community.web.request.LotterySearchRequest;
import com.dd.community.web.request.LotteryintegrationRequest;
import com.dd.community.web.request.ModifyGoodsDeleteRequest;
import com.dd.community.web.request.ModifyGoodsGetPhotosRequest;
import com.dd.community.web.request.ModifyGoodsRequest;
import com.dd.community.web.request.ModifyShopRequest;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.MyCartRequest;
import com.dd.community.web.request.MyCommentListRequest;
import com.dd.community.web.request.MyCommuintyRequest;
import com.dd.community.web.request.MyCreditsRequset;
import com.dd.community.web.request.MyCreditsdetailRequset;
import com.dd.community.web.request.MyDingDongBRequest;
import com.dd.community.web.request.MyFlagLableRequest;
import com.dd.community.web.request.MyFriendRequest;
import com.dd.community.web.request.MyGoodsCollectRequest;
import com.dd.community.web.request.MyMoneyPayRequest;
import com.dd.community.web.request.MyNoPayListRequest;
import com.dd.community.web.request.MyOwnerRequest;
import com.dd.community.web.request.MyShopJifRequset;
import com.dd.community.web.request.MyShopMoneyDetilRequset;
import com.dd.community.web.request.MyShopMoneyRequset;
import com.dd.community.web.request.MyShopRequset;
import com.dd.community.web.request.MycmaplistReuest;
import com.dd.community.web.request.MycprotlistRequest;
import com.dd.community.web.request.MyctoollistRequest;
import com.dd.community.web.request.MycwaylistRequest;
import com.dd.community.web.request.MylifeadviserRequest;
import com.dd.community.web.request.NeigShopRequest;
import com.dd.community.web.request.NeighborMyShopMainRequest;
import com.dd.community.web.request.NeighborShopDatilMsgRequest;
import com.dd.community.web.request.NeighborShopMsgRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.request.NeighborsBastRequest;
import com.dd.community.web.request.NeighborsClosedMassageRequest;
import com.dd.community.web.request.NeighborsMassageRequest;
import com.dd.community.web.request.NeighborsMyMassageRequest;
import com.dd.community.web.request.NewCompappraiseRequest;
import com.dd.community.web.request.NewComplistRequest;
import com.dd.community.web.request.NewDdreimburseexecuteRequest;
import com.dd.community.web.request.NewFriendRequest;
import com.dd.community.web.request.NewNeighborShopRequest;
import com.dd.community.web.request.NewShopdetailRequest;
import com.dd.community.web.request.OpenShopRequest;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.PayDetailRequest;
import com.dd.community.web.request.PayDetailSetOKRequest;
import com.dd.community.web.request.PlaceHistoryDetailRequest;
import com.dd.community.web.request.PlaceHistoryListRequest;
import com.dd.community.web.request.PlaceOrderDetailRequest;
import com.dd.community.web.request.PlaceRentDateRequest;
import com.dd.community.web.request.PlaceRentListRequest;
import com.dd.community.web.request.PlaceRentPayRequest;
import com.dd.community.web.request.PointShoptypeRequest;
import com.dd.community.web.request.PointdeliveRequset;
import com.dd.community.web.request.PpayhstdetailRequest;
import com.dd.community.web.request.PpayhstlistRequest;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.request.PpayrcvRequestNEW;
import com.dd.community.web.request.PpayrsrformRequest;
import com.dd.community.web.request.PpayrsrtypeRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.ProdcommentedRequest;
import com.dd.community.web.request.ProdcommlistRequest;
import com.dd.community.web.request.ProdinfoRequest;
import com.dd.community.web.request.PropertyPayDetailsNEWRequest;
import com.dd.community.web.request.PropertyPayHistoryDetailRequest;
import com.dd.community.web.request.PropertyPayHistoryListRequest;
import com.dd.community.web.request.PropertyPayRequest;
import com.dd.community.web.request.PublishHouseRequest;
import com.dd.community.web.request.QRRequest;
import com.dd.community.web.request.ReFundDetailRequest;
import com.dd.community.web.request.SayHiRequest;
import com.dd.community.web.request.SearchGoodsRequest;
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
import com.dd.community.web.request.ShopconDelayRequest;
import com.dd.community.web.request.ShopconfirmreceiptRequest;
import com.dd.community.web.request.ShopdetailRequest;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.request.ShoporderpayproductRequest;
import com.dd.community.web.request.ShoptypeRequest;
import com.dd.community.web.request.SuggestionDealRequest;
import com.dd.community.web.request.SuggestionFSRequest;
import com.dd.community.web.request.SuggestionListRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.request.SystemnumberRequest;
import com.dd.community.web.request.TwoDimensionalRequest;
import com.dd.community.web.request.UpdatePasswordRequest;
import com.dd.community.web.request.UploadImagesRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.request.VistorHistoryListRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.request.sendGoodsMessageRequest;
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
import com.dd.community.web.response.ChatAllHistoryDataResponse;
import com.dd.community.web.response.ChatAllHistoryFragmentNEWResponse;
import com.dd.community.web.response.CircleAttentionListResponse;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.CirclepriletterdetailResponse;
import com.dd.community.web.response.CirclepriletterlistReponse;
import com.dd.community.web.response.CommodityManagementResponse;
import com.dd.community.web.response.CompacceptviewResponse;
import com.dd.community.web.response.CompviewResponse;
import com.dd.community.web.response.CustomerMainResponse;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdcommentResponse;
import com.dd.community.web.response.DdinfoResponse;
import com.dd.community.web.response.DdintegrationexpenseResponse;
import com.dd.community.web.response.DdintegrationrankingResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.web.response.DdmyorderPointedetailResponseNew;
import com.dd.community.web.response.DdmyorderResponse;
import com.dd.community.web.response.DdmyorderdetailResponse;
import com.dd.community.web.response.DdmyorderdetailResponseNew;
import com.dd.community.web.response.DdobligationResponse;
import com.dd.community.web.response.DdobligationlistResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.DdoverhanglistResponse;
import com.dd.community.web.response.DdreimburseexecuteResponse;
import com.dd.community.web.response.DduserbyhouseResponse;
import com.dd.community.web.response.DelCollectResponse;
import com.dd.community.web.response.DelMyCircleResponse;
import com.dd.community.web.response.DeleteOrderResponse;
import com.dd.community.web.response.DeliverGoodsMsgResponse;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.web.response.GoodsCollcetResponse;
import com.dd.community.web.response.HelpDatilMassageResponse;
import com.dd.community.web.response.HouseDetailResponse;
import com.dd.community.web.response.HouseListResponse;
import com.dd.community.web.response.IntegraMallGoodPayResponse;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.LifeFeedResponse;
import com.dd.community.web.response.LifeInfoResponse;
import com.dd.community.web.response.LifeProblemResponse;
import com.dd.community.web.response.LifeQuestionnaireResponse;
import com.dd.community.web.response.LifeQuestionnaireUserListResponse;
import com.dd.community.web.response.LifeTagResponse;
import com.dd.community.web.response.LifetagCountResponse;
import com.dd.community.web.response.ListconditionResponse;
import com.dd.community.web.response.LotteryResponse;
import com.dd.community.web.response.LotteryintegrationResponse;
import com.dd.community.web.response.ModifyGoodsDeleteResponse;
import com.dd.community.web.response.ModifyGoodsGetPhotosResponse;
import com.dd.community.web.response.ModifyShopResponse;
import com.dd.community.web.response.MyCartResponse;
import com.dd.community.web.response.MyCmapResponse;
import com.dd.community.web.response.MyCommentResponse;
import com.dd.community.web.response.MyCommuintyResponse;
import com.dd.community.web.response.MyCreditsResponse;
import com.dd.community.web.response.MyCreditsdetailResponse;
import com.dd.community.web.response.MyCwayResponse;
import com.dd.community.web.response.MyDingDongBResponse;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.web.response.MyGoodsCollectResponse;
import com.dd.community.web.response.MyMoneyPayResponse;
import com.dd.community.web.response.MyOwnerResponse;
import com.dd.community.web.response.MyShopJifResponse;
import com.dd.community.web.response.MyShopMoneyDetilResponse;
import com.dd.community.web.response.MyShopMoneyResponse;
import com.dd.community.web.response.MyShopResponse;
import com.dd.community.web.response.MycprotlistResponse;
import com.dd.community.web.response.MyctoollistResponse;
import com.dd.community.web.response.MylifeadviserResponse;
import com.dd.community.web.response.NeigShopResponse;
import com.dd.community.web.response.NeighborMyShopMainResponse;
import com.dd.community.web.response.NeighborShopDatilMsgResponse;
import com.dd.community.web.response.NeighborShopMsgResponse;
import com.dd.community.web.response.NeighborsBastMassageResponse;
import com.dd.community.web.response.NeighborsClosedMassageResponse;
import com.dd.community.web.response.NeighborsMassageResponse;
import com.dd.community.web.response.NewComplistResponse;
import com.dd.community.web.response.NewCompviewResponse;
import com.dd.community.web.response.NewNeighborShopMsgResponse;
import com.dd.community.web.response.NewShopdetailResponse;
import com.dd.community.web.response.NoPayDetailListResponse;
import com.dd.community.web.response.NoPayListResponse;
import com.dd.community.web.response.OpenShopResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.PlaceHistoryDetailResponse;
import com.dd.community.web.response.PlaceHistoryListResponse;
import com.dd.community.web.response.PlaceOrderDetailResponse;
import com.dd.community.web.response.PlaceRentDateResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.dd.community.web.response.PlaceRentResponse;
import com.dd.community.web.response.PpayhstlistReponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.PpayrcvlistReponse;
import com.dd.community.web.response.PpayrsrformResponse;
import com.dd.community.web.response.PpayrsrtypeResponse;
import com.dd.community.web.response.ProdcommlistResponse;
import com.dd.community.web.response.ProdinfoResponse;
import com.dd.community.web.response.PropertyPayDetailsNEWResponse;
import com.dd.community.web.response.PropertyPayHistoryDetailResponse;
import com.dd.community.web.response.PropertyPayHistoryListResponse;
import com.dd.community.web.response.PropertyPayResponse;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.dd.community.web.response.ReFundDetailResponse;
import com.dd.community.web.response.SearchGoodsResponse;
import com.dd.community.web.response.SetUpdateResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.web.response.ShopHistoryListResponse;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.web.response.ShopdetailResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.SuggestionDealResponse;
import com.dd.community.web.response.SuggestionListResponse;
import com.dd.community.web.response.SystemnumberResponse;
import com.dd.community.web.response.TwoDimensionalResponse;
import com.dd.community.web.response.UploadImagesResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.dd.community.web.response.VistorHistoryListResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.utils.Constant;
import java.util.ArrayList;

/**
 * 连接网络接口
 * （接口化形式）
 */
public class HttpConn {
	/**
	 * Holds the one instance that getIntance returns; it stays null until the first getIntance
	 * call creates it.
	 */
	static HttpConn hc;
	
	/**
	 * Request sender shared by every call method in this class. It is taken from HttpPostManager's
	 * own getIntance when this object is built, so it is set before any worker thread uses it.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all screens share one hp sender.
	 */
	public static HttpConn getIntance(){
		if(hc==null){
			hc = new HttpConn();
		}
		return hc;
	}
	
	/**
	 * Private, so getIntance is the only way other code can obtain an HttpConn.
	 */
	private HttpConn(){
		
	}
	
	/**
	 * 验证返回的数据是否正确，
	 * @param istrue 是否验证正确
	 * @param code   状态码
	 * @param errmsg 错误信息
	 * @param obj    对象
	 * @param handler 发送消息使用的handler
	 * @param point  成功时放入arg1的数值
	 */
	public void SureVsign(boolean istrue, String code, String errmsg,
			Object obj, Handler handler,String point) {
		// Builds exactly one Message and posts it, choosing among four outcomes. Signature valid
		// and code equal to Constant.WEB_OK gives MSG_OK_1 carrying obj. Signature valid with any
		// other code gives MSG_OTHER_ERROR. Signature invalid with code "outtime" gives
		// MSG_OUT_TIME carrying errmsg. Any other invalid case gives MSG_OTHER_ERROR with a fixed
		// text. code must not be null, because both branches call code.equals and would throw a
		// NullPointerException before anything is sent.
		Message msg = new Message();
		if (istrue) {
			if (code.equals(Constant.WEB_OK)) {
				msg.what = Constant.MSG_OK_1;
				msg.obj = obj;
				// point is optional: null or "" leaves arg1 at its default 0, while "15" sets arg1
				// to 15. A non-numeric value such as "abc" makes parseInt throw
				// NumberFormatException, which escapes to the calling thread's catch block, so no
				// message is sent for that reply.
				if(point != null && point.length()>0){
					msg.arg1 = Integer.parseInt(point);
				}
			} else {
				msg.what = Constant.MSG_OTHER_ERROR;
				// Codes longer than four characters replace the server's errmsg with a fixed
				// user-facing text. For example a five-character code "10001" shows the fixed
				// text, while a four-character code "1001" passes the server's errmsg through
				// unchanged.
				if (code.length() > 4) {
					msg.obj = "\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
				} else {
					msg.obj = errmsg;
				}
			}
		} else {
			// Reached only when the signature check failed. "outtime" is the one code that keeps
			// the server's errmsg and gets its own what value, so a handler can tell it apart from
			// the generic failure.
			if(code.equals("outtime")){//如果超时的代码
				msg.what = Constant.MSG_OUT_TIME;
				msg.obj = errmsg;
			}else{
				// Every other signature failure gets a fixed text under MSG_OTHER_ERROR; the
				// server's errmsg and payload are dropped.
				msg.what = Constant.MSG_OTHER_ERROR;
				msg.obj = "\u7b7e\u540d\u9a8c\u8bc1\u5931\u8d25\uff01";
			}
		}
		// sendMessage queues the message on the handler's Looper, so handleMessage runs on the
		// thread the handler is bound to, not on the worker thread that called this method.
		handler.sendMessage(msg);
	}
	
	/**
	 * 验证接口返回标签码vsign,验证返回码是否正确
	 * @param phone 手机号
	 * @param time  返回时间
	 * @param vsign vsign
	 * @return
	 */
	public boolean IsVsigon(String phone,String time,String vsign){
		// Stays false unless the recomputed signature matches exactly.
		boolean istrue = false;
		// The expected signature is MD5Util.MD5Times over phone and time joined with no separator,
		// with a count argument of 1. For example phone "138" and time "0900" are hashed as
		// "1380900". A null phone or time still joins, as the text "null".
		String sign = MD5Util.MD5Times(phone+time, 1);
		// Compares with equals, so a null vsign simply yields false; the comparison is
		// case-sensitive, so a hash in another letter case does not match.
		if(sign.equals(vsign)){
			istrue = true;
		}
		return istrue;
	}
	
	/**
	 * Sends the same fixed text that SureVsign uses for long codes, under MSG_OTHER_ERROR and with
	 * no payload. login and prepayorderprocess call it from their catch blocks so the handler
	 * still hears about a failed read or parse.
	 */
	private void sendFail(Handler handler) {
		Message msg = new Message();
		msg.what = Constant.MSG_OTHER_ERROR;
		msg.obj = "\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
		handler.sendMessage(msg);
	}
	
	/**
	 * 登录接口
	 * @param mHandler
	 * @param lr 登陆请求对象
	 */
	public void login(final Handler mHandler,final LoginRequest lr,final Context context){
		// The whole call runs on a new thread so the network read never blocks the caller. The
		// reply is parsed as WebResponse<LoginReponseEntity>; on success msg.obj holds that
		// entity. Any exception, including a NullPointerException when Gson returns null for an
		// empty reply, is caught and answered through sendFail, so the handler always receives one
		// message.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str;
					if("0".equals("1")){
						str = hp.getData(lr, context);
					}else{
						str = hp.getData(lr);
					}
					WebResponse<LoginReponseEntity> lResponse = null;
					Gson gson = new Gson();  
					lResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<LoginReponseEntity>>() {  
			                }.getType());  
					// The signature fields phone, resptime and vsign come from the reply itself,
					// and the check runs before the code is looked at; SureVsign then picks the
					// message from both results.
					boolean isture = IsVsigon(lResponse.getPhone(),lResponse.getResptime(),lResponse.getVsign());
					SureVsign(isture, lResponse.getCode(), lResponse.getErrmsg(), lResponse.getRltData(), mHandler, lResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
					sendFail(mHandler);
				}
			}
		}).start();
	}
	
	/**
	 * 注册发送短信接口
	 * @param mHandler
	 * @param rr 注册短信请求对象
	 */
	public void regsms(final Handler mHandler,final RegsmsRequest rr){
		// Parses the reply as WebResponse<NoDataResponse>, so on success msg.obj holds whatever
		// rltData Gson built, which is null when the reply carries none. Here the catch only
		// prints the stack trace, so a failed read or parse leaves the handler with no message at
		// all.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(rr);
					WebResponse<NoDataResponse> regsmsvadResponse = null;
					Gson gson = new Gson();  
					regsmsvadResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<NoDataResponse>>() {  
			                }.getType()); 
					boolean isture = IsVsigon(regsmsvadResponse.getPhone(),regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler, regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快递短信接口
	 * @param mHandler
	 * @param rr 快递短信请求对象
	 */
	public void expressrSms(final Handler mHandler,final ExpressRegsmsRequest rr){
		// Same path as regsms, only with an ExpressRegsmsRequest; the payload is again
		// NoDataResponse, so a handler normally checks only msg.what and reads the point value
		// from arg1.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(rr);
					WebResponse<NoDataResponse> regsmsvadResponse = null;
					Gson gson = new Gson();  
					regsmsvadResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<NoDataResponse>>() {  
			                }.getType()); 
					boolean isture = IsVsigon(regsmsvadResponse.getPhone(),regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 验证短信接口
	 * @param mHandler
	 * @param rs 验证短信请求对象
	 */
	public void regsmsvad(final Handler mHandler,final RegSmsvadRequest rs){
		// Same NoDataResponse path as regsms for a RegSmsvadRequest. A wrong signature or a
		// non-success code reaches the handler as MSG_OTHER_ERROR with a text chosen by SureVsign.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(rs);
					WebResponse<NoDataResponse> regsmsvadResponse = null;
					Gson gson = new Gson();  
					regsmsvadResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<NoDataResponse>>() {  
			                }.getType()); 
					boolean isture = IsVsigon(regsmsvadResponse.getPhone(),regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());
					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(),regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 完成注册接口
	 * @param mHandler
	 * @param rr 完成注册请求对象
	 */
	public void regfinish(final Handler mHandler,final RegfinishReuest rr){
		// Sends through hp.getDataForImage rather than getData; the parse, signature check and
		// message steps afterwards match the other calls. The payload is LoginReponseEntity, the
		// same type login delivers, so one handler can read both replies the same way.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(rr);
					WebResponse<LoginReponseEntity> finishRegistResponse = null;
					Gson gson = new Gson();  
					finishRegistResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<LoginReponseEntity>>() {  
			                }.getType());
					boolean isture = IsVsigon(finishRegistResponse.getPhone(),finishRegistResponse.getResptime(),finishRegistResponse.getVsign());
					SureVsign(isture,finishRegistResponse.getCode(),finishRegistResponse.getErrmsg(),finishRegistResponse.getRltData(),mHandler,finishRegistResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 资讯列表接口
	 * @param mHandler
	 * @param ir 资讯列表请求对象
	 */
	public void ifmnotelist(final Handler mHandler,final IfmnotelistRequest ir){
		// Parses the reply as WebResponse<PropertyResponse>; on success msg.obj is that
		// PropertyResponse. An exception in read or parse is printed only, and no message is sent.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<PropertyResponse> pResponse = null;
					Gson gson = new Gson();  
					pResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<PropertyResponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),pResponse.getResptime(),pResponse.getVsign());
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 问卷调查列表接口
	 * @param mHandler
	 * @param qr 问卷调查请求对象
	 */
	public void questionnairelist(final Handler mHandler, final QuestionnaireRequest qr) {
		// Delivers a QuestionnaireResponse. lifequestionnairelist takes the same
		// QuestionnaireRequest type but parses the reply as LifeQuestionnaireResponse, so the
		// method chosen decides the payload class the handler must cast to.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(qr);
					WebResponse<QuestionnaireResponse> pResponse = null;
					Gson gson = new Gson();
					pResponse = gson.fromJson(str,
							new TypeToken<WebResponse<QuestionnaireResponse>>() {
							}.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(isture, pResponse.getCode(), pResponse.getErrmsg(),
							pResponse.getRltData(), mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快/E盒列表接口
	 * @param mHandler
	 * @param ir 快盒列表请求对象
	 */
	public void expressBoxlist(final Handler mHandler,final ExpressBoxRequest ir){
		// Parses as ExpressonBoxResponse, the same payload type expressBoxlistDetail uses, so a
		// handler can treat list and detail replies with one cast.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<ExpressonBoxResponse> pResponse = null;
					Gson gson = new Gson();  
					pResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<ExpressonBoxResponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),pResponse.getResptime(),pResponse.getVsign());
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 获取轮播接口
	 * @param mHandler
	 * @param ir 轮播请求对象
	 */
	public void getbannerlist(final Handler mHandler,final GetBannerRequest ir){
		// Delivers a GetBannerResponse as msg.obj on success; any code other than Constant.WEB_OK
		// reaches the handler as MSG_OTHER_ERROR instead.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<GetBannerResponse> pResponse = null;
					Gson gson = new Gson();  
					pResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<GetBannerResponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),pResponse.getResptime(),pResponse.getVsign());
					SureVsign(isture,pResponse.getCode(),pResponse.getErrmsg(),pResponse.getRltData(),mHandler,pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快/E盒列表详情接口
	 * @param mHandler
	 * @param ir 快盒详情请求对象
	 */
	public void expressBoxlistDetail(final Handler mHandler, final ExpressBoxDetailRequest ir) {
		// Detail call whose reply is read into the same ExpressonBoxResponse type as
		// expressBoxlist; only the request class differs.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<ExpressonBoxResponse> pResponse = null;
					Gson gson = new Gson();
					pResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ExpressonBoxResponse>>() {
							}.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(isture, pResponse.getCode(), pResponse.getErrmsg(),
							pResponse.getRltData(), mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快/E盒绑定手机接口
	 * @param mHandler
	 * @param ir 绑定手机请求对象
	 */
	public void expressBoxBindTellist(final Handler mHandler, final ExpressBoxBindTelRequest ir) {
		// Parses as ExpressonBoxBindTelResponse; expressBoxDeleteBindTellist reads its reply into
		// the same type, while the add call uses its own ExpressonBoxAddBindTelResponse.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<ExpressonBoxBindTelResponse> pResponse = null;
					Gson gson = new Gson();
					pResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ExpressonBoxBindTelResponse>>() {
							}.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(isture, pResponse.getCode(), pResponse.getErrmsg(),
							pResponse.getRltData(), mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快/E盒删除手机接口
	 * @param mHandler
	 * @param ir 删除绑定手机请求对象
	 */
	public void expressBoxDeleteBindTellist(final Handler mHandler, final ExpressBoxDeleteBindTelRequest ir) {
		// Delete call that reuses ExpressonBoxBindTelResponse as its payload type; the steps match
		// expressBoxBindTellist.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<ExpressonBoxBindTelResponse> pResponse = null;
					Gson gson = new Gson();
					pResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ExpressonBoxBindTelResponse>>() {
							}.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(isture, pResponse.getCode(), pResponse.getErrmsg(),
							pResponse.getRltData(), mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 快/E盒添加绑定手机接口
	 * @param mHandler
	 * @param ir 添加绑定手机请求对象
	 */
	public void expressBoxAddBindTellist(final Handler mHandler, final ExpressBoxAddBindTelRequest ir) {
		// Add call parsed as ExpressonBoxAddBindTelResponse. A reply without valid phone, resptime
		// and vsign is reported as MSG_OTHER_ERROR even when its code is Constant.WEB_OK.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<ExpressonBoxAddBindTelResponse> pResponse = null;
					Gson gson = new Gson();
					pResponse = gson.fromJson(str,
							new TypeToken<WebResponse<ExpressonBoxAddBindTelResponse>>() {
							}.getType());
					boolean isture = IsVsigon(pResponse.getPhone(),
							pResponse.getResptime(), pResponse.getVsign());
					SureVsign(isture, pResponse.getCode(), pResponse.getErrmsg(),
							pResponse.getRltData(), mHandler, pResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 社区活动接口
	 * @param mHandler
	 * @param lr 社区活动请求对象
	 */
	public void communityActivity(final Handler mHandler,final CommunityActivityRequest lr){
		// Delivers a CommunityActivityCenterResponse on success; the point field of the reply,
		// when present and numeric, arrives in msg.arg1.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					WebResponse<CommunityActivityCenterResponse> communityCResponse = null;
					Gson gson = new Gson();  
					communityCResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<CommunityActivityCenterResponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(communityCResponse.getPhone(),communityCResponse.getResptime(),communityCResponse.getVsign());
					SureVsign(isture,communityCResponse.getCode(),communityCResponse.getErrmsg(),communityCResponse.getRltData(),mHandler,communityCResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 资讯详情接口
	 * @param mHandler
	 * @param ir 资讯详情请求对象
	 */
	public void ifmnoteview(final Handler mHandler,final IfmmoteRequest ir){
		// Parses as WebResponse<NewsDateBean>, the same payload areaview delivers, so the handler
		// casts msg.obj to NewsDateBean.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ir);
					WebResponse<NewsDateBean> newdResponse = null;
					Gson gson = new Gson();  
					newdResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<NewsDateBean>>() {  
			                }.getType());
					boolean isture = IsVsigon(newdResponse.getPhone(),newdResponse.getResptime(),newdResponse.getVsign());
					SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 社区活动详情接口
	 * @param mHandler
	 * @param cadr 社区活动详情请求对象
	 */
	public void communityActivityDetail(final Handler mHandler,final CommunityActivityDetailRequest cadr){
		// Detail call whose payload is a CommunityDetailEntity. If the thread throws, only the
		// stack trace is printed and the handler is not told.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cadr);
					WebResponse<CommunityDetailEntity> communityCDResponse = null;
					Gson gson = new Gson();  
					communityCDResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<CommunityDetailEntity>>() {  
			                }.getType());
					boolean isture = IsVsigon(communityCDResponse.getPhone(),communityCDResponse.getResptime(),communityCDResponse.getVsign());
					SureVsign(isture,communityCDResponse.getCode(),communityCDResponse.getErrmsg(),communityCDResponse.getRltData(),mHandler,communityCDResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 评论列表接口
	 * @param mHandler
	 * @param cr 评论请求对象
	 */
	public void cmmtlist(final Handler mHandler,final CommtRequest cr){
		// Parses as CommReponse; getProductComment also produces a CommReponse from a
		// ShopCommentRequest, so the same list handling can serve both.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cr);
					WebResponse<CommReponse> newdResponse = null;
					Gson gson = new Gson();  
					newdResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<CommReponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(newdResponse.getPhone(),newdResponse.getResptime(),newdResponse.getVsign());
					SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 朋友圈详情接口
	 * @param mHandler
	 * @param cr 朋友圈详情请求对象
	 */
	public void CircleDetails(final Handler mHandler,final CircleDetailsRequest cr){
		// Delivers a FriendCircleBean as msg.obj for the CircleDetailsRequest it is given.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cr);
					WebResponse<FriendCircleBean> newdResponse = null;
					Gson gson = new Gson();  
					newdResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<FriendCircleBean>>() {  
			                }.getType());
					boolean isture = IsVsigon(newdResponse.getPhone(),newdResponse.getResptime(),newdResponse.getVsign());
					SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 以物换物详情接口
	 * @param mHandler
	 * @param cr 以物换物详情请求对象
	 */
	public void BarterDetails(final Handler mHandler,final BarterDetailsRequest cr){
		// Delivers a BarterCircleResponse. As in most methods here, a Gson type mismatch in the
		// reply throws inside the try and results in no message.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cr);
					WebResponse<BarterCircleResponse> newdResponse = null;
					Gson gson = new Gson();  
					newdResponse = gson.fromJson(str,  
			                new TypeToken<WebResponse<BarterCircleResponse>>() {  
			                }.getType());
					boolean isture = IsVsigon(newdResponse.getPhone(),newdResponse.getResptime(),newdResponse.getVsign());
					SureVsign(isture,newdResponse.getCode(),newdResponse.getErrmsg(),newdResponse.getRltData(),mHandler,newdResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}



	/**
	 * Parses the reply for a HelpDatilMassageRequest as HelpDatilMassageResponse and hands it to
	 * SureVsign on this worker thread.
	 */
	public void helpdatil(final Handler mHandler, final HelpDatilMassageRequest cr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(cr);
					Gson gson = new Gson();
					
	        		WebResponse<HelpDatilMassageResponse> newdResponse = gson.fromJson(str, new TypeToken<WebResponse<HelpDatilMassageResponse>>(){}.getType());
	        		boolean isture = IsVsigon(newdResponse.getPhone(), newdResponse.getResptime(), newdResponse.getVsign());
	        		SureVsign(isture, newdResponse.getCode(), newdResponse.getErrmsg(), newdResponse.getRltData(), mHandler,newdResponse.getPoint());
	        		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Delivers a SuggestionListResponse. The TypeToken subclass keeps the generic argument, so
	 * Gson builds the inner payload as SuggestionListResponse rather than a plain map.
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
	 * Parses as PlaceRentResponse for a PlaceRentListRequest; the handler sees MSG_OK_1 only when
	 * signature and code both pass.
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
	 * Delivers a PlaceRentDateResponse. Each call starts its own thread, so two quick calls may
	 * answer in either order.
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
	 * Parses as PlaceOrderDetailResponse for a PlaceOrderDetailRequest and reports through
	 * SureVsign.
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
	 * Takes the same QRRequest type as QRgetEquipmentsData; the method called decides whether the
	 * reply is read as QRPlantsResponse or QREquipmentsResponse.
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
	 * Counterpart of QRgetPlantData that reads the reply for a QRRequest as QREquipmentsResponse.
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

	
	/**
	 * Delivers a MycprotlistResponse through SureVsign; the annotation only silences unchecked
	 * warnings and does not change behaviour.
	 */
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

	
	/**
	 * Parses a MycmaplistReuest reply as MyCmapResponse and reports it through SureVsign like the
	 * general pattern.
	 */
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
	 * Unlike most methods here, this one builds the success message itself after the vsign check.
	 */
	public void myctoollist(final Handler mHandler, final MyctoollistRequest mr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MyctoollistResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyctoollistResponse>>(){}.getType());
	        		// A failed check or a non-success code goes out through SureVsign. A missing
	        		// rltData on success makes getList throw, and then no message is sent.
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		// Only the success case leaves this path; the error message is built by
	        		// SureVsign.
	        		if (!isture || !Constant.WEB_OK.equals(Response.getCode())) {
	        			// A null code is passed as "", so SureVsign's code.equals cannot throw.
	        			// Because "" has length 0, a valid signature with a missing code shows the
	        			// server's errmsg rather than the fixed text. The payload is passed as
	        			// null since error messages carry text, not data.
	        			SureVsign(isture, Response.getCode() == null ? "" : Response.getCode(), Response.getErrmsg(), null, mHandler, Response.getPoint());
	        			return;
	        		}
	        		MyctoollistResponse ndb = Response.getRltData();
					ArrayList<ToolRentBean> trbs = ndb.getList();
					Message msg = new Message();
					// msg.obj is the bare list, not the MyctoollistResponse wrapper, so the
					// handler casts it to ArrayList<ToolRentBean>.
					msg.obj = trbs;
					// The success what value is the literal 1 rather than Constant.MSG_OK_1, and
					// arg1 is not set from point as SureVsign would do.
					msg.what = 1;
					mHandler.sendMessage(msg);
	        		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Same shape as myctoollist: after the vsign and code check the way list goes straight to the
	 * handler.
	 */
	@SuppressWarnings("unchecked")
	public void mycwaylist(final Handler mHandler, final MycwaylistRequest mr) {
		// Parses a MycwaylistRequest reply as MyCwayResponse. A missing rltData on success makes
		// getList throw a NullPointerException inside the try, and then nothing reaches the
		// handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					
	        		WebResponse<MyCwayResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<MyCwayResponse>>(){}.getType());
	        		boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
	        		if (!isture || !Constant.WEB_OK.equals(Response.getCode())) {
	        			// Same empty-code substitution as in myctoollist, so a null code cannot
	        			// make SureVsign throw.
	        			SureVsign(isture, Response.getCode() == null ? "" : Response.getCode(), Response.getErrmsg(), null, mHandler, Response.getPoint());
	        			return;
	        		}
	        		MyCwayResponse ndb = Response.getRltData();
					ArrayList<MycwayBean> list = ndb.getList();
					Message msg = new Message();
					// The handler receives an ArrayList<MycwayBean> directly under what 1, with no
					// wrapper object.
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
	 * Same pattern for a HouseLisRequest, with the payload read as HouseListResponse.
	 */
	public void HouseList(final Handler mHandler, final HouseLisRequest prdr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(prdr);
					// Writes the raw reply text to the log through LogUtil.e before parsing, so a
					// malformed reply can be inspected there.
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
	 * Delivers a HouseDetailResponse for the given HouseDetailRequest.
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

	/**
	 * Parses as AreatypeResponse; shoptype and pointshoptype read their replies into the same
	 * type, so one adapter can show all three kinds of type list.
	 */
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
	 * Delivers an ArealistResponse on success; failures reach the handler through SureVsign with
	 * MSG_OTHER_ERROR or MSG_OUT_TIME.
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

	/**
	 * Reads the reply for an AreaviewRequest as NewsDateBean, the same payload as ifmnoteview.
	 */
	public void areaview(final Handler mHandler, final AreaviewRequest ar) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(ar);
					Gson gson = new Gson();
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
	 * Delivers a SuggestionDealResponse for a SuggestionDealRequest through the shared SureVsign
	 * path.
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

	/**
	 * Reads a ShoptypeRequest reply into AreatypeResponse, the same type used by areatype.
	 */
	public void shoptype(final Handler mHandler, final ShoptypeRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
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
	 * Reads a PointShoptypeRequest reply into AreatypeResponse as well, so the handler casts to
	 * the same class as for shoptype.
	 */
	public void pointshoptype(final Handler mHandler, final PointShoptypeRequest sr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(sr);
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
	 * Parses a NeigShopRequest reply as NeigShopResponse and reports it through SureVsign.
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
	 * Delivers a ShoplistResponse. A reply whose JSON does not fit that shape makes Gson throw
	 * JsonSyntaxException, which is printed only.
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

	/**
	 * Parses as PpayrcvResponse, the same type used by ppayrsrform for FuturePayListRequest and by
	 * ppayhstdetail.
	 */
	public void ppayrcvlist(final Handler mHandler, final PpayrcvRequest pr) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					// Prints the raw reply text to standard output before it is parsed.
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

	/**
	 * Parses a PpayrcvRequestNEW reply as PpayrcvlistReponse, a different payload type from
	 * ppayrcvlist, so the two calls need different casts in the handler.
	 */
	public void ppayrcvlistnew(final Handler mHandler,
			final PpayrcvRequestNEW pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<PpayrcvlistReponse> ppayResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PpayrcvlistReponse>>() {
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
	 * One of two ppayrsrform overloads; Java picks this one when the argument's static type is
	 * FuturePayListRequest. Its reply is read as PpayrcvResponse, not PpayrsrformResponse.
	 */
	public void ppayrsrform(final Handler mHandler,
			final FuturePayListRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<PpayrcvResponse> Response = gson
							.fromJson(
									str,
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
	 * Overload chosen for a PpayrsrformRequest; its reply is read as PpayrsrformResponse.
	 */
	public void ppayrsrform(final Handler mHandler,
			final PpayrsrformRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);
					// Prints the raw reply text to standard output before parsing.
					System.out.println(" 预收== "+str);
					Gson gson = new Gson();
					WebResponse<PpayrsrformResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PpayrsrformResponse>>() {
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
	 * Delivers a PpayrsrtypeResponse for a PpayrsrtypeRequest through SureVsign.
	 */
	public void ppayrsrtype(final Handler mHandler,
			final PpayrsrtypeRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<PpayrsrtypeResponse> Response = gson
							.fromJson(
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
	 * Parses as PpayhstlistReponse and reports through SureVsign; the handler gets no message when
	 * the read throws.
	 */
	public void ppayhstlist(final Handler mHandler,
			final PpayhstlistRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<PpayhstlistReponse> Response = gson
							.fromJson(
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
	 * Detail call that reads its reply as PpayrcvResponse, the same type ppayrcvlist delivers.
	 */
	public void ppayhstdetail(final Handler mHandler,
			final PpayhstdetailRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<PpayrcvResponse> Response = gson
							.fromJson(
									str,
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
	 * Delivers a ShopViewResponse for a ShopRequest.
	 */
	public void shopview(final Handler mHandler,
			final ShopRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<ShopViewResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<ShopViewResponse>>() {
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
	 * Reads an AddCardRequest reply as AddCardResponse; delshop uses the same response type.
	 */
	public void addshop(final Handler mHandler,
			final AddCardRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<AddCardResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<AddCardResponse>>() {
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
	 * Reads a DelCardRequest reply into AddCardResponse, matching addshop, so both calls can share
	 * one handler branch.
	 */
	public void delshop(final Handler mHandler,
			final DelCardRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<AddCardResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<AddCardResponse>>() {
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
	 * Delivers a MyCartResponse on success, with the numeric point, if any, in msg.arg1.
	 */
	public void mycart(final Handler mHandler,
			final MyCartRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<MyCartResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyCartResponse>>() {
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
	 * Parses as MyGoodsCollectResponse after writing the raw reply text to standard output.
	 */
	public void myGoodsCollect(final Handler mHandler,
			final MyGoodsCollectRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);
					System.out.println(" 收藏 == "+str);
					Gson gson = new Gson();
					WebResponse<MyGoodsCollectResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MyGoodsCollectResponse>>() {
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
	 * Delivers a DelCollectResponse for a DelCollectRequest through SureVsign.
	 */
	public void delcollect(final Handler mHandler,
			final DelCollectRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					WebResponse<DelCollectResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DelCollectResponse>>() {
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
	 * Sends through hp.getData, not getDataForImage, even though the request is an
	 * UploadImagesRequest; the reply is read as UploadImagesResponse.
	 */
	public void UploadImages(final Handler mHandler,final UploadImagesRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(hdr);

					Gson gson = new Gson();
					WebResponse<UploadImagesResponse> uploadImageResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<UploadImagesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(uploadImageResponse.getPhone(),
							uploadImageResponse.getResptime(),
							uploadImageResponse.getVsign());
					SureVsign(isture, uploadImageResponse.getCode(),
							uploadImageResponse.getErrmsg(),
							uploadImageResponse.getRltData(), mHandler,
							uploadImageResponse.getPoint());

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Fetches the community list and caches it in the given SQLite database on this worker thread
	 * before reporting to the handler. The database object is used from this thread, so the caller
	 * must keep it open until the message arrives.
	 */
	public void basecomm(final Handler mHandler, final BasecommRequest br,
			final SQLiteDatabase db) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(br);
					// Prints the raw reply text to standard output.
					System.out.println(" 社区初始化信息 == "+str);
					Gson gson = new Gson();
					WebResponse<BasecommResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<BasecommResponse>>() {
									}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					// The cache write depends only on the signature, not on the code: a signed
					// reply with a non-success code and a non-empty list is still inserted.
					if (isture) {
						BasecommResponse ndb = Response.getRltData();
						if (ndb != null) {
							ArrayList<CommBean> cbs = ndb.getList();
							// An empty or missing list skips the insert, so the table keeps its
							// old rows; a list of three CommBean items calls insertComm once with
							// all three.
							if (cbs != null && cbs.size() > 0)
								DBTable.getIntance().insertComm(db, cbs);
						}
					}

					// Reporting happens after the insert, so when the handler sees MSG_OK_1 the
					// rows are already written; an exception from insertComm skips this line and
					// no message is sent.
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
	 * Same cache-then-report order as basecomm, but for the module list, written with
	 * DBTable.insertMod.
	 */
	public void basemodule(final Handler mHandler,
			final BasemoduleRequest br, final SQLiteDatabase db) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(br);

					Gson gson = new Gson();
					WebResponse<BasemoduleResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<BasemoduleResponse>>() {
									}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					// As in basecomm, only the signature decides whether modules are cached; the
					// code is checked later by SureVsign.
					if (isture) {
						BasemoduleResponse ndb = Response.getRltData();
						if (ndb != null) {
							ArrayList<ModuleBean> mbs = ndb.getList();
							// A null or empty module list leaves the stored modules as they are.
							if (mbs != null && mbs.size() > 0)
								DBTable.getIntance().insertMod(db, mbs);
						}
					}
					// Called after the insert, so the handler's MSG_OK_1 means the modules are
					// already in the database.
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
	 * Parses a CodeByMessageRequest reply as NoDataResponse; a handler normally needs only
	 * msg.what and, on errors, the text in msg.obj.
	 */
	public void getCodeByMessage(final Handler mHandler,
			final CodeByMessageRequest lr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> CodeByMessageResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							CodeByMessageResponse.getPhone(),
							CodeByMessageResponse.getResptime(),
							CodeByMessageResponse.getVsign());
					SureVsign(isture, CodeByMessageResponse.getCode(),
							CodeByMessageResponse.getErrmsg(),
							CodeByMessageResponse.getRltData(), mHandler,
							CodeByMessageResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}).start();
	}


	// 短信找回密码
	public void findPasswordByMessage(final Handler mHandler,
			final FindPasswordByMSMRequest lr) {
		// NoDataResponse path for a FindPasswordByMSMRequest; errors reach the handler as text
		// chosen by SureVsign.
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> findPasswordByMessageResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							findPasswordByMessageResponse.getPhone(),
							findPasswordByMessageResponse.getResptime(),
							findPasswordByMessageResponse.getVsign());
					SureVsign(isture,
							findPasswordByMessageResponse.getCode(),
							findPasswordByMessageResponse.getErrmsg(),
							findPasswordByMessageResponse.getRltData(),
							mHandler,
							findPasswordByMessageResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}).start();
	}


	/**
	 * Same NoDataResponse path for a CodeByEmailRequest.
	 */
	public void getCodeByEmail(final Handler mHandler,
			final CodeByEmailRequest lr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> getCodeByEmailResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							getCodeByEmailResponse.getPhone(),
							getCodeByEmailResponse.getResptime(),
							getCodeByEmailResponse.getVsign());
					SureVsign(isture, getCodeByEmailResponse.getCode(),
							getCodeByEmailResponse.getErrmsg(),
							getCodeByEmailResponse.getRltData(), mHandler,
							getCodeByEmailResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	// 邮箱找回密码
	public void findPasswordByEmail(final Handler mHandler,
			final FindPasswordByEmailRequest lr) {
		// NoDataResponse path for a FindPasswordByEmailRequest, following the same steps as the
		// SMS variant.
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> findPasswordByEmailResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							findPasswordByEmailResponse.getPhone(),
							findPasswordByEmailResponse.getResptime(),
							findPasswordByEmailResponse.getVsign());
					SureVsign(isture,
							findPasswordByEmailResponse.getCode(),
							findPasswordByEmailResponse.getErrmsg(),
							findPasswordByEmailResponse.getRltData(),
							mHandler,
							findPasswordByEmailResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	// 修改密码
	public void findUpdatePassword(final Handler mHandler,
			final UpdatePasswordRequest lr) {
		// Sends an UpdatePasswordRequest and reports a NoDataResponse through SureVsign.
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> updatePasswordResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							updatePasswordResponse.getPhone(),
							updatePasswordResponse.getResptime(),
							updatePasswordResponse.getVsign());
					SureVsign(isture, updatePasswordResponse.getCode(),
							updatePasswordResponse.getErrmsg(),
							updatePasswordResponse.getRltData(), mHandler,
							updatePasswordResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}



	/**
	 * Reads the reply as NoDataResponse. sendCommentForCir takes the same SendCommentsRequest type
	 * but reads SendCommentResponse, so the method chosen decides what msg.obj holds.
	 */
	public void sendComment(final Handler mHandler,
			final SendCommentsRequest lr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					WebResponse<NoDataResponse> sendCommentResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(
							sendCommentResponse.getPhone(),
							sendCommentResponse.getResptime(),
							sendCommentResponse.getVsign());
					SureVsign(isture, sendCommentResponse.getCode(),
							sendCommentResponse.getErrmsg(),
							sendCommentResponse.getRltData(), mHandler,
							sendCommentResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a SendCommentsRequest reply as SendCommentResponse, giving the handler a payload where
	 * sendComment gives none.
	 */
	public void sendCommentForCir(final Handler mHandler,final SendCommentsRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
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


	/**
	 * Like sendCommentForCir, but sends through hp.getDataForImage; the parsed type is still
	 * SendCommentResponse.
	 */
	public void sendCommentForCirImage(final Handler mHandler,final SendCommentsRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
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


	/**
	 * Reads a PraiseSendRequest reply as SupportResponse and reports it through SureVsign.
	 */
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


	/**
	 * Sends a SetUpdateRequest and passes the parsed result through SureVsign.
	 */
	public void updateVersion(final Handler mHandler,final SetUpdateRequest lr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					// The reply is parsed as SetUpdateResponse.
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SetUpdateResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<SetUpdateResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sends a LogoutmessageRequest; the reply carries no payload type beyond NoDataResponse.
	 */
	public void logoutmessageRequest(final Handler mHandler,final LogoutmessageRequest hdr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());
					SureVsign(isture,response.getCode(),response.getErrmsg(),response.getRltData(),mHandler,response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Sends a SetquestionRequest and reports a NoDataResponse.
	 */
	public void setquestion(final Handler mHandler, final SetquestionRequest lr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	/**
	 * Reads a SetmodifypwdRequest reply as NoDataResponse and reports through SureVsign; an
	 * exception is only printed.
	 */
	public void setmodifypwd(final Handler mHandler, final SetmodifypwdRequest lr, final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					String file_inpath = "0"; // 数据文件
					if (file_inpath.equals("1")) {
						str = hp.getData(lr, context);
					} else {
						str = hp.getData(lr);

					}
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	/**
	 * Delivers a BasemainmesResponse for a BasemainmesRequest.
	 */
	public void basemainmes(final Handler mHandler,final BasemainmesRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<BasemainmesResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<BasemainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads the reply as LoginReponseEntity, the same type login delivers, so the handler can
	 * refresh the same user data after switching.
	 */
	public void basecommchange(final Handler mHandler,final BasecommchangeRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<LoginReponseEntity> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<LoginReponseEntity>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Delivers a SystemnumberResponse; clearnumber reads its reply into the same type.
	 */
	public void systemnumber(final Handler mHandler, final SystemnumberRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SystemnumberResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<SystemnumberResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a ClearnumberRequest reply into SystemnumberResponse, matching systemnumber.
	 */
	public void clearnumber(final Handler mHandler,final ClearnumberRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<SystemnumberResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<SystemnumberResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	// 积分规则
	public void getIntegrationRuleList(final Handler mHandler,
																		 final IntegrationRuleRequest lr) {
		// Delivers an IntegrationRuleResponse for an IntegrationRuleRequest.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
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


	/**
	 * Delivers a DdmainmesResponse on success; other codes become MSG_OTHER_ERROR.
	 */
	public void ddmainmes(final Handler mHandler,final DdmainmesRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmainmesResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmainmesResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a DdmyorderRequest reply as DdmyorderResponse.
	 */
	public void ddmyorder(final Handler mHandler,final DdmyorderRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmyorderResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmyorderResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a DdmyorderdetailRequest reply as DdmyorderdetailResponse; newDdmyorderdetail uses a
	 * separate request and response pair.
	 */
	public void ddmyorderdetail(final Handler mHandler, final DdmyorderdetailRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<DdmyorderdetailResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<DdmyorderdetailResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}


	/**
	 * Delivers a MyCreditsResponse for a MyCreditsRequset.
	 */
	public void ddmycredits(final Handler mHandler,final MyCreditsRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyCreditsResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyCreditsResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Delivers a MyShopResponse for a MyShopRequset.
	 */
	public void ddmyshops(final Handler mHandler,final MyShopRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyShopResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a MyShopMoneyRequset reply as MyShopMoneyResponse.
	 */
	public void ddmyshopsmoney(final Handler mHandler,final MyShopMoneyRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopMoneyResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyShopMoneyResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a MyShopMoneyDetilRequset reply as MyShopMoneyDetilResponse and reports it through
	 * SureVsign.
	 */
	public void ddmyshopsmoneydetil(final Handler mHandler,final MyShopMoneyDetilRequset mr){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<MyShopMoneyDetilResponse> response = gson.fromJson(str,new TypeToken<WebResponse<MyShopMoneyDetilResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(),response.getResptime(), response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());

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
		// Reads a ReFundDetailRequest reply as ReFundDetailResponse; the Handler parameter is
		// named handler here but is used the same way.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(mr);
					Gson gson = new Gson();
					// 通过gson来分别封装对应的实体类
					WebResponse<ReFundDetailResponse> response = gson.fromJson(str, new TypeToken<WebResponse<ReFundDetailResponse>>() {
					}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture,response.getCode(),response.getErrmsg(),response.getRltData(),handler,response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Reads a MyShopJifRequset reply as MyShopJifResponse; keeping the TypeToken in a local
	 * variable does not change the parse.
	 */
	public void ddmyshopsjf(final Handler mHandler,final MyShopJifRequset mr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<MyShopJifResponse>> token = new TypeToken<WebResponse<MyShopJifResponse>>() {
					};

					WebResponse<MyShopJifResponse> response = gson.fromJson(
							str, token.getType());
					boolean isture = IsVsigon(response.getPhone(),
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
	 * Reads a DeliverGoodsMsgRequest reply as DeliverGoodsMsgResponse.
	 */
	public void fatorderdeliveID(final Handler mHandler,final DeliverGoodsMsgRequest mr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(mr);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<DeliverGoodsMsgResponse>> token = new TypeToken<WebResponse<DeliverGoodsMsgResponse>>() {
					};

					WebResponse<DeliverGoodsMsgResponse> response = gson.fromJson(
							str, token.getType());
					boolean isture = IsVsigon(response.getPhone(),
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
	 * Delivers a MyCreditsdetailResponse for a MyCreditsdetailRequset.
	 */
	public void ddmycreditsdetail(final Handler mHandler,final MyCreditsdetailRequset br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<MyCreditsdetailResponse>> token = new TypeToken<WebResponse<MyCreditsdetailResponse>>() {
					};

					WebResponse<MyCreditsdetailResponse> response = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(),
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
	 * Delivers a DdobligationResponse; ddobligationlist and ddobligationview use their own
	 * response types.
	 */
	public void ddobligation(final Handler mHandler,final DdobligationRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<DdobligationResponse>> token = new TypeToken<WebResponse<DdobligationResponse>>() {
					};

					WebResponse<DdobligationResponse> response = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(),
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
	 * Reads a DduponreceiptRequest reply as DdinfoResponse, the type also used by ddevaluate_add
	 * and ddreimburse.
	 */
	public void dduponreceipt(final Handler mHandler,final DduponreceiptRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);// 获取接口post返回数据
					Gson gson = new Gson();
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {
					};

					WebResponse<DdinfoResponse> response = gson
							.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/***
	 * 我的评价
	 *
	 * @param mHandler
	 * @param br
	 */
	public void  dDevaluate(final Handler mHandler,final D_devaluateRequest br){
		// Reads a D_devaluateRequest reply as DdcommentResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdcommentResponse>> token = new TypeToken<WebResponse<DdcommentResponse>>() {
					};
					WebResponse<DdcommentResponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Reads a ShopCommentRequest reply as CommReponse, the same type as cmmtlist.
	 */
	public void  getProductComment(final Handler mHandler,final ShopCommentRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<CommReponse>> token = new TypeToken<WebResponse<CommReponse>>() {
					};
					WebResponse<CommReponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/***
	 * 添加评价
	 *
	 * @param mHandler
	 * @param br
	 */
	public void ddevaluate_add(final Handler mHandler,final D_devaluateAddRequest br){
		// Reads a D_devaluateAddRequest reply as DdinfoResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {
					};
					WebResponse<DdinfoResponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Sends a ProdcommentedRequest; the reply is read as NoDataResponse.
	 */
	public void  prodcommented(final Handler mHandler,final ProdcommentedRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {
					};
					WebResponse<NoDataResponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Reads a DdoverhangRequest reply as DdoverhanglistResponse.
	 */
	public void ddoverhang(final Handler mHandler,final DdoverhangRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdoverhanglistResponse>> token = new TypeToken<WebResponse<DdoverhanglistResponse>>() {
					};
					WebResponse<DdoverhanglistResponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Sends a NewDdreimburseexecuteRequest and reports a NoDataResponse, unlike
	 * ddreimburseexecute, which delivers a DdreimburseexecuteResponse.
	 */
	public void newDdreimburseexecute(final Handler mHandler,final NewDdreimburseexecuteRequest br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);

					Gson gson = new Gson();

					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {};

					WebResponse<NoDataResponse> response = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),response.getVsign());

					SureVsign(isture,response.getCode(),response.getErrmsg(), response.getRltData(),mHandler,response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Reads a DdmyorderdetailRequestNew reply as DdmyorderdetailResponseNew.
	 */
	public void newDdmyorderdetail(final Handler mHandler,final DdmyorderdetailRequestNew br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);

					Gson gson = new Gson();

					TypeToken<WebResponse<DdmyorderdetailResponseNew>> token = new TypeToken<WebResponse<DdmyorderdetailResponseNew>>() {};

					WebResponse<DdmyorderdetailResponseNew> response = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),response.getVsign());

					SureVsign(isture,response.getCode(),response.getErrmsg(), response.getRltData(),mHandler,response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Reads a DdmyorderPointedetailRequestNew reply as DdmyorderPointedetailResponseNew.
	 */
	public void newDdmyorderpointedetail(final Handler mHandler,final DdmyorderPointedetailRequestNew br){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					TypeToken<WebResponse<DdmyorderPointedetailResponseNew>> token = new TypeToken<WebResponse<DdmyorderPointedetailResponseNew>>() {
					};
					WebResponse<DdmyorderPointedetailResponseNew> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads the reply as DdinfoResponse. Creating the Gson object before the request is sent has
	 * no effect on the result.
	 */
	public void ddreimburse(final Handler mHandler,final DdreimburseRequest br) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					String str = hp.getData(br);// 获取接口post返回数据
					TypeToken<WebResponse<DdinfoResponse>> token = new TypeToken<WebResponse<DdinfoResponse>>() {};
					WebResponse<DdinfoResponse> response = gson.fromJson(str, token.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}


	/**
	 * 头像上传
	 * @param mHandler
	 * @param br
	 */
	public void ddavatarmes(final Handler mHandler,final DdavatarmesRequest br) {
		// Sends through hp.getDataForImage and reads the reply as DDUploadPhotoResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(br);// 获取接口post返回数据

					Gson gson = new Gson();

					TypeToken<WebResponse<DDUploadPhotoResponse>> token = new TypeToken<WebResponse<DDUploadPhotoResponse>>() {

					};

					WebResponse<DDUploadPhotoResponse> response = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),response.getVsign());

					SureVsign(isture,response.getCode(),response.getErrmsg(), response.getRltData(),mHandler,response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();

	}

	/**
	 * 个人信息修改
	 * @param mHandler
	 * @param rr
	 */
	public void personmes(final Handler mHandler,final DdpersonmesRequest rr) {
		// Sends a DdpersonmesRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(rr);

					Gson gson = new Gson();

					TypeToken<WebResponse<NoDataResponse>> token = new TypeToken<WebResponse<NoDataResponse>>() {};

					WebResponse<NoDataResponse> regsmsvadResponse = gson.fromJson(str, token.getType());
					boolean isture =IsVsigon(regsmsvadResponse.getPhone(),regsmsvadResponse.getResptime(),regsmsvadResponse.getVsign());

					SureVsign(isture,regsmsvadResponse.getCode(),regsmsvadResponse.getErrmsg(), regsmsvadResponse.getRltData(),mHandler,regsmsvadResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * 场租费接口
	 * @param mHandler
	 * @param ppr
	 */
	public void placeRentPay(final Handler mHandler,final PlaceRentPayRequest ppr) {
		// Reads a PlaceRentPayRequest reply as PlaceRentPayResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(ppr);

					Gson gson = new Gson();

					TypeToken<WebResponse<PlaceRentPayResponse>> token = new TypeToken<WebResponse<PlaceRentPayResponse>>() {

					};

					WebResponse<PlaceRentPayResponse> placeRResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(),
							placeRResponse.getVsign());

					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}


	/**
	 * 账户充值
	 * @param mHandler
	 * @param ppr
	 * @param context
	 */
	public void ddaccountrecharge(final Handler mHandler,final DdaccountrechargeRequest ppr,final Context context) {
		// Reads a DdaccountrechargeRequest reply as DdavatarmesResponse and reports it through
		// SureVsign.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					if("0".equals("1")){
						str = hp.getData(ppr,context);
					}else{
						str = hp.getData(ppr);
					}
					Gson gson = new Gson();

					TypeToken<WebResponse<DdavatarmesResponse>> token = new TypeToken<WebResponse<DdavatarmesResponse>>() {

					};

					WebResponse<DdavatarmesResponse> placeRResponse = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(placeRResponse.getPhone(), placeRResponse.getResptime(),
							placeRResponse.getVsign());

					SureVsign(isture, placeRResponse.getCode(), placeRResponse.getErrmsg(),
							placeRResponse.getRltData(), mHandler, placeRResponse.getPoint());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Reads a DdbindidcardRequest reply as LoginReponseEntity, the same type login delivers.
	 */
	public void ddbindidcard(final Handler mHandler,final DdbindidcardRequest br,final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = "";
					if("0".equals("1")){
						str = hp.getData(br,context);
					}else{
						str = hp.getData(br);
					}

					Gson gson = new Gson();

					TypeToken<WebResponse<LoginReponseEntity>> token = new TypeToken<WebResponse<LoginReponseEntity>>() {

					};

					WebResponse<LoginReponseEntity> response = gson.fromJson(str, token.getType());

					boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
							response.getVsign());

					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler, response.getPoint());

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}).start();
	}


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
		// Reads a DuserbyhouseRequest reply as DduserbyhouseResponse.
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
					WebResponse<DduserbyhouseResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<DduserbyhouseResponse>>() {
							}.getType());
					boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					SureVsign(isture, response.getCode(), response.getErrmsg(),
							response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	/**
	 * Reads a PropertyPayRequest reply as PropertyPayResponse.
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
	 * Sends the request on a new thread and drops the reply: no parse, no signature check, no
	 * handler. A failure is only printed, so callers get no signal either way.
	 */
	public void basedevice(final BasedeviceRequest ppr) {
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
	 * 
	 * <pre>
	 * Description:获取积分排行
	 * @param mHandler
	 * @param ppr
	 * </pre>
	 */
	public void ddintegrationranking(final Handler mHandler,final DdintegrationrankingRequest ppr) {
		// Reads a DdintegrationrankingRequest reply as DdintegrationrankingResponse.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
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
		// Sends a SuggestionFSRequest and reports a NoDataResponse.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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

	
	
	/**
	 * Sends a PublishHouseRequest and reports a NoDataResponse; with no payload, success shows
	 * only in msg.what.
	 */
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

	/**
	 * Reads the reply as CircleDynamicResponse, the type also used by circleUnread,
	 * friendCircleDynamic, myBbsDynamic and both getUserInfos methods.
	 */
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
	 * Reads a MyDingDongBRequest reply as MyDingDongBResponse.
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
					e.printStackTrace();
				}
			}
		}).start();;
	}

	/**
	 * Reads a NeighborsMassageRequest reply as NeighborsMassageResponse; NeighborsMyMassage uses
	 * the same type.
	 */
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

	/**
	 * Reads a NeighborsMyMassageRequest reply into NeighborsMassageResponse, matching
	 * NeighborsMassage.
	 */
	public void NeighborsMyMassage(final Handler mHandler,final NeighborsMyMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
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

	/**
	 * Reads a NeighborsClosedMassageRequest reply as NeighborsClosedMassageResponse.
	 */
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

	/**
	 * Sends through hp.getDataForImage and reports a NoDataResponse.
	 */
	public void BastExchangeGoods(final Handler mHandler,final GoodsBastRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					 Gson gson = new Gson();
					      WebResponse<NoDataResponse> response = gson.fromJson(str,
					        new TypeToken<WebResponse<NoDataResponse>>() {
					        }.getType());
					      boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					      SureVsign(isture, response.getCode(), response.getErrmsg(),
					        response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}

	/**
	 * Sends a GoodsClosedMassageRequest through hp.getDataForImage and reports a NoDataResponse.
	 */
	public void BastExchangeGoodsClosed(final Handler mHandler,final GoodsClosedMassageRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getDataForImage(hdr);
					 Gson gson = new Gson();
					      WebResponse<NoDataResponse> response = gson.fromJson(str,
					        new TypeToken<WebResponse<NoDataResponse>>() {
					        }.getType());
					      boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
					      SureVsign(isture, response.getCode(), response.getErrmsg(),
					        response.getRltData(), mHandler,
							response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}

	/**
	 * Reads a NeighborsBastRequest reply as NeighborsBastMassageResponse.
	 */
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

	
	/**
	 * Reads a CirUnReadRequest reply into CircleDynamicResponse, the same type as circleDynamic.
	 */
	public void circleUnread(final Handler mHandler,final CirUnReadRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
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

	/**
	 * Reads a NeighborMyShopMainRequest reply as NeighborMyShopMainResponse.
	 */
	public void NeighborMyShop(final Handler mHandler,final NeighborMyShopMainRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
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

	/**
	 * Reads a ProdcommlistRequest reply as ProdcommlistResponse.
	 */
	public void prodcommlist(final Handler mHandler,final ProdcommlistRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<ProdcommlistResponse> response = gson.fromJson(str,
								new TypeToken<WebResponse<ProdcommlistResponse>>() {
								}.getType());
						boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
						SureVsign(isture, response.getCode(), response.getErrmsg(),
								response.getRltData(), mHandler,
								response.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}

	/**
	 * Reads a CommodityManagementMainRequest reply as CommodityManagementResponse.
	 */
	public void CommodityManagement(final Handler mHandler,final CommodityManagementMainRequest hdr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					
						Gson gson = new Gson();
						WebResponse<CommodityManagementResponse> response = gson.fromJson(str,
								new TypeToken<WebResponse<CommodityManagementResponse>>() {
								}.getType());
						boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
						SureVsign(isture, response.getCode(), response.getErrmsg(),
								response.getRltData(), mHandler,
								response.getPoint());
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();;
	}

	/**
	 * Reads a NeighborShopMsgRequest reply as NeighborShopMsgResponse; newNeighborShopList uses
	 * NewNeighborShopMsgResponse instead.
	 */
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

	/**
	 * Reads a NewNeighborShopRequest reply as NewNeighborShopMsgResponse.
	 */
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


	//发布评论
		public void compappraise(final Handler mHandler ,final CompappraiseRequest hdr){
			// One of two compappraise overloads; Java picks this one for a CompappraiseRequest.
			// Both report a NoDataResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													String str = hp.getData(hdr);

														Gson gson = new Gson();
														WebResponse<NoDataResponse> response = gson.fromJson(str,
																new TypeToken<WebResponse<NoDataResponse>>() {
																}.getType());

														boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
														SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
								

								}  catch(Exception e){
										e.printStackTrace();
								}
					}
				}).start();


		}



					//  物业缴费列表 
				public void ddobligationlist(final Handler mHandler ,final DdobligationlistRequest hdr){
					// Reads a DdobligationlistRequest reply as DdobligationlistResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<DdobligationlistResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<DdobligationlistResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
				
		// 支付提交
		public void prepayorderprocess(final Handler mHandler ,final prepayorderprocessRequest hdr){
			// Reads the reply as prepayorderprocessResponse. Like login, a failure in the catch
			// block is answered through sendFail, so the handler always receives a message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													String str = hp.getData(hdr);		
													// Prints the raw reply text to standard output
													// before parsing.
													System.out.println(" 支付返回接口== "+str);													
													Gson gson = new Gson();
													WebResponse<prepayorderprocessResponse> response = gson.fromJson(str,
															new TypeToken<WebResponse<prepayorderprocessResponse>>() {
															}.getType());

													boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
													SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

								}  catch(Exception e){
										e.printStackTrace();
										// Without this call an exception would leave the handler
										// with no message at all.
										sendFail(mHandler);
								}
					}
				}).start();


		}


		//获取 搜索商品的 条件
		public void getListcondition(final Handler mHandler , final ListconditionRequest hdr){
			// Reads a ListconditionRequest reply as ListconditionResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String str = hp.getData(hdr);
						Gson gson = new Gson();
						WebResponse<ListconditionResponse> response = gson.fromJson(str,
								new TypeToken<WebResponse<ListconditionResponse>>() {
								}.getType());

						boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
								response.getVsign());
						SureVsign(isture, response.getCode(), response.getErrmsg(),
								response.getRltData(), mHandler, response.getPoint());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}


		//   搜索商品接口
		public void searchGoods(final Handler mHandler ,final SearchGoodsRequest hdr){
			// Reads a SearchGoodsRequest reply as SearchGoodsResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													String str = hp.getData(hdr);

														Gson gson = new Gson();
														WebResponse<SearchGoodsResponse> response = gson.fromJson(str,
																new TypeToken<WebResponse<SearchGoodsResponse>>() {
																}.getType());

														boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
														SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
								

								}  catch(Exception e){
										e.printStackTrace();
								}
					}
				}).start();


		}
  


				//  购买订单接口
				public void shoporderpayproduct(final Handler mHandler ,final ShoporderpayproductRequest hdr){
					// Reads a ShoporderpayproductRequest reply as ShoporderpayproductResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ShoporderpayproductResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<ShoporderpayproductResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
				 //  物业缴费订单接口
			public void shoporderpayproductnew(final Handler mHandler ,final PropertyPayDetailsNEWRequest hdr){
				// Takes a PropertyPayDetailsNEWRequest and reads the reply as
				// PropertyPayDetailsNEWResponse, a different pair from shoporderpayproduct.
				new Thread(new Runnable() {
							@Override
							public void run() {
									try {
											String str = hp.getData(hdr);
										  // Prints the raw reply text to standard output.
										  System.out.println(" 物业订单返回== "+str);
											Gson gson = new Gson();
											WebResponse<PropertyPayDetailsNEWResponse> response = gson.fromJson(str,
													new TypeToken<WebResponse<PropertyPayDetailsNEWResponse>>() {
													}.getType());

											boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
											SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
											
						

						}  catch(Exception e){
								e.printStackTrace();
						}
			}
		}).start();


}

				//  商家详情接口
				public void NeighborShopDetail(final Handler mHandler ,final NeighborShopDatilMsgRequest hdr){
					// Reads a NeighborShopDatilMsgRequest reply as NeighborShopDatilMsgResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<NeighborShopDatilMsgResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<NeighborShopDatilMsgResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}



				//  查看投诉
				public void complist(final Handler mHandler ,final ComplistRequest hdr){
					// Reads a ComplistRequest reply as CompviewResponse; complistlist uses
					// NewComplistResponse for its own request type.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<CompviewResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<CompviewResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}



				
		//		  商家物品
					public void shopdetail(final Handler mHandler ,final ShopdetailRequest hdr){
						// Reads a ShopdetailRequest reply as ShopdetailResponse.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
																String str = hp.getData(hdr);

																	Gson gson = new Gson();
																	WebResponse<ShopdetailResponse> response = gson.fromJson(str,
																			new TypeToken<WebResponse<ShopdetailResponse>>() {
																			}.getType());

																	boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																	SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;

							}  catch(Exception e){
									e.printStackTrace();
							}
				}
		}).start();


		}

					
					// 类型添加接口
					public void shopdetailType(final Handler mHandler ,final NewShopdetailRequest hdr){
						// Reads a NewShopdetailRequest reply as NewShopdetailResponse.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
																String str = hp.getData(hdr);
																// Prints the raw reply text to standard output.
																System.out.println(" 类型添加= "+str);
																	Gson gson = new Gson();
																	WebResponse<NewShopdetailResponse> response = gson.fromJson(str,
																			new TypeToken<WebResponse<NewShopdetailResponse>>() {
																			}.getType());

																	boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																	SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;

							}  catch(Exception e){
									e.printStackTrace();
							}
				}
		}).start();


		}
	
					

				//   商品详情接口
				public void prodinfo(final Handler mHandler ,final ProdinfoRequest hdr){
					// Reads a ProdinfoRequest reply as ProdinfoResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ProdinfoResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<ProdinfoResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

		
			
				// 商品收藏接口
				public void GoodsCollcet(final Handler mHandler ,final GoodsCollcetRequest hdr){
					// Reads a GoodsCollcetRequest reply as GoodsCollcetResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<GoodsCollcetResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<GoodsCollcetResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

			   //  编辑商品图  发布商品 
				public void ModifyGoodsGetPhotos(final Handler mHandler ,final ModifyGoodsGetPhotosRequest hdr){
					// Reads a ModifyGoodsGetPhotosRequest reply as ModifyGoodsGetPhotosResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ModifyGoodsGetPhotosResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<ModifyGoodsGetPhotosResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

			//  商店编辑   商店注册 
				public void ModifyShop(final Handler mHandler ,final ModifyShopRequest hdr){
					// Reads a ModifyShopRequest reply as ModifyShopResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ModifyShopResponse> response = gson.fromJson(str,
																		new TypeToken<WebResponse<ModifyShopResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign())  ;
																SureVsign(isture,response.getCode(), response.getErrmsg(), response.getRltData(),mHandler,response.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
				//	友情圈动态接口
				public void friendCircleDynamic(final Handler mHandler ,final FriendCircleListRequest  hdr){
					// Reads a FriendCircleListRequest reply into CircleDynamicResponse, the same
					// type as circleDynamic.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<CircleDynamicResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
				
				//	我的论坛 
				public void myBbsDynamic(final Handler mHandler ,final MyBbsListRequest  hdr){
					// Reads a MyBbsListRequest reply into CircleDynamicResponse as well.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<CircleDynamicResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
				
				//	删除朋友圈
				public void Delmynamic(final Handler mHandler ,final DelMyCircleRequest  hdr){
					// Reads a DelMyCircleRequest reply as DelMyCircleResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<DelMyCircleResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<DelMyCircleResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

				
					//	我的回复接口
				public void myCommentList(final Handler mHandler ,final MyCommentListRequest  hdr){
					// Reads a MyCommentListRequest reply as MyCommentResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<MyCommentResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<MyCommentResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}



	// 查询我关注的人
	public void circleAttentionList(final Handler mHandler, final CircleAttentionListRequest hdr) {
		// Reads a CircleAttentionListRequest reply as CircleAttentionListResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<CircleAttentionListResponse> circleAttentionDResponse = gson
							.fromJson(str,
									new TypeToken<WebResponse<CircleAttentionListResponse>>() {
									}.getType());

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
					e.printStackTrace();
				}
			}
		}).start();

	}


	// 关注操作
	public void attentionOperator(final Handler mHandler,
			final AttentionOperatorRequest hdr) {
		// Sends an AttentionOperatorRequest and reports a NoDataResponse.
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


	// 删除我的帖子
	public void deleteMybbsOperator(final Handler mHandler,
			final DeleteMybbsRequest hdr) {
		// Sends a DeleteMybbsRequest and reports a NoDataResponse.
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


	// 圈子私信列表
	public void circlepriletterlist(final Handler mHandler,
			final CirclepriletterlistRequest hdr) {
		// Reads a CirclepriletterlistRequest reply as CirclepriletterlistReponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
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
		// Sends a CirclessendpriletterRequest and reports a NoDataResponse.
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
		// Reads a FlagLableRequest reply as FlagLableResponse; myFlagLable reads into the same
		// type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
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
		// Reads a MyCommuintyRequest reply as MyCommuintyResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<MyCommuintyResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<MyCommuintyResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 查询我的二维码
	public void myTwoDimensional(final Handler mHandler,
			final TwoDimensionalRequest hdr) {
		// Reads a TwoDimensionalRequest reply as TwoDimensionalResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<TwoDimensionalResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<TwoDimensionalResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 圈子私信详情
	public void circlepriletterdetail(final Handler mHandler,
			final CirclepriletterdetailRequest hdr) {
		// Reads a CirclepriletterdetailRequest reply as CirclepriletterdetailResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<CirclepriletterdetailResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<CirclepriletterdetailResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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




	// 查询我的标签列表
	public void myFlagLable(final Handler mHandler, final MyFlagLableRequest hdr) {
		// Reads a MyFlagLableRequest reply into FlagLableResponse, matching circleFlagLable.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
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
		// Sends a SelectLableRequest and reports a NoDataResponse.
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
		// Sends through hp.getDataForImage and reports a NoDataResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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



	// 发布商品信息
	public void sendGoodsMessage(final Handler mHandler,
			final sendGoodsMessageRequest hdr) {
		// Sends a sendGoodsMessageRequest through hp.getDataForImage and reports a NoDataResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 求助信息发布
	public void sendHelpMessage(final Handler mHandler,
			final sendHelpMassageRequest hdr) {
		// Sends a sendHelpMassageRequest through hp.getDataForImage and reports a NoDataResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 商品发布
	public void AddProduct(final Handler mHandler,
			final AddProductRequest hdr) {
		// Sends an AddProductRequest through hp.getDataForImage and reads the reply as
		// AddProductResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<AddProductResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<AddProductResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 删除商品
	public void DelProduct(final Handler mHandler,
			final ModifyGoodsDeleteRequest hdr) {
		// Sends through hp.getDataForImage and reads the reply as ModifyGoodsDeleteResponse, the
		// same type ChangeProduct uses.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<ModifyGoodsDeleteResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 更改商品
	public void ChangeProduct(final Handler mHandler,
			final ModifyGoodsRequest hdr) {
		// Sends a ModifyGoodsRequest through hp.getDataForImage and reads the reply into
		// ModifyGoodsDeleteResponse.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp
							.getDataForImage(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<ModifyGoodsDeleteResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<ModifyGoodsDeleteResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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
	 * Sends an OpenShopRequest through hp.getDataForImage and reads the reply as OpenShopResponse.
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
					WebResponse<OpenShopResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<OpenShopResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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
	 * Sends an IntegraMallGoodPayRequest through hp.getDataForImage and reads the reply as
	 * IntegraMallGoodPayResponse.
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
					WebResponse<IntegraMallGoodPayResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<IntegraMallGoodPayResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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



	// 查询我的积分收支明细
	public void ddintegrationexpense(final Handler mHandler,
			final DdintegrationexpenseRequest hdr) {
		// Reads a DdintegrationexpenseRequest reply as DdintegrationexpenseResponse;
		// ddmoneyexpense reads into the same type.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<DdintegrationexpenseResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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


	// 查询我的余额收支明细
	public void ddmoneyexpense(final Handler mHandler,
			final DdmoneyexpenseRequest hdr) {
		// Reads a DdmoneyexpenseRequest reply into DdintegrationexpenseResponse, matching
		// ddintegrationexpense.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 取得发送后返回的结果集
					String str = hp.getData(hdr);
					// 解析返回的结果集

					Gson gson = new Gson();
					WebResponse<DdintegrationexpenseResponse> response = gson.fromJson(
							str, new TypeToken<WebResponse<DdintegrationexpenseResponse>>() {
							}.getType());

					boolean isture = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					// 判断是否成功，如果成功则发送数据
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
	 * Reads an OrderStateSearchRequest reply as OrderStateSearchResponse.
	 */
	public void OrderStateSearch(final Handler mHandler,
								 final OrderStateSearchRequest hdr) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					// 创建Gson对象
					Gson gson = new Gson();
					WebResponse<OrderStateSearchResponse> orderSResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<OrderStateSearchResponse>>() {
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


	/** 邻居商铺订单支付 */
	public void NeighborShopddorderpayproduct(final Handler mHandler,
											  final NeighborShopOrderFormRequest hdr, final Context context) {
		// Reads a NeighborShopOrderFormRequest reply as OrderFormResponse; ddorderpayproduct reads
		// into the same type.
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
		// Reads a CommunityCreateOrderFormRequest reply into OrderFormResponse, matching
		// NeighborShopddorderpayproduct.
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
		// Reads a DDOrderPayRequest reply as DDOrderPayResponse.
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
		// Reads a DeleteOrderRequest reply as DeleteOrderResponse; dddeleteorder reports a
		// NoDataResponse instead.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Sends a DddeleteorderRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Sends a ShopconfirmreceiptRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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

	/** 延迟收货 */
	public void shopcondelay(final Handler mHandler, final ShopconDelayRequest hdr) {
		// Sends a ShopconDelayRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/** 点积分兑换 */
	public void lotteryintegration(final Handler mHandler,
								final LotteryintegrationRequest hdr) {
		// Reads a LotteryintegrationRequest reply as LotteryintegrationResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LotteryintegrationResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LotteryintegrationResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/** 点订单统计查询 */
	public void ddobligationview(final Handler mHandler,
							  final DdobligationviewRequest hdr) {
		// Reads a DdobligationviewRequest reply as DdobligationviewResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<DdobligationviewResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DdobligationviewResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/** 点征订债务偿还查询 */
	public void ddreimburseexecute(final Handler mHandler,
							   final DdreimburseexecuteRequest hdr) {
		// Reads a DdreimburseexecuteRequest reply as DdreimburseexecuteResponse;
		// confirmReceiptExecute reads into the same type.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<DdreimburseexecuteResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {
									}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/** 点征订债务确认收货 */
	public void confirmReceiptExecute(final Handler mHandler, final Confirm_receiptRequest hdr) {
		// Reads a Confirm_receiptRequest reply into DdreimburseexecuteResponse, matching
		// ddreimburseexecute.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<DdreimburseexecuteResponse> response = gson.fromJson(
							str,
							new TypeToken<WebResponse<DdreimburseexecuteResponse>>() {}.getType());
					boolean isture = IsVsigon(response.getPhone(),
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


	/** 活动报名列表 */
	public void AcitivityApplyList(final Handler mHandler,
								final ApplyListRequest hdr) {
		// Reads an ApplyListRequest reply as ApplyListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Reads an ApplySubmitRequest reply as ApplySubmitResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Reads a CustomerMainRequest reply as CustomerMainResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Reads a LotterySearchRequest reply as LotteryResponse.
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
		// Reads a VistorHistoryListRequest reply as VistorHistoryListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Reads an ApplyHistoryListRequest reply as ApplyHistoryListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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
		// Reads an ApplyHistoryDetailRequest reply as ApplyHistoryDetailResponse; ApplyDeleteList
		// reads into the same type.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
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


    /**
     * 获取我的管理详情
     */
    public void ApplyDeleteList(final Handler mHandler, final ApplyDeleteRequest hdr) {
        // Reads an ApplyDeleteRequest reply into ApplyHistoryDetailResponse, matching
        // ApplyHistoryDetailList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<ApplyHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json, new TypeToken<WebResponse<ApplyHistoryDetailResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 我的场地预约历史列表
     */
    public void PlaceHistoryList(final Handler mHandler, final PlaceHistoryListRequest hdr){
        // Reads a PlaceHistoryListRequest reply as PlaceHistoryListResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PlaceHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<PlaceHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 场地预约历史详情
     */
    public void PlaceHistoryDetailList(final Handler mHandler, final PlaceHistoryDetailRequest hdr){
        // Reads a PlaceHistoryDetailRequest reply as PlaceHistoryDetailResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PlaceHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<PlaceHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 我的商品预约列表
     */
    public void ShopHistoryList(final Handler mHandler, final ShopHistoryListRequest hdr){
        // Reads a ShopHistoryListRequest reply as ShopHistoryListResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<ShopHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<ShopHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 商品预约历史详情
     */
    public void ShopHistoryDetailList(final Handler mHandler, final ShopHistoryDetailRequest hdr){
        // Reads a ShopHistoryDetailRequest reply as ShopHistoryDetailResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<ShopHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<ShopHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 我的物业缴费历史列表
     */
    public void PropertyPayHistoryList(final Handler mHandler, final PropertyPayHistoryListRequest hdr){
        // Reads a PropertyPayHistoryListRequest reply as PropertyPayHistoryListResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PropertyPayHistoryListResponse> alHistoryResponse = gson.fromJson(json,new TypeToken<WebResponse<PropertyPayHistoryListResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryResponse.getPhone(), alHistoryResponse.getResptime(), alHistoryResponse.getVsign());
                    SureVsign(isture, alHistoryResponse.getCode(), alHistoryResponse.getErrmsg(), alHistoryResponse.getRltData(), mHandler, alHistoryResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *  物业缴费历史详情
     */
    public void PropertyPayHistoryDetailList(final Handler mHandler, final PropertyPayHistoryDetailRequest hdr){
        // Reads a PropertyPayHistoryDetailRequest reply as PropertyPayHistoryDetailResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(hdr);
                    Gson gson = new Gson();
                    WebResponse<PropertyPayHistoryDetailResponse> alHistoryDResponse = gson.fromJson(json,new TypeToken<WebResponse<PropertyPayHistoryDetailResponse>>(){}.getType());
                    boolean isture = IsVsigon(alHistoryDResponse.getPhone(), alHistoryDResponse.getResptime(), alHistoryDResponse.getVsign());
                    SureVsign(isture, alHistoryDResponse.getCode(), alHistoryDResponse.getErrmsg(), alHistoryDResponse.getRltData(), mHandler, alHistoryDResponse.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 获取好友详情(非好友申请时，不会有根据id返回详情）,陌生人也调用此方法
     */
    public void userInfoDetail(final Handler mHandler, final UserInfoRequest req){
        // Reads a UserInfoRequest reply as UserInfoDetailResponse; sayHi reads into the same type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    // Logs the raw reply with ":s" appended; a null reply logs as "null:s" rather
                    // than throwing here.
                    Log.i("str:",json+":s");
                    Gson gson = new Gson();
                    WebResponse<UserInfoDetailResponse> response = gson.fromJson(json, new TypeToken<WebResponse<UserInfoDetailResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取多个用户信息
     */
    public void getUserInfos(final Handler mHandler, final UserInfoMuchRequest req){
        // Reads a UserInfoMuchRequest reply into CircleDynamicResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    WebResponse<CircleDynamicResponse> response = gson.fromJson(json, new TypeToken<WebResponse<CircleDynamicResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 聊天页面联系人各群组最新一条聊天记录
     */
    public void ChatAllHistoryFragmentNEW(final Handler mHandler, final ChatAllHistoryFragmentNEWRequest br) {
        // Reads a ChatAllHistoryFragmentNEWRequest reply as ChatAllHistoryFragmentNEWResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(br);
                    Gson gson = new Gson();
                    WebResponse<ChatAllHistoryFragmentNEWResponse> response = gson.fromJson(json, new TypeToken<WebResponse<ChatAllHistoryFragmentNEWResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 聊天查询历史聊天记录
     */
    public void ChatAllHistoryData(final Handler mHandler, final ChatAllHistoryDataRequest br){
        // Reads a ChatAllHistoryDataRequest reply as ChatAllHistoryDataResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    final String json = hp.getData(br);
                    Gson gson = new Gson();
                    WebResponse<ChatAllHistoryDataResponse> response = gson.fromJson(json,new TypeToken<WebResponse<ChatAllHistoryDataResponse>>(){}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取多个用户信息
     */
    public void getUserInfos_syn(final Handler mHandler, final UserInfoMuchRequest req){
        // Same body as getUserInfos: it also runs on a new thread, so the result reaches the
        // handler only after this method has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    WebResponse<CircleDynamicResponse> response = gson.fromJson(json, new TypeToken<WebResponse<CircleDynamicResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 向好友打招呼
     */
    public void sayHi(final Handler mHandler, final SayHiRequest req){
        // Reads a SayHiRequest reply into UserInfoDetailResponse, matching userInfoDetail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    // Logs the raw reply with ":s" appended before parsing.
                    Log.i("str:",json+":s");
                    Gson gson = new Gson();
                    WebResponse<UserInfoDetailResponse> response = gson.fromJson(json, new TypeToken<WebResponse<UserInfoDetailResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 我的好友列表
     */
    public void myFriendReq(final Handler mHandler, final MyFriendRequest req) {
        // Reads a MyFriendRequest reply as MyFriendResponse; the other friend calls below read
        // into the same type.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 同意申请提供自由度
     */
    public void agreeTk(final Handler mHandler, final AgreeTkRequset req){
        // Sends an AgreeTkRequset and reports a NoDataResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<NoDataResponse> response = gson.fromJson(json, new TypeToken<WebResponse<NoDataResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 同意申请不提供自由度
     */
    public void agreeFH(final Handler mHandler, final PointdeliveRequset req){
        // Sends a PointdeliveRequset and reports a NoDataResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<NoDataResponse> response = gson.fromJson(json, new TypeToken<WebResponse<NoDataResponse>>() {
                    }.getType());

                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取申请进群好友列表
     */
    public void newFriendReq(final Handler mHandler, final NewFriendRequest req) {
        // Reads a NewFriendRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json,
                            new TypeToken<WebResponse<MyFriendResponse>>() {
                            }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 管理员处理好友申请
     */
    public void processFriendReq(final Handler mHandler, final AgreeJoinFriendRequest req) {
        // Reads an AgreeJoinFriendRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 查找好友
     */
    public void findFriendReq(final Handler mHandler, final FindFriendRequest req) {
        // Reads a FindFriendRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取特定类型我的具体信息
     */
    public void FindFriendMyMassage(final Handler mHandler, final FindFriendDetailRequest req) {
        // Reads a FindFriendDetailRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();
                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 查找社区好友
     */
    public void ddFindFriendReq(final Handler mHandler, final DdFindFriendRequest req) {
        // Reads a DdFindFriendRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {
                    }.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 删除好友
     */
    public void deleteFindFriendReq(final Handler mHandler, final DeleteFriendRequest req) {
        // Reads a DeleteFriendRequest reply into MyFriendResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = hp.getData(req);
                    Gson gson = new Gson();

                    WebResponse<MyFriendResponse> response = gson.fromJson(json, new TypeToken<WebResponse<MyFriendResponse>>() {}.getType());
                    boolean isture = IsVsigon(response.getPhone(), response.getResptime(), response.getVsign());
                    SureVsign(isture, response.getCode(), response.getErrmsg(), response.getRltData(), mHandler, response.getPoint());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


	/**
	 * 很生活留言列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void complistlist(final Handler mHandler, final NewComplistRequest hdr) {

		// Reads a NewComplistRequest reply as NewComplistResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NewComplistResponse> response = gson.fromJson(str,
							new TypeToken<WebResponse<NewComplistResponse>>() {
							}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 很生活留言详情
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void compview(final Handler mHandler, final CompviewRequest hdr) {

		// Reads a CompviewRequest reply as NewCompviewResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NewCompviewResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NewCompviewResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 很生活接单详情
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void compacceptview(final Handler mHandler,
			final CompacceptviewRequest hdr) {

		// Reads a CompacceptviewRequest reply as CompacceptviewResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<CompacceptviewResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CompacceptviewResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * Overload chosen for a NewCompappraiseRequest; like the other compappraise, it reports a
	 * NoDataResponse.
	 */
	public void compappraise(final Handler mHandler,
			final NewCompappraiseRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 我的生活管家列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void mylifeadviser(final Handler mHandler,
			final MylifeadviserRequest hdr) {

		// Reads a MylifeadviserRequest reply as MylifeadviserResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MylifeadviserResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<MylifeadviserResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * Sends a LifeadviserpraiseRequest and reports a NoDataResponse.
	 */
	public void lifeadviserpraise(final Handler mHandler,
			final LifeadviserpraiseRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 标签列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifetaglist(final Handler mHandler, final LifeTagRequest hdr) {

		// Reads a LifeTagRequest reply as LifeTagResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeTagResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeTagResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 标签次数
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifetagcount(final Handler mHandler,
			final LifeTagCountRequest hdr) {

		// Reads a LifeTagCountRequest reply as LifetagCountResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifetagCountResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifetagCountResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 发表留言
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifecomment(final Handler mHandler, final LifecommentRequest hdr) {

		// Sends a LifecommentRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<NoDataResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * Reads a LifeFeedListRequest reply as LifeFeedResponse.
	 */
	public void lifefeedbacklist(final Handler mHandler,
			final LifeFeedListRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeFeedResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeFeedResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * Reads a LifeInfoRequest reply as LifeInfoResponse.
	 */
	public void lifeinfo(final Handler mHandler, final LifeInfoRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeInfoResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<LifeInfoResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 难题协助
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifeproblem(final Handler mHandler, final LifeServiceRequest hdr) {

		// Reads a LifeServiceRequest reply as LifeProblemResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<LifeProblemResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<LifeProblemResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 生活私人订制
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void lifeowen(final Handler mHandler, final MyOwnerRequest hdr) {

		// Reads a MyOwnerRequest reply as MyOwnerResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MyOwnerResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyOwnerResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * Reads a MyMoneyPayRequest reply as MyMoneyPayResponse.
	 */
	public void GMoneyPayAll(final Handler mHandler, final MyMoneyPayRequest hdr) {

		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<MyMoneyPayResponse> response = gson
							.fromJson(str,
									new TypeToken<WebResponse<MyMoneyPayResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 未支付费用列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void notpay(final Handler mHandler, final MyNoPayListRequest hdr) {

		// Reads a MyNoPayListRequest reply as NoPayListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoPayListResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoPayListResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 未支付费用详情列表
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void notpaylist(final Handler mHandler, final PayDetailRequest hdr) {

		// Reads a PayDetailRequest reply as NoPayDetailListResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoPayDetailListResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<NoPayDetailListResponse>>() {
									}.getType());
					boolean istrue = IsVsigon(
							response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue,
							response.getCode(),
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
	 * 缴费状态
	 * 
	 * @param mHandler
	 * @param hdr
	 */
	public void paysetok(final Handler mHandler,
			final PayDetailSetOKRequest hdr) {

		// Sends a PayDetailSetOKRequest and reports a NoDataResponse.
		new Thread(new Runnable() {
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> response = gson.fromJson(
							str,
							new TypeToken<WebResponse<NoDataResponse>>() {
							}.getType());
					boolean istrue = IsVsigon(response.getPhone(),
							response.getResptime(),
							response.getVsign());
					SureVsign(istrue, response.getCode(),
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
	 * 问卷调查列表
	 * 
	 * @param mHandler
	 * @param qr
	 */
	public void lifequestionnairelist(final Handler mHandler,
			final QuestionnaireRequest qr) {
		// Takes the same QuestionnaireRequest type as questionnairelist but reads the reply as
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
		// Reads a LifeQuestionnaireUserListRequest reply as LifeQuestionnaireUserListResponse.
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
