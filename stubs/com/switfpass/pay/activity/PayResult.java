// Stand-in for the SwiftPass SDK's reader of a payment result string
// (resultStatus={..};memo={..};result={..}).
package com.switfpass.pay.activity;

public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf("={");
			if (eq < 0 || !part.endsWith("}")) {
				continue;
			}
			String value = part.substring(eq + 2, part.length() - 1);
			if (part.startsWith("resultStatus")) {
				resultStatus = value;
			} else if (part.startsWith("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
