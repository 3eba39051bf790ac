/*
 * Pairs an Integer value with a label that getId/setId and getCityName/setCityName read and write.
 * It also carries a selection flag that starts false.
 */
package com.zx.yueai.bean.user;

public class UserVisitCity {

    private Integer  attributeValue;
    private String  attributeLabel;

    private boolean isSelect = false;

    public UserVisitCity( Integer attributeValue, String attributeLabel) {
        this.attributeValue = attributeValue;
        this.attributeLabel = attributeLabel;
    }

    /**
     * Returns the boxed Integer; a null value throws NullPointerException if a caller unboxes it
     * to int.
     */
    public Integer getId() {
        return attributeValue;
    }

    public void setId(Integer attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getCityName() {
        return attributeLabel;
    }

    public void setCityName(String cityName) {
        this.attributeLabel = cityName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
