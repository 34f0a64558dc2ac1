package com.dd.community.web.conn;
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
import com.dd.community.web.request.FuturePayListRequest;
import com.dd.community.web.request.MyCartRequest;
import com.dd.community.web.request.MyGoodsCollectRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.PpayhstdetailRequest;
import com.dd.community.web.request.PpayhstlistRequest;
import com.dd.community.web.request.PpayrcvRequestNEW;
import com.dd.community.web.request.PpayrsrformRequest;
import com.dd.community.web.request.PpayrsrtypeRequest;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.request.UpdatePasswordRequest;
import com.dd.community.web.request.UploadImagesRequest;
import com.dd.community.web.response.AddCardResponse;
import com.dd.community.web.response.BasecommResponse;
import com.dd.community.web.response.BasemoduleResponse;
import com.dd.community.web.response.DelCollectResponse;
import com.dd.community.web.response.MyCartResponse;
import com.dd.community.web.response.MyGoodsCollectResponse;
import com.dd.community.web.response.PpayhstlistReponse;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.web.response.PpayrcvlistReponse;
import com.dd.community.web.response.PpayrsrformResponse;
import com.dd.community.web.response.PpayrsrtypeResponse;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.web.response.UploadImagesResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Each public method runs one request on a new thread and returns at once, so callers get no
 * return value. The parsed reply goes through IsVsigon and then SureVsign, along with the caller's
 * Handler. Any exception from getData, parsing or a null reply is only printed, and SureVsign is
 * then not called for that request.
 */
public class HttpConn {
    /**
     * One shared instance serves every thread started by this class, so getData can be running on
     * several threads at the same time.
     */
    HttpPostManager hp = HttpPostManager.getIntance();
	public void ppayrcvlistnew(final Handler mHandler,
			final PpayrcvRequestNEW pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					// A new Gson is built per request, so threads share no parser state here.
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument at runtime. With
					// plain WebResponse.class, Gson would have no type for rltData and would build
					// it as a map instead of PpayrcvlistReponse.
					WebResponse<PpayrcvlistReponse> ppayResponse = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<PpayrcvlistReponse>>() {
									}.getType());
					// Gson returns null for an empty body, so this line would then throw
					// NullPointerException, which the catch below takes. The check result is
					// passed on rather than used to stop here.
					boolean isture = IsVsigon(ppayResponse.getPhone(),
							ppayResponse.getResptime(), ppayResponse.getVsign());
					// Runs whether the check passed or failed. SureVsign receives the flag
					// together with code, errmsg, rltData and point.
					SureVsign(isture, ppayResponse.getCode(),
							ppayResponse.getErrmsg(), ppayResponse.getRltData(),
							mHandler, ppayResponse.getPoint());
				} catch (Exception e) {
					// A failed request ends here with a stack trace only. mHandler is not handed
					// anything for it by this method.
					e.printStackTrace();
				}
			}

		}).start();
	}

	/**
	 * Overload of ppayrsrform for a FuturePayListRequest. The compile-time type of the argument
	 * chooses between the two overloads. This one parses the reply as PpayrcvResponse, not as
	 * PpayrsrformResponse.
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
	 * Overload for a PpayrsrformRequest. Its reply is parsed as PpayrsrformResponse, and the raw
	 * body is printed first.
	 */
	public void ppayrsrform(final Handler mHandler,
			final PpayrsrformRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);
					// The whole reply body is printed before parsing, including when it cannot be
					// parsed.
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

	public void ppayhstdetail(final Handler mHandler,
			final PpayhstdetailRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					// The detail reply is parsed into PpayrcvResponse, the same type that the
					// FuturePayListRequest overload of ppayrsrform uses.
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

	public void delshop(final Handler mHandler,
			final DelCardRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);

					Gson gson = new Gson();
					// Deleting reuses AddCardResponse as the reply type, so both cart calls hand
					// the same data class to SureVsign.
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

	public void myGoodsCollect(final Handler mHandler,
			final MyGoodsCollectRequest pr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(pr);
					// The whole reply body is printed before parsing, including when it cannot be
					// parsed.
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
	 * Fetches the community list on a worker thread and writes it into db before reporting. db is
	 * used from this new thread, so it must stay open until the thread ends.
	 */
	public void basecomm(final Handler mHandler, final BasecommRequest br,
			final SQLiteDatabase db) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(br);
					// The whole reply body is printed before parsing, including when it cannot be
					// parsed.
					System.out.println(" 社区初始化信息 == "+str);
					Gson gson = new Gson();
					WebResponse<BasecommResponse> Response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<BasecommResponse>>() {
									}.getType());
					boolean isture = IsVsigon(Response.getPhone(),
							Response.getResptime(), Response.getVsign());
					// Rows are stored only when IsVsigon returned true and the reply has a
					// non-empty list. A null rltData, a null list or an empty list leaves the
					// table untouched. The insert finishes before SureVsign is called, and if it
					// throws, SureVsign is skipped.
					if (isture) {
						// rltData can be null even when the check passes, so it is tested before
						// use.
						BasecommResponse ndb = Response.getRltData();
						if (ndb != null) {
							ArrayList<CommBean> cbs = ndb.getList();
							if (cbs != null && cbs.size() > 0)
								DBTable.getIntance().insertComm(db, cbs);
						}
					}

					// Called whether or not isture is true, and only after any insert above has
					// returned.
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
	 * Same flow as basecomm, for the module list, which is written with insertMod.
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
					// As in basecomm, rows are written only when the check passed and the list is
					// not empty, and always before SureVsign runs.
					if (isture) {
						// rltData can be null even when the check passes, so it is tested before
						// use.
						BasemoduleResponse ndb = Response.getRltData();
						if (ndb != null) {
							ArrayList<ModuleBean> mbs = ndb.getList();
							if (mbs != null && mbs.size() > 0)
								DBTable.getIntance().insertMod(db, mbs);
						}
					}
					// Called whether or not isture is true, and only after any insert above has
					// returned.
					SureVsign(isture, Response.getCode(), Response.getErrmsg(),
							Response.getRltData(), mHandler,
							Response.getPoint());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}).start();
	}

	public void getCodeByMessage(final Handler mHandler,
			final CodeByMessageRequest lr) {
		new Thread(new Runnable() {
			public void run() {
				String str;
				try {
					str = hp.getData(lr);

					Gson gson = new Gson();
					// The code and password calls below parse into NoDataResponse and otherwise
					// follow the same check-then-report flow.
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


}
