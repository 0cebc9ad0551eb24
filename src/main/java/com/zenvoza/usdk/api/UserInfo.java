/*
 * Record of a logged-in user, built in one constructor call from six values; the game reads back
 * the uid and token through the getters.
 */
package com.zenvoza.usdk.api;

/** The user that a login hands to the game. */
public class UserInfo {

    private final String channel;
    private final String uid;
    private final String userName;
    private final String nickName;
    private final String extension;
    private final String token;

    /**
     * Arguments are stored as given, so null or empty values reach the game unchanged.
     */
    public UserInfo(String channel, String uid, String userName, String nickName, String extension, String token) {
        this.channel = channel;
        this.uid = uid;
        this.userName = userName;
        this.nickName = nickName;
        this.extension = extension;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
