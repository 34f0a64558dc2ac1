/*
 * Runs finance requests off the UI thread and hands the parsed replies to an Android Handler. Each
 * request method starts a new Thread that posts the caller's params through the shared
 * HttpPostManager, parses the returned string with Gson into a WebResponse typed for that
 * endpoint, and passes on the result content (or, in two methods, the result code) through
 * SureVsign. The methods differ only in the reply type and in what they forward; params alone
 * decide which service is called. One HttpConn and one postManager serve every call, and calls
 * that overlap may complete in any order.
 */
package com.dd.community.communityFinance.conn;

import android.os.Handler;
import android.os.Message;

import com.dd.community.communityFinance.response.BankFinancialDetailResponse;
import com.dd.community.communityFinance.response.BankFinancialResponse;
import com.dd.community.communityFinance.response.CrowdfundingAppointmentResponse;
import com.dd.community.communityFinance.response.CrowdfundingAttentionResponse;
import com.dd.community.communityFinance.response.CrowdfundingBankAttentionResponse;
import com.dd.community.communityFinance.response.CrowdfundingInvestmentDetailResponse;
import com.dd.community.communityFinance.response.CrowdfundingLoanChooseBankResponse;
import com.dd.community.communityFinance.response.CrowdfundingMemberInvestmentOrderResponse;
import com.dd.community.communityFinance.response.CrowdfundingMemberMyLoanResponse;
import com.dd.community.communityFinance.response.CrowdfundingMemberMyRebateResponse;
import com.dd.community.communityFinance.response.CrowdfundingPackageResponse;
import com.dd.community.communityFinance.response.CrowdfundingProjectDetailResponse;
import com.dd.community.communityFinance.response.CrowdfundingProjectResponse;
import com.dd.community.communityFinance.response.InvestmentAppointResponse;
import com.dd.community.utils.MD5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class HttpConn {
	/**
	 * Set once in the constructor from HttpPostManager.getIntance() and used by every request
	 * thread this object starts.
	 */
	HttpPostManager postManager;

	static HttpConn instance;


	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one postManager.
	 */
	public static HttpConn getIntance() {

		if (null == instance) {
			instance = new HttpConn();
		}

		return instance;
	}

	/**
	 * Private, so getIntance is the only way to get an instance.
	 */
	private HttpConn() {

		postManager = HttpPostManager.getIntance();
	}

	/**
	 * Wraps obj as msg.obj in a new Message, leaving what at 0, and sends it so handleMessage runs
	 * on the handler's looper thread. Every method here sends with what 0, so a receiver tells
	 * replies apart by the obj type or by using a separate Handler per request. A null obj is
	 * still sent.
	 */
	public void SureVsign(Object obj, Handler handler) {
		Message msg = new Message();
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	// 判断传过来的签名正不正确
	public boolean IsVsigon(String phone, String time, String vsign) {
		// Runs MD5Util.MD5Times over phone followed directly by time, with count 1, and compares
		// the result to vsign with case-sensitive equals; for example, phone "138" and time "0901"
		// hash the input "1380901". A null vsign gives false. WebRequest.getSign builds the same
		// input, so the two agree only when getSign was called with count 1.
		boolean istrue = false;

		String sign = MD5Util.MD5Times(phone + time, 1);

		if (sign.equals(vsign)) {
			istrue = true;
		}

		return istrue;
	}
	
	/**
	 * Returns at once. The handler later receives the result_content of a
	 * WebResponse<CrowdfundingProjectResponse>.
	 */
	public void CrowdfundingProject(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A network error in getData, malformed JSON, or a null responseData (Gson returns
				// null for an empty reply) all end in the catch. The catch only prints the trace,
				// so in those cases mHandler gets no message at all.
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
					// result_content as a CrowdfundingProjectResponse and not as a generic map.
					WebResponse<CrowdfundingProjectResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingProjectResponse>>() {
									}.getType());
					// Only the content is forwarded, and the code and other envelope fields are
					// dropped. If the reply lacks the content field, the handler gets a Message
					// whose obj is null.
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Same post-parse-forward flow, with the reply typed as
	 * WebResponse<CrowdfundingProjectDetailResponse>.
	 */
	public void CrowdfundingProjectDetail(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingProjectDetailResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingProjectDetailResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Same flow; the handler receives a BankFinancialResponse content.
	 */
	public void BankFinancial(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<BankFinancialResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<BankFinancialResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	/**
	 * Same flow; the handler receives a CrowdfundingPackageResponse content.
	 */
	public void CrowdfundingPackage(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingPackageResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingPackageResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Sends the request on a new thread and parses the reply as
	 * WebResponse<CrowdfundingAttentionResponse> into the local response.
	 */
	public void CrowdfundingAttention(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingAttentionResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingAttentionResponse>>() {
									}.getType());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	

	/**
	 * Sends the request on a new thread and parses the reply as
	 * WebResponse<CrowdfundingBankAttentionResponse> into the local response.
	 */
	public void CrowdfundingBankAttention(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingBankAttentionResponse> response = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingBankAttentionResponse>>() {
									}.getType());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	/**
	 * Same flow; the handler receives a CrowdfundingAppointmentResponse content.
	 */
	public void CrowdfundingAppointment(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingAppointmentResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingAppointmentResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	/**
	 * Same flow; the handler receives a BankFinancialDetailResponse content.
	 */
	public void BankFinancialDetail(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<BankFinancialDetailResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<BankFinancialDetailResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

/**
 * Same flow; the reply is parsed as WebResponse<CrowdfundingInvestmentDetailResponse>.
 */
public void InvestmentDetail(final Handler mHandler,
			final ArrayList<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						
					String str = postManager.getData(params);
					Gson gson = new Gson();
					WebResponse<CrowdfundingInvestmentDetailResponse> responseData = gson
							.fromJson(
									str,
									new TypeToken<WebResponse<CrowdfundingInvestmentDetailResponse>>() {
									}.getType());
					SureVsign(responseData.getResult_content(), mHandler);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

/**
 * Same flow; the handler receives a CrowdfundingMemberMyLoanResponse content.
 */
public void MyLoanList(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse<CrowdfundingMemberMyLoanResponse> responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse<CrowdfundingMemberMyLoanResponse>>() {
								}.getType());
				SureVsign(responseData.getResult_content(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}


/**
 * Same flow; the handler receives a CrowdfundingMemberMyRebateResponse content.
 */
public void MyRebateList(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse<CrowdfundingMemberMyRebateResponse> responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse<CrowdfundingMemberMyRebateResponse>>() {
								}.getType());
				SureVsign(responseData.getResult_content(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}


/**
 * Same flow, but the reply type is CrowdfundingMemberInvestmentOrderResponse. It is distinct from
 * InvestmentAppoint below, which parses InvestmentAppointResponse.
 */
public void InvestmentAppointment(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse<CrowdfundingMemberInvestmentOrderResponse> responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse<CrowdfundingMemberInvestmentOrderResponse>>() {
								}.getType());
				SureVsign(responseData.getResult_content(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}

/**
 * Same flow; the handler receives a CrowdfundingLoanChooseBankResponse content.
 */
public void ChooseBank(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse<CrowdfundingLoanChooseBankResponse> responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse<CrowdfundingLoanChooseBankResponse>>() {
								}.getType());
				SureVsign(responseData.getResult_content(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}

/**
 * Parses into a raw WebResponse with no type argument, because only the envelope is read here.
 */
public void LoanApply(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse>() {
								}.getType());
				// Forwards result_code instead of content, so the handler's msg.obj holds the
				// status value.
				SureVsign(responseData.getResult_code(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}

/**
 * Same as LoanApply: the reply is parsed as a raw WebResponse and only result_code reaches
 * mHandler.
 */
public void PaySuccess(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse>() {
								}.getType());
				SureVsign(responseData.getResult_code(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}

/**
 * Same flow; the handler receives an InvestmentAppointResponse content.
 */
public void InvestmentAppoint(final Handler mHandler,
		final ArrayList<NameValuePair> params) {
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
					
				String str = postManager.getData(params);
				Gson gson = new Gson();
				WebResponse<InvestmentAppointResponse> responseData = gson
						.fromJson(
								str,
								new TypeToken<WebResponse<InvestmentAppointResponse>>() {
								}.getType());
				SureVsign(responseData.getResult_content(), mHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}).start();
}

}
