package com.zx.yueai.bean;

/**
 * The answer of likeUser (nothing in it is read).
 */
public class LikeResult {
}
