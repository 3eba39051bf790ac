package com.zx.yueai.bean;

/**
 * One choice of a profile attribute (a personal label), with its selection in the label dialog.
 */
public class AttributeType {
    private Integer attributeValue;
    private String attributeLabel;
    private boolean select;

    public Integer getAttributeValue() {
        return attributeValue;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
