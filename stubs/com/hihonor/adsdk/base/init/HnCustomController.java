/* Stand-in for the Honor ad SDK's HnCustomController (the SDK isn't served): what the app lets the SDK read. */
package com.hihonor.adsdk.base.init;

public abstract class HnCustomController {
    public boolean isCanGetAllPackages() {
        return true;
    }
}
