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

/**
 * 后台访问
 */
public class HttpConnForImage {
	static HttpConnForImage hc;
	HttpPostManager hp;
	public static HttpConnForImage getIntance(){
		if(hc==null)hc=new HttpConnForImage();
		
		return hc;
	}
	
	private HttpConnForImage(){
		hp=HttpPostManager.getIntance();
	}
	
	
	public void SureVsign(boolean istrue,String code,String errmsg,Object obj,Handler handler,String point){
		Message msg=new Message();
		
		if(istrue){//签名验证成功
			if(code.equals("0000")){//获取数据成功
				msg.what=1001;
				msg.obj=obj;
				if(point!=null&&point.length()>0){
					msg.arg1=Integer.parseInt(point);
				}
				
			}else{
				msg.what=1005;
				if(code.length()>4){
					msg.obj="网络开小差,请稍后再试！";
				}else{
					msg.obj=errmsg;
				}
				
			}
		}else{//签名验证失败
			if(code.equals("outtime")){
				msg.what=1006;
				msg.obj=errmsg;
			}else{
				msg.what=1005;
				msg.obj="签名验证失败！";
			}
			
		}
		handler.sendMessage(msg);
		
	}
	
	/**
	 * 对服务器返回来的数据 对其签名验证
	 */
	public boolean IsVsigon(String phone,String time,String vsign){
		boolean istrue=false;
		String sike=MD5Util.MD5Times(phone+time, 1);
		if(sike.equals(vsign)){
			istrue=true;
		}
		return istrue;
	}
	
	/**
	 * 登录
	 */
	public void login(final Handler mHandler,final LoginRequest lr, final Context context){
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
					
					WebResponse<LoginReponseEntity> lResponse=gson.fromJson(str, new TypeToken<WebResponse<LoginReponseEntity>>(){}.getType());
					
					//校验签名
					boolean isture=IsVsigon(lResponse.getPhone(), lResponse.getResptime(), lResponse.getVsign());
					
					//获取数据放入message.obj中
					SureVsign(isture,lResponse.getCode(),lResponse.getErrmsg(),lResponse.getRltData(),mHandler,lResponse.getPoint());
				
			
				}catch (Exception e) {
					e.printStackTrace();
				}

				
			}
		}).start();
	}
	
	
	/**
	 * 获取验证码
	 */
	public void regsms(final Handler mHandler,final RegsmsRequest rr){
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
}
