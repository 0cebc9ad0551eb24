/*
 * Carries the game server's order data as given, unparsed and unchecked, so empty or malformed
 * JSON is first seen by the plug-in that reads it.
 */
package com.zenvoza.usdk.api;

/** A payment as the game asks for it: the game server's order data, a JSON object as text. */
public class PayParams {

    private final String serverPayData;

    public PayParams(String serverPayData) {
        this.serverPayData = serverPayData;
    }

    public String getServerPayData() {
        return serverPayData;
    }
}
