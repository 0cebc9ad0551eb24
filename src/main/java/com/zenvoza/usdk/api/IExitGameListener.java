/*
 * Callback the game implements to hear, through onSdkExit, that the player left by the SDK's exit.
 */
package com.zenvoza.usdk.api;

/** Told when the player leaves the game through the SDK's exit. */
public interface IExitGameListener {

    void onSdkExit();
}
