/*
 * Holds two int counters, sendUserMessage and sendUserCount, with plain getters and setters; both
 * stay at 0 until set.
 */
package com.zx.yueai.bean;

public class UserCount {

    private int sendUserMessage;
    private int sendUserCount;

    public int getSendUserMessage() {
        return sendUserMessage;
    }

    public int getSendUserCount() {
        return sendUserCount;
    }

    public void setSendUserCount(int sendUserCount) {
        this.sendUserCount = sendUserCount;
    }

    public void setSendUserMessage(int sendUserMessage) {
        this.sendUserMessage = sendUserMessage;
    }
}
