/* Stand-in for the Honor ad SDK's RewardItem (the SDK isn't served): the reward of a watched video. */
package com.hihonor.adsdk.base.api.reward;

public class RewardItem {
}
