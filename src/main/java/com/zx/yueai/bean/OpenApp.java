package com.zx.yueai.bean;

/**
 * The answer of openApp (nothing in it is read).
 */
public class OpenApp {
}
