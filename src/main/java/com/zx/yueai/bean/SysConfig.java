package com.zx.yueai.bean;

/**
 * A server switch (getSwitch); value 1 means on.
 */
public class SysConfig {
    private int value;

    public int getValue() {
        return value;
    }
}
