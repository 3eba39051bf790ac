package com.zx.yueai.bean;

/**
 * The answer of feedbackAdd (nothing in it is read).
 */
public class Yue {
}
