/*
 * Combines the channel and ad contracts; their identical appInit and activityInit merge into one
 * method each.
 */
package com.q.j;

public interface ChotInterface extends ChannelInterface,MchGGinterface {
}
