/*
 * Generic envelope for a server reply: results holds the payload, errorCode is 0 on success,
 * errorStr and extraInfo carry extra details, and json holds the raw text.
 */
package com.zx.yueai.http.base;

/*
* 基类Result
* */
public class Result<T> {
	
	/**
	 * 返回值
	 */
	private T results;

	/**
	 * 服务器返回errorstr
	 */
	private String errorStr;

	/**
	 * 服务器返回的错误码，0代表成功，否则失败
	 */
	private int errorCode;

	/**
	 * 扩展信息
	 */
	private Object extraInfo;

	/**
	 * json is the only field with a setter.
	 */
	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public Object getExtraInfo() {
		return extraInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorStr() {
		return errorStr;
	}

	public T getResults() {
		return results;
	}

}
