package com.zx.yueai.bean;

/**
 * The answer of logOut (nothing in it is read).
 */
public class Currency {
}
