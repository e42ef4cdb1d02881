// Plain stand-in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat); the chat service is not
// rebuilt. Sign-in succeeds for any user name with a non-empty password and records the current
// user; the callback runs at once on the calling thread. With no chat server there are no groups or
// conversations to load, and the push nickname is only kept.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private String currentUser;
    private String pushNickname;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    public Groups groupManager() {
        return new Groups();
    }

    public Chats chatManager() {
        return new Chats();
    }

    public Push pushManager() {
        return new Push();
    }

    public static class Groups {
        public void loadAllGroups() {
        }
    }

    public static class Chats {
        public void loadAllConversations() {
        }
    }

    public class Push {
        public boolean updatePushNickname(String nickname) {
            if (currentUser == null || TextUtils.isEmpty(nickname)) return false;
            pushNickname = nickname;
            return true;
        }
    }
}
