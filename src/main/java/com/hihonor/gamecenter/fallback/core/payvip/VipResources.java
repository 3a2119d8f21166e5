/*
 * Maps a numeric VIP level to a display name string and to a tier icon drawable id, both looked up
 * through ResourceUtil with the application context held by AppContextHolder. Levels 1 to 15 form
 * five tiers of three: copper, silver, gold, platinum and drill. Names pick the step inside the
 * tier, while icons depend only on the tier. Any level outside 1 to 15, including 0 and negatives,
 * falls back to the copper level 1 name and the copper icon. The constructor is private, so
 * callers use the static instance field.
 */
package com.hihonor.gamecenter.fallback.core.payvip;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VipResources {
    private VipResources() {
    }

    /**
     * Each branch fetches the app context twice: once to obtain Resources and once as the lookup
     * context for ResourceUtil.getStringId. That call gets both the resource name and the bundled
     * R.string id, and the id it returns is then resolved through Resources.getString. For
     * example, level 5 uses game_sdk_vip_level_silver_2, the middle step of the silver tier.
     */
    public final String getVipLevelName(int vipLevel) {
        // The switch uses the raw level with no clamping first, so values such as 16 or -1 go
        // straight to default.
        switch (vipLevel) {
            case 1:
                Context context = AppContextHolder.INSTANCE.getAppContext();
                ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
                Context lookupContext = AppContextHolder.INSTANCE.getAppContext();
                // This name and the R.string constant passed with it must name the same entry;
                // changing one without the other makes the two arguments disagree.
                String resourceName = "game_sdk_vip_level_copper_1";
                // Resources.getString throws Resources.NotFoundException if the id it receives
                // does not resolve in this context's resources.
                String levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_copper_1));
                // Kotlin runtime null check: a null from getString throws NullPointerException
                // carrying this message text, which never affects the returned value.
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_copper_1))");
                return levelName;
            // Levels 2 and 3 finish the copper tier. The case layout follows (level - 1) / 3 for
            // the tier and (level - 1) % 3 + 1 for the step, e.g. 11 gives tier 3, platinum, and
            // step 2, so platinum_2.
            case 2:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_copper_2";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_copper_2));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_copper_2))");
                return levelName;
            case 3:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_copper_3";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_copper_3));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_copper_3))");
                return levelName;
            // Level 4 opens the silver tier, using (4 - 1) / 3 = 1 and step (4 - 1) % 3 + 1 = 1.
            case 4:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_silver_1";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_silver_1));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_silver_1))");
                return levelName;
            case 5:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_silver_2";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_silver_2));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_silver_2))");
                return levelName;
            case 6:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_silver_3";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_silver_3));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_silver_3))");
                return levelName;
            // Level 7 opens the gold tier: (7 - 1) / 3 = 2, step 1.
            case 7:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_gold_1";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_gold_1));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…me_sdk_vip_level_gold_1))");
                return levelName;
            case 8:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_gold_2";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_gold_2));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…me_sdk_vip_level_gold_2))");
                return levelName;
            case 9:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_gold_3";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_gold_3));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…me_sdk_vip_level_gold_3))");
                return levelName;
            // Level 10 opens the platinum tier: (10 - 1) / 3 = 3, step 1.
            case 10:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_platinum_1";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_platinum_1));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…dk_vip_level_platinum_1))");
                return levelName;
            case 11:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_platinum_2";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_platinum_2));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…dk_vip_level_platinum_2))");
                return levelName;
            case 12:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_platinum_3";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_platinum_3));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…dk_vip_level_platinum_3))");
                return levelName;
            // Level 13 opens the drill tier, the last one: (13 - 1) / 3 = 4, step 1. Level 15 is
            // the highest level with its own name.
            case 13:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_drill_1";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_drill_1));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…e_sdk_vip_level_drill_1))");
                return levelName;
            case 14:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_drill_2";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_drill_2));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…e_sdk_vip_level_drill_2))");
                return levelName;
            case 15:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_drill_3";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_drill_3));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…e_sdk_vip_level_drill_3))");
                return levelName;
            // Repeats the case 1 lookup exactly, so 0, negatives and anything above 15 show the
            // copper 1 name. By name alone, an unknown level cannot be told apart from level 1.
            default:
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceUtil = ResourceUtil.INSTANCE;
                lookupContext = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_vip_level_copper_1";
                levelName = context.getResources().getString(resourceUtil.getStringId(lookupContext, resourceName, R.string.game_sdk_vip_level_copper_1));
                Intrinsics.checkNotNullExpressionValue((Object) levelName, "AppContextProvider.sAppC…_sdk_vip_level_copper_1))");
                return levelName;
        }
    }

    /**
     * Returns the drawable id itself rather than resolving it through Resources, with one context
     * fetch per branch. Each group of three levels shares one icon; for example, 7, 8 and 9 all
     * return the id for game_sdk_ic_mine_gold.
     */
    public final int getVipIconId(int vipLevel) {
        // Both locals are assigned in each branch just before that branch returns, so no value
        // carries between cases.
        int drawableId;
        Context context;
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                String resourceName = "game_sdk_ic_mine_copper";
                // ResourceUtil.getDrawableId receives both the name and the bundled R.drawable id;
                // which of them decides the returned id is settled inside ResourceUtil.
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_copper);
                return drawableId;
            case 4:
            case 5:
            case 6:
                resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_ic_mine_silver";
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_silver);
                return drawableId;
            case 7:
            case 8:
            case 9:
                resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_ic_mine_gold";
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_gold);
                return drawableId;
            case 10:
            case 11:
            case 12:
                resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_ic_mine_platinum";
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_platinum);
                return drawableId;
            case 13:
            case 14:
            case 15:
                resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_ic_mine_drill";
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_drill);
                return drawableId;
            // Out-of-range levels share the copper icon, which matches the copper 1 name that
            // getVipLevelName returns for the same input.
            default:
                resourceUtil = ResourceUtil.INSTANCE;
                context = AppContextHolder.INSTANCE.getAppContext();
                resourceName = "game_sdk_ic_mine_copper";
                drawableId = resourceUtil.getDrawableId(context, resourceName, R.drawable.game_sdk_ic_mine_copper);
                return drawableId;
        }
    }

    /**
     * Created when the class loads; since the constructor is private, outside code reaches both
     * lookups through this field.
     */
    public static final VipResources instance = new VipResources();
}
