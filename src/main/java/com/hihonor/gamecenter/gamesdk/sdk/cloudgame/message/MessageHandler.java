/*
 * A single callback that receives the raw reply string for one business type.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

public interface MessageHandler {
    void handleMessage(String message);
}
