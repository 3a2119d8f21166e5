/*
 * Supplies two base URL strings through StringResourceUtil, passing each resource name together
 * with its generated R.string id. Nothing is cached, so both getters look the value up again on
 * every call.
 */
package com.hihonor.gamecenter.fallback.core.device;

import com.hihonor.gamecenter.fallback.core.utils.StringResourceUtil;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SdkUrlConfig {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final String getGcUrl() {
            return StringResourceUtil.INSTANCE.getStringByName("game_sdk_gc_url", R.string.game_sdk_gc_url);
        }

        public final String getHaUrl() {
            return StringResourceUtil.INSTANCE.getStringByName("game_sdk_ha_url", R.string.game_sdk_ha_url);
        }

        /**
         * The marker-taking constructor only delegates to the private one, letting the outer class
         * build its single companion.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
