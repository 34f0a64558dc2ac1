/*
 * Wraps a ZXing ParsedResult and exposes its type and its display text.
 */
package com.dd.community.business.base.qrcode.executor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * 结果处理
 * 
 */
public class ResultHandler {

	private ParsedResult result;

	public ResultHandler(ParsedResult result) {
		this.result = result;
	}

	public CharSequence getDisplayContents() {
		String contents = result.getDisplayResult();
		// Only carriage returns are removed, so a CRLF pair becomes a single line feed while plain
		// line feeds stay.
		contents = contents.replace("\r", "");
		return contents;
	}

	public final ParsedResultType getType() {
		return result.getType();
	}

}
