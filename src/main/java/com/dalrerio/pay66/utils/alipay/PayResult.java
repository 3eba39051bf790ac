/*
 * Splits the answer on ';' and keeps the braced text of the last part that reads
 * resultStatus={...}.
 */
package com.dalrerio.pay66.utils.alipay;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}"; resultStatus stays null for none.
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String resultInfo) {
		if (resultInfo == null) {
			return;
		}
		for (String part : resultInfo.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				// 14 is the length of "resultStatus={", so resultStatus={9000} gives 9000.
				resultStatus = part.substring(14, part.length() - 1);
			}
		}
	}
}
