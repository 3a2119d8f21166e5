/*
 * Empty marker interface shared by the tools providers for device info, status and ad-unit
 * fetching.
 */
package com.hihonor.adsdk.tools.data;

public interface ToolsProvider {
}
