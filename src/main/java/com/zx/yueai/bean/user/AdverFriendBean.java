/*
 * A plain mutable bean for one profile's matching details: age, body measurements, a three-level
 * area with its label, tags, a model type and the accepted sex and area. Numeric codes sit beside
 * String label fields, and nothing here keeps a code and its label consistent. With no constructor
 * declared, every int starts at 0 and every String at null until a setter assigns it.
 */
package com.zx.yueai.bean.user;

public class AdverFriendBean {
    /**
     * Age is held directly as a number, unlike User, which stores birthday strings.
     */
    private int age;
    /**
     * id and userID are two independent fields; no method derives one from the other.
     */
    private int id;
    private int acceptAreaType;
    private String acceptAreaTypeLabel;
    private int acceptSexType;
    private String acceptSexTypeLabel;

    private int weight;
    private int height;
    private String areaLabel;
    /**
     * areaMain, areaSecond and areaThird are separate codes, and areaLabel is a separate string
     * that is not built from them.
     */
    private int areaMain;
    private int areaSecond;
    private int areaThird;
    /**
     * tagTypes and tagTypesLabel are plain strings; any list format inside them is not parsed
     * here.
     */
    private String tagTypes;
    private String tagTypesLabel;
    private int userID;
    private String modelType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAcceptAreaType() {
        return acceptAreaType;
    }

    public void setAcceptAreaType(int acceptAreaType) {
        this.acceptAreaType = acceptAreaType;
    }

    public String getAcceptAreaTypeLabel() {
        return acceptAreaTypeLabel;
    }

    public void setAcceptAreaTypeLabel(String acceptAreaTypeLabel) {
        this.acceptAreaTypeLabel = acceptAreaTypeLabel;
    }

    public int getAcceptSexType() {
        return acceptSexType;
    }

    public void setAcceptSexType(int acceptSexType) {
        this.acceptSexType = acceptSexType;
    }

    public String getAcceptSexTypeLabel() {
        return acceptSexTypeLabel;
    }

    public void setAcceptSexTypeLabel(String acceptSexTypeLabel) {
        this.acceptSexTypeLabel = acceptSexTypeLabel;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAreaLabel() {
        return areaLabel;
    }

    public void setAreaLabel(String areaLabel) {
        this.areaLabel = areaLabel;
    }

    public int getAreaMain() {
        return areaMain;
    }

    public void setAreaMain(int areaMain) {
        this.areaMain = areaMain;
    }

    public int getAreaSecond() {
        return areaSecond;
    }

    public void setAreaSecond(int areaSecond) {
        this.areaSecond = areaSecond;
    }

    public int getAreaThird() {
        return areaThird;
    }

    public void setAreaThird(int areaThird) {
        this.areaThird = areaThird;
    }

    public String getTagTypes() {
        return tagTypes;
    }

    public void setTagTypes(String tagTypes) {
        this.tagTypes = tagTypes;
    }

    public String getTagTypesLabel() {
        return tagTypesLabel;
    }

    public void setTagTypesLabel(String tagTypesLabel) {
        this.tagTypesLabel = tagTypesLabel;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

}
