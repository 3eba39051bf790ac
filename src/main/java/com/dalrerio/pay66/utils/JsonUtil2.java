/*
 * Converts between the SDK's JSON responses and ApiResponse objects using org.json. Both parse
 * methods share fillResponse for the common status, msg and code fields, then copy each non-null
 * field of the "data" object into a value object. Any JSONException replaces the whole result with
 * a RESPONSE_JSON error response. toJson writes the common fields back out under the same keys.
 */
package com.dalrerio.pay66.utils;

import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.vo.AppMessage;
import com.dalrerio.pay66.vo.OrderPreMessage;
import com.dalrerio.pay66.vo.WxpayMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON辅助类
 */
public final class JsonUtil2 {

	/**
	 * Writes only the common fields, never data, and returns null if building the JSON throws.
	 */
	public static String toJson(ApiResponse<?> result)
	{
		String json = null;
		try {
			JSONObject j = new JSONObject();
			j.put("msg", result.message);
			j.put("code", result.code);
			j.put("status", result.status);
			json = j.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Each field is copied only when present and not JSON null, so absent keys leave whatever the
	 * ApiResponse already holds.
	 */
	private static ApiResponse<?> fillResponse(ApiResponse<?> result, JSONObject j) throws JSONException{
		if (!j.isNull("status")) {
			result.status = j.getBoolean("status");
		}
		
		if (!j.isNull("msg")) {
			result.message = j.getString("msg");
		}
		
		if (!j.isNull("code")) {
			result.code = j.getInt("code");
		}
		
		return result;
	}

	public static ApiResponse<AppMessage> parseAppMessage(String json) {
		ApiResponse<AppMessage> result = null;

		try {
			// Text that is not a JSON object throws here and ends in the RESPONSE_JSON error
			// result.
			JSONObject j = new JSONObject(json);
			result = new ApiResponse<AppMessage>();
			
			// 公共部分
			fillResponse(result, j);

			// data部分
			AppMessage data = new AppMessage();
            // Because data is created before this check, a successful parse always returns
            // non-null data; with "data" missing, JSON null or not an object, it is an empty
            // AppMessage.
            if (!j.isNull("data")) {
                // optJSONObject returns null for a non-object value such as a string, which skips
                // the copy instead of throwing.
                JSONObject JsonData = j.optJSONObject("data");
                if (JsonData != null) {
                	if (!JsonData.isNull("packageName")) {
            			data.setPackgeName(JsonData.getString("packageName"));
                	}
                	if (!JsonData.isNull("appName")) {
            			data.setAppName(JsonData.getString("appName"));
                	}
                	if (!JsonData.isNull("applicationId")) {
            			data.setApplicationId(JsonData.getString("applicationId"));
                	}
                	if (!JsonData.isNull("showPhone")) {
            			data.setShowPhone(JsonData.getString("showPhone"));
                	}
                	if (!JsonData.isNull("showQq")) {
            			data.setShowQq(JsonData.getString("showQq"));
                	}
                	if (!JsonData.isNull("showWx")) {
            			data.setShowWx(JsonData.getString("showWx"));
                	}
                	if (!JsonData.isNull("showMail")) {
            			data.setShowMail(JsonData.getString("showMail"));
                	}
                }
			}
			result.data = data;

		} catch (JSONException e) {
			e.printStackTrace();
			result = new ApiResponse<AppMessage>(ErrorCode.RESPONSE_JSON.code, ErrorCode.RESPONSE_JSON.message);
		}

		return result;
	}

	public static ApiResponse<OrderPreMessage> parseOrderPreMessage(String json) {
		ApiResponse<OrderPreMessage> result = null;

		try {
			JSONObject j = new JSONObject(json);
			result = new ApiResponse<OrderPreMessage>();

			// 公共部分
			fillResponse(result, j);

			// data部分
			if (!j.isNull("data")) {
				// Unlike parseAppMessage, data is created only when "data" is a JSON object, so
				// otherwise result.data keeps its default.
				JSONObject JsonData = j.optJSONObject("data");
				if (JsonData != null) {
					OrderPreMessage data = new OrderPreMessage();
					if (!JsonData.isNull("orderId")) {
						data.setOrderId(JsonData.getString("orderId"));
					}
					if (!JsonData.isNull("payType")) {
						data.setPayType(JsonData.getString("payType"));
					}
					if (!JsonData.isNull("consume")) {
						// getInt throws when consume is neither a number nor a numeric string,
						// which turns the whole response into the RESPONSE_JSON error.
						data.setConsume(JsonData.getInt("consume"));
					}
					if (!JsonData.isNull("outTradeNo")) {
						data.setOutTradeNo(JsonData.getString("outTradeNo"));
					}
					if (!JsonData.isNull("alipayMsg")) {
						data.setAlipayMsg(JsonData.getString("alipayMsg"));
					}
					if (!JsonData.isNull("goodsName")) {
						data.setGoodsName(JsonData.getString("goodsName"));
					}
					if (!JsonData.isNull("goodsDesc")) {
						data.setGoodsDesc(JsonData.getString("goodsDesc"));
					}
					if (!JsonData.isNull("createTime")) {
						// createTime must match DateUtil2.DATE_TIME_FORMAT; a mismatch stores null
						// instead of failing the parse.
						data.setCreateTime(DateUtil2.parse(JsonData.getString("createTime")));
					}
					if (!JsonData.isNull("wxpayMsg")) {
						// getJSONObject throws when wxpayMsg is not an object, so a malformed
						// wxpayMsg fails the whole parse.
						JSONObject wxJson = JsonData.getJSONObject("wxpayMsg");
						if (wxJson != null) {
							WxpayMsg wx = new WxpayMsg();
							if (!wxJson.isNull("appId")) {
								wx.setAppId(wxJson.getString("appId"));
							}
							if (!wxJson.isNull("partnerId")) {
								wx.setPartnerId(wxJson.getString("partnerId"));
							}
							if (!wxJson.isNull("prepayId")) {
								wx.setPrepayId(wxJson.getString("prepayId"));
							}
							if (!wxJson.isNull("packageValue")) {
								wx.setPackageValue(wxJson.getString("packageValue"));
							}
							if (!wxJson.isNull("nonceStr")) {
								wx.setNonceStr(wxJson.getString("nonceStr"));
							}
							if (!wxJson.isNull("timeStamp")) {
								wx.setTimeStamp(wxJson.getString("timeStamp"));
							}
							if (!wxJson.isNull("sign")) {
								wx.setSign(wxJson.getString("sign"));
							}
							data.setWxpayMsg(wx);
						}
					}
					result.data = data;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any partial result built before the exception, including a filled data object, is
			// discarded.
			result = new ApiResponse<OrderPreMessage>(ErrorCode.RESPONSE_JSON.code, ErrorCode.RESPONSE_JSON.message);
		}

		return result;
	}

}
