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

/**
 * 连接网络接口
 * （接口化形式）
 */
public class HttpConn {
	static HttpConn hc;
	
	HttpPostManager hp = HttpPostManager.getIntance();
	
	public static HttpConn getIntance(){
		if(hc==null){
			hc = new HttpConn();
		}
		return hc;
	}
	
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
		Message msg = new Message();
		if (istrue) {
			if (code.equals("0000")) {
				msg.what = 1001;
				msg.obj = obj;
				if(point != null && point.length()>0){
					msg.arg1 = Integer.parseInt(point);
				}
			} else {
				msg.what = 1005;
				if (code.length() > 4) {
					msg.obj = "\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
				} else {
					msg.obj = errmsg;
				}
			}
		} else {
			if(code.equals("outtime")){//如果超时的代码
				msg.what = 1006;
				msg.obj = errmsg;
			}else{
				msg.what = 1005;
				msg.obj = "\u7b7e\u540d\u9a8c\u8bc1\u5931\u8d25\uff01";
			}
		}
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
		boolean istrue = false;
		String sike = MD5Util.MD5Times(phone+time, 1);
		if(sike.equals(vsign)){
			istrue = true;
		}
		return istrue;
	}
	
	/**
	 * 登录接口
	 * @param mHandler
	 * @param lr 登陆请求对象
	 */
	public void login(final Handler mHandler,final LoginRequest lr,final Context context){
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
					boolean isture = IsVsigon(lResponse.getPhone(),lResponse.getResptime(),lResponse.getVsign());
					SureVsign(isture, lResponse.getCode(), lResponse.getErrmsg(), lResponse.getRltData(), mHandler, lResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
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
}
