/* Stand-in for the Honor ad SDK's DislikeInfo (the SDK isn't served): one entry of an ad's "dislike" menu. */
package com.hihonor.adsdk.base.bean;

public class DislikeInfo {
}
