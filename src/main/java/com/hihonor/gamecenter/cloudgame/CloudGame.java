package com.hihonor.gamecenter.cloudgame;

/**
 * The cloud-game platform's message channel, handed in by the game through AppParams' CloudGameFactory.
 */
public interface CloudGame {
    /**
     * @return whether the game runs on the cloud platform
     */
    boolean isRunOnCloud();

    /**
     * Sets the receiver of the messages that the platform sends back.
     */
    void setReceiver(Receiver receiver);

    /**
     * Sends a JSON message to the platform.
     */
    void sendMessage(String message);

    interface Receiver {
        void onMessage(String message);
    }
}
