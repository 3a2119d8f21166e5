package com.hihonor.gamecenter.fallback.core.image;

/** Hears an ImageLoader request start and fail. */
public interface ImageLoadListener {
    void onStart();

    void onError();
}
