/*
 * Chat user whose name is stored in lower case.
 */
package com.velmera.seller.emchat.domian;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        // Lower-casing makes differently cased names map to one user.
        super(username.toLowerCase());
    }
}
