// Stand-in for the WeChat open SDK: the message a share carries.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
