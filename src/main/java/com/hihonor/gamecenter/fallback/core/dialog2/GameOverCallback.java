/*
 * Single-method success signal used by the game-over dialog flow.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

public interface GameOverCallback {
  void onSuccess();
}
