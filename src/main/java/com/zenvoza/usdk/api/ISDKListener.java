/*
 * Callback the game implements; AbsSDKPlugin's notify methods call it, each only when a listener
 * has been set.
 */
package com.zenvoza.usdk.api;

/** The game's listener for login and pay results. */
public interface ISDKListener {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String message);

    void onPaySuccess();

    void onPayFailed(String message);

    void onPayCancel();
}
