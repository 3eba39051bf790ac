// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// one session in memory. deliverText plays the other user's side.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private TIMUserConfig userConfig;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: nobody logged in, no conversations, no profiles. */
    public void init(Context context, TIMSdkConfig config) {
        conversations.clear();
        profiles.clear();
        loginUser = "";
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /** Succeeds for an identifier "u" plus digits with a non-empty signature, then fires the refresh listener. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || !identifier.matches("u\\d+") || TextUtils.isEmpty(userSig)) {
            cb.onError(70013, "invalid identifier or userSig");
            return;
        }
        loginUser = identifier;
        cb.onSuccess();
        if (userConfig != null && userConfig.refreshListener != null) userConfig.refreshListener.onRefresh();
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        cb.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user's conversation with peer, made on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = conversations.computeIfAbsent(loginUser, k -> new HashMap<>());
        return mine.computeIfAbsent(peer, k -> new TIMConversation(peer));
    }

    /** The logged-in user's conversations that hold messages, latest first (see TIMManagerExt). */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.computeIfAbsent(loginUser, k -> new HashMap<>()).values()) {
            if (c.last() != null) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.last().seq, a.last().seq));
        return list;
    }

    TIMUserProfile profile(String identifier) {
        return profiles.computeIfAbsent(identifier, k -> new TIMUserProfile());
    }

    /**
     * The other user's side: user sender (e.g. "u7") sends text to the logged-in user. A non-empty
     * nickName or faceUrl sets the sender's profile first. On the main thread the message joins the
     * conversation with sender, unread, and the TIMUserConfig message listener fires. Returns the
     * message, or null when nobody is logged in.
     */
    public static TIMMessage deliverText(final String sender, final String nickName, final String faceUrl, String text) {
        if (INSTANCE.loginUser.isEmpty()) return null;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.sender = sender;
        Runnable arrive = () -> {
            TIMUserProfile profile = INSTANCE.profile(sender);
            if (!TextUtils.isEmpty(nickName)) profile.nickName = nickName;
            if (!TextUtils.isEmpty(faceUrl)) profile.faceUrl = faceUrl;
            TIMConversation c = INSTANCE.getConversation(TIMConversationType.C2C, sender);
            c.msgs.add(msg);
            c.unread++;
            TIMUserConfig config = INSTANCE.userConfig;
            if (config != null && config.messageListener != null) config.messageListener.onNewMessage(msg);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) arrive.run();
        else new Handler(Looper.getMainLooper()).post(arrive);
        return msg;
    }
}
