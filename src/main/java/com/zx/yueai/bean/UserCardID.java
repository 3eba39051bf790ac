package com.zx.yueai.bean;

/**
 * The user's ID photo check: cardIDStatus 0 none, 1 in review, 4 rejected (auditNote says why),
 * 6 approved.
 */
public class UserCardID {
    private int cardIDStatus;
    private String cardImgPreView;
    private String auditNote;

    public int getCardIDStatus() {
        return cardIDStatus;
    }

    public void setCardIDStatus(int cardIDStatus) {
        this.cardIDStatus = cardIDStatus;
    }

    public String getCardImgPreView() {
        return cardImgPreView;
    }

    public String getAuditNote() {
        return auditNote;
    }
}
