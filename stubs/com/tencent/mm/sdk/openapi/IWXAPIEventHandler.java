// Stand-in for the WeChat open SDK: receives requests and answers from the WeChat client.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
