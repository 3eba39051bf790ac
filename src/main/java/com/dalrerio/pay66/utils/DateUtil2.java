/*
 * Formats and parses dates with the DATE_TIME_FORMAT pattern, creating a new SimpleDateFormat per
 * call so that no instance is shared across threads.
 */
package com.dalrerio.pay66.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	日期辅助类
 */
public final class DateUtil2 {

	public static String DATE_FORMAT = "yyyy-MM-dd";
	public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * 日期类型转化
	 */
	public static String format2(Date date) {
		if (date == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
		return format.format(date);
    }
	
	/**
	 * 获取系统当前时间
	 */
	public static String now() {
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
		return format.format(new Date());
	}
	
	/**
	 * 日期类型转化
	 */
	public static Date parse(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
		Date d = null;
		try {
			// Returns null when the start of the text does not match the pattern; the exception is
			// only printed.
			d = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return d;
    }

}
