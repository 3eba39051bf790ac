/*
 * Keeps one user's profile as a serializable bean and ties it to the shared-preferences store
 * reached through SPUtil. saveLoginData takes three auth values out of a login response and stores
 * each under its own key. The full profile is kept as JSON text under "userInfo", and initUser
 * parses it into a User that is cached in the static resultData. setValue edits that stored JSON
 * in place through the recursive analyzeJson, writes it back and parses it again, so the cache
 * follows the store. logout clears the whole store and returns to the login screen.
 */
package com.zx.yueai.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zx.yueai.base.BaseApp;
import com.zx.yueai.ui.login.LoginActivity;
import com.zx.yueai.util.JsonUtil;
import com.zx.yueai.util.SPUtil;
import com.zx.yueai.util.YueActivityManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class User implements Serializable {

    private int id;
    private int roleType;
    private int userLoveCount;
    private String amount;
    private String nickname;
    private String username;
    private String avatar;
    private String avatarPreView;
    private String authRoleIDs;
    private int registerType;
    private int sex;
    private String sexLabel;
    private String birthday;
    private String birthdayLabel;
    private int areaMain;
    private int areaSecond;
    private int areaThird;
    private String areaLabel;
    private String imsig;
    private int weight;
    private int height;
    private String tagTypes;
    private String tagTypesLabel;
    private String modelType;
    private String declaration;
    private int acceptSexType;
    private String acceptSexTypeLabel;
    private int acceptAreaType;
    private String acceptAreaTypeLabel;
    private int companyID;
    private String companyName;
    /**
     * photos is one string while photosPreviewList holds separate entries, and nothing in this
     * class keeps the two in step.
     */
    private String photos;
    private String lastLoginTime;
    private int vipLevel;
    private int viewCount;
    private int avatarStatus;

    private String avatarStatusLabel;

    private List<String> photosPreviewList;
    /**
     * Starts as an empty string, so getLastCallTime returns "" rather than null on a new instance
     * until setLastCallTime changes it.
     */
    private String lastCallTime= "";
    private boolean isCall;
    /**
     * A static field belongs to the class and not to an instance, so Java serialization never
     * writes it out with a User. It holds whatever initUser last parsed, and setValue refreshes it
     * after each edit.
     */
    private static User resultData;
    /**
     * Read only by isAuthentication; it stays at the int default 0 until something assigns it.
     */
    private int cardIDStatus;


    /**
     * These four fields start as "" and not null, so their getters return an empty string on a
     * fresh instance.
     */
    private String labelTypesLabel = "";
    private  String labelTypes = "";
    private String cityTypes = "";
    private String cityTypesLabel = "";

    public String getLabelTypesLabel() {
        return labelTypesLabel;
    }

    public void setLabelTypesLabel(String labelTypesLabel) {
        this.labelTypesLabel = labelTypesLabel;
    }

    public String getLabelTypes() {
        return labelTypes;
    }

    public void setLabelTypes(String labelTypes) {
        this.labelTypes = labelTypes;
    }

    public String getCityTypes() {
        return cityTypes;
    }

    public void setCityTypes(String cityTypes) {
        this.cityTypes = cityTypes;
    }

    public String getCityTypesLabel() {
        return cityTypesLabel;
    }

    public void setCityTypesLabel(String cityTypesLabel) {
        this.cityTypesLabel = cityTypesLabel;
    }

    /**
     * True only when cardIDStatus equals exactly 6, so the default of 0 gives false.
     */
    public boolean isAuthentication() {
        return cardIDStatus == 6 ;
    }

    public String getLastCallTime() {
        return lastCallTime;
    }

    public void setLastCallTime(String lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    /**
     * The getter name carries a doubled "is" prefix, which any caller or name-based mapping has to
     * match as written.
     */
    public boolean isIsCall() {
        return isCall;
    }

    public void setIsCall(boolean isCall) {
        this.isCall = isCall;
    }

    public void setAvatarStatusLabel(String avatarStatusLabel) {
        this.avatarStatusLabel = avatarStatusLabel;
    }


    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatarPreView(String avatarPreView) {
        this.avatarPreView = avatarPreView;
    }

    public String getAvatarPreView() {
        return avatarPreView;
    }



    public void setAuthRoleIDs(String authRoleIDs) {
        this.authRoleIDs = authRoleIDs;
    }

    public String getAuthRoleIDs() {
        return authRoleIDs;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setSexLabel(String sexLabel) {
        this.sexLabel = sexLabel;
    }

    public String getSexLabel() {
        return sexLabel;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setAcceptAreaType(int acceptAreaType) {
        this.acceptAreaType = acceptAreaType;
    }

    public int getAcceptAreaType() {
        return acceptAreaType;
    }

    public void setAcceptAreaTypeLabel(String acceptAreaTypeLabel) {
        this.acceptAreaTypeLabel = acceptAreaTypeLabel;
    }

    public String getAcceptAreaTypeLabel() {
        return acceptAreaTypeLabel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAreaLabel(String areaLabel) {
        this.areaLabel = areaLabel;
    }

    public String getAreaLabel() {
        return areaLabel;
    }

    public void setAreaMain(int areaMain) {
        this.areaMain = areaMain;
    }

    public int getAreaMain() {
        return areaMain;
    }

    public void setAreaSecond(int areaSecond) {
        this.areaSecond = areaSecond;
    }

    public int getAreaSecond() {
        return areaSecond;
    }

    public void setAreaThird(int areaThird) {
        this.areaThird = areaThird;
    }

    public int getAreaThird() {
        return areaThird;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotosPreviewList(List<String> photosPreviewList) {
        this.photosPreviewList = photosPreviewList;
    }

    public List<String> getPhotosPreviewList() {
        return photosPreviewList;
    }

    public void setTagTypes(String tagTypes) {
        this.tagTypes = tagTypes;
    }

    public String getTagTypes() {
        return tagTypes;
    }

    public void setTagTypesLabel(String tagTypesLabel) {
        this.tagTypesLabel = tagTypesLabel;
    }

    public String getTagTypesLabel() {
        return tagTypesLabel;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setAcceptSexType(int acceptSexType) {
        this.acceptSexType = acceptSexType;
    }

    public int getAcceptSexType() {
        return acceptSexType;
    }

    public void setAcceptSexTypeLabel(String acceptSexTypeLabel) {
        this.acceptSexTypeLabel = acceptSexTypeLabel;
    }

    public String getAcceptSexTypeLabel() {
        return acceptSexTypeLabel;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelType() {
        return modelType;
    }

    public String getBirthdayLabel() {
        return birthdayLabel;
    }

    public void setBirthdayLabel(String birthdayLabel) {
        this.birthdayLabel = birthdayLabel;
    }

    public String getAvatarStatusLabel() {
        return avatarStatusLabel;
    }

    public int getUserLoveCount() {
        return userLoveCount;
    }

    public void setUserLoveCount(int userLoveCount) {
        this.userLoveCount = userLoveCount;
    }

    /**
     * Reads extraInfo.authInfo from the response and stores Userid, Logintime and Checkcode under
     * the keys "userid", "logintime" and "checkcode". A missing object or key throws a
     * JSONException that the catch only prints. The puts run in order, so if Userid is present and
     * Logintime is missing, "userid" is saved and the other two keys keep their earlier values.
     */
    public static void saveLoginData(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json).getJSONObject("extraInfo").getJSONObject("authInfo");
            SPUtil.getInstance().put("userid", obj.getString("Userid"));
            SPUtil.getInstance().put("logintime", obj.getString("Logintime"));
            SPUtil.getInstance().put("checkcode", obj.getString("Checkcode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when nothing is stored under "userInfo", and in that case leaves resultData
     * unchanged instead of clearing it. Otherwise it returns a newly parsed User and caches that
     * same object.
     */
    public static User initUser() {
        String userInfo = SPUtil.getInstance().getString("userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            resultData = JsonUtil.getAllData(userInfo, User.class);
            return resultData;
        }
        return null;
    }

    /**
     * Does nothing unless BaseApp reports a login. When it does, SPUtil.clear wipes every stored
     * key, including "userInfo" and the three auth keys.
     */
    public static void logout(Context context) {
        if (BaseApp.getInstance().isLogin()) {
            SPUtil.getInstance().clear();
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            // The login screen is started before the tracked activities are finished, so the user
            // is left with a screen to land on.
            YueActivityManager.getInstance().finishAllActivity();
        }
    }

    /**
     * Has no effect when "userInfo" is null or empty. Otherwise every leaf field named key
     * anywhere in the stored JSON is set to value, and any exception is printed and swallowed.
     */
    private void setValue(String key, Object value) {
        try {
            String str = SPUtil.getInstance().getString("userInfo");
            if(str!=null && !str.equals("")) {
                JSONObject obj = new JSONObject(str);
                analyzeJson(key, value, obj);
                SPUtil.getInstance().put("userInfo", obj.toString());
                // Must follow the put, because initUser reads the string back from the store.
                // Calling it earlier would cache the pre-edit profile.
                resultData = initUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //递归遍历JSONObject 或者JSONArray，把所有名为key的字段值改为value
    public void analyzeJson(String key, Object value, Object object) {
        // Anything that is neither a JSONArray nor a JSONObject is ignored. An exception ends the
        // walk only at the level where it is thrown, because each recursive call has its own
        // catch.
        try {
            if (object instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An array element that is not an object makes getJSONObject throw. The catch
                    // prints it and leaves the remaining elements of that array unvisited.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    analyzeJson(key, value, jsonObject);
                }
            } else if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) { //遍历JSON
                    String jsonKey = iterator.next().toString();
                    // A JSON null is held as JSONObject.NULL and not as Java null, so it reaches
                    // the leaf branch and can be replaced.
                    Object ob = jsonObject.get(jsonKey);
                    if (ob != null) {
                        if (ob instanceof JSONArray) {
                            analyzeJson(key, value, ob);
                        } else if (ob instanceof JSONObject) {
                            analyzeJson(key, value, ob);
                        } else { //当不是JSONArray或JSONObject时 就默认为是需要修改的对象
                            // Only leaf values are replaced. A matching key whose value is an
                            // object or array is walked into, not overwritten. Example with key
                            // "nickname": {"a":{"nickname":"x"},"nickname":"y"} ends with both
                            // nickname fields set to value.
                            if (jsonKey.equals(key)) {
                                jsonObject.put(key, value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImsig() {
        return imsig;
    }

    public void setImsig(String imsig) {
        this.imsig = imsig;
    }
}
