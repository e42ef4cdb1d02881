package com.velmera.seller.emchat.domian;

/**
 * A chat user, known by the chat account name.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
