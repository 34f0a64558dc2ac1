package com.dd.community.communityFinance.conn;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.dd.community.db.DBTable;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.ModuleBean;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.AddCardRequest;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.BasemoduleRequest;
import com.dd.community.web.request.CodeByEmailRequest;
import com.dd.community.web.request.CodeByMessageRequest;
import com.dd.community.web.request.DelCardRequest;
import com.dd.community.web.request.DelCollectRequest;
import com.dd.community.web.request.FindPasswordByEmailRequest;
import com.dd.community.web.request.FindPasswordByMSMRequest;
import com.dd.community.web.request.MyCartRequest;
import com.dd.community.web.request.MyGoodsCollectRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PpayhstdetailRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.SetUpdateRequest;
import com.dd.community.web.request.SetquestionRequest;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.request.UpdatePasswordRequest;
import com.dd.community.web.request.UploadImagesRequest;
import com.dd.community.web.response.AddCardResponse;
import com.dd.community.web.response.BasecommResponse;
import com.dd.community.web.response.BasemoduleResponse;
import com.dd.community.web.response.DelCollectResponse;
import com.dd.community.web.response.MyCartResponse;
import com.dd.community.web.response.MyGoodsCollectResponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.SetUpdateResponse;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.web.response.UploadImagesResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Each public method sends one request on a new thread and returns at once. The reply is parsed
 * into a WebResponse of the matching payload type. Its phone, resptime and vsign go to IsVsigon,
 * and that result goes to SureVsign together with code, errmsg, the payload and the caller's
 * Handler. The Handler is the only way a caller learns the outcome.
 */
public class HttpConnForImage {
	/**
	 * One HttpPostManager instance from getIntance serves every thread this object starts, so
	 * overlapping calls use it at the same time.
	 */
	HttpPostManager hp=HttpPostManager.getIntance();
	public void ppayhstdetail(final Handler mHandler,final PpayhstdetailRequest pr) {
		// A fresh thread is started per call. Nothing limits how many run at once, and no
		// reference is kept, so a request cannot be cancelled or joined.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime. With
					// a plain WebResponse.class the argument is erased, and Gson would fill
					// rltData with a generic map instead of a PpayrcvResponse. Every method below
					// uses the same pattern for its own payload type.
					WebResponse<PpayrcvResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<PpayrcvResponse>>() {}.getType());
					// Gson returns null for an empty reply body. This line then throws a
					// NullPointerException, which the catch below absorbs.
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPhone());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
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
	public void delshop(final Handler mHandler,final DelCardRequest pr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(pr);
					Gson gson = new Gson();
					// This reply is parsed with the same payload type as addshop, AddCardResponse.
					WebResponse<AddCardResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<AddCardResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					SureVsign(isture,Response.getCode(),Response.getErrmsg(),Response.getRltData(),mHandler,Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(hdr);
					Gson gson = new Gson();
					// The upload reply follows the same route as the other methods: parse,
					// IsVsigon check, then SureVsign with getPoint() as the last argument.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasecommResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<BasecommResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					// Rows are stored only when IsVsigon accepts the reply and the list holds at
					// least one entry. A null payload, null list or empty list means this method
					// never calls insertComm, so the existing table is left as it was.
					if (isture) {
						BasecommResponse ndb=Response.getRltData();
						if (ndb!=null) {
							ArrayList<CommBean> cbs=ndb.getList();
							if (cbs!=null&&cbs.size()>0) {
								// The insert runs on this background thread with the database the
								// caller passed in. It completes before SureVsign is called, so
								// anything SureVsign sends through mHandler arrives after the rows
								// are written.
								DBTable.getIntance().insertComm(db, cbs);
							}
						}
					}
					// SureVsign is called whether or not the check passed, so a rejected reply
					// still reaches it, with isture false.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(br);
					Gson gson = new Gson();
					WebResponse<BasemoduleResponse> Response = gson.fromJson(str, new TypeToken<WebResponse<BasemoduleResponse>>() {}.getType());
					boolean isture = IsVsigon(Response.getPhone(), Response.getResptime(), Response.getVsign());
					// Same rule as in basecomm: insertMod runs only for an accepted reply with a
					// non-empty module list, and it runs before SureVsign.
					if (isture) {
						BasemoduleResponse ndb=Response.getRltData();
						if (ndb!=null) {
							ArrayList<ModuleBean> mbs=ndb.getList();
							if (mbs!=null&&mbs.size()>0) {
								// When the list is empty or the check fails, no rows are written,
								// and SureVsign below still runs.
								DBTable.getIntance().insertMod(db, mbs);
							}
						}
					}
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// NoDataResponse is the payload type shared by every reply here that is not
					// read for its data: both code requests, both password resets, the password
					// update, sendComment and setquestion.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// The request type is the same as in sendComment, but the reply is parsed as
					// SendCommentResponse. The handler therefore receives that payload rather than
					// a NoDataResponse.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					// The full raw reply is printed to standard output on every call, before
					// parsing, so it appears even when parsing then fails.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					// This variable holds the SetUpdateResponse reply for the update check despite
					// its name; setquestion reuses the same name for its NoDataResponse reply.
					WebResponse<SetUpdateResponse> sendPraiseResponse = gson.fromJson(str, new TypeToken<WebResponse<SetUpdateResponse>>() {}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String str = hp.getData(lr);
					Gson gson = new Gson();
					WebResponse<NoDataResponse> sendPraiseResponse = gson.fromJson(str, new TypeToken<WebResponse<NoDataResponse>>() {}.getType());
					boolean isture = IsVsigon(sendPraiseResponse.getPhone(), sendPraiseResponse.getResptime(), sendPraiseResponse.getVsign());
					SureVsign(isture, sendPraiseResponse.getCode(), sendPraiseResponse.getErrmsg(), sendPraiseResponse.getRltData(), mHandler, sendPraiseResponse.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
