package com.hihonor.gamecenter.cloudgame;

/**
 * Creates the game's CloudGame channel; the game sets it in AppParams.
 */
public interface CloudGameFactory {
    CloudGame create();
}
