/*
 * Holds a connection lifecycle as an atomic integer and offers named setters and predicates over
 * it. The values are 0 disconnected, 1 connected-timeout, 2 connected, 3 disconnecting, 4
 * connecting and 5 waiting for the two-way handshake. Each get or set is atomic, but a predicate
 * followed by a setter is not, so ApiConnection serializes those pairs in synchronized methods.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionState extends AtomicInteger {
    public static final int CONNECTED = 2;
    public static final int CONNECTED_TIMEOUT = 1;
    public static final int CONNECTED_WAITING_TWO_WAY = 5;
    public static final int CONNECTING = 4;
    public static final int DISCONNECTED = 0;
    public static final int DISCONNECTING = 3;
    public static final ConnectionStateCompanion Companion = new ConnectionStateCompanion();

    public static final class ConnectionStateCompanion {
        private ConnectionStateCompanion() {
        }
    }

    public ConnectionState(int i) {
        super(i);
    }

    public final boolean isConnected() {
        int i = get();
        // Disconnecting counts as connected, so requests keep being sent directly until the state
        // drops to 0 or 1.
        return i == 2 || i == 3;
    }

    public final boolean isConnecting() {
        return get() == 4;
    }

    public final boolean canLaunchConnect() {
        int i = get();
        // True for 0, 1 and 5; for example, a timed-out connection (1) may start a new connect.
        return !(i == 2 || i == 4 || i == 3);
    }

    public final boolean canLaunchDisconnect() {
        int i = get();
        // Only a fully connected or handshake-waiting connection can be torn down.
        return i == 2 || i == 5;
    }

    public final boolean isWaitingTwoWay() {
        return get() == 5;
    }

    public final void setDisconnected() {
        set(0);
    }

    public final void setDisconnecting() {
        set(3);
    }

    public final void setConnectedTimeout() {
        set(1);
    }

    public final void setConnecting() {
        set(4);
    }

    public final void setWaitingTwoWay() {
        set(5);
    }

    public final void setConnected() {
        set(2);
    }

    @Override
    public final byte byteValue() {
        return toByte();
    }

    @Override
    public final double doubleValue() {
        return toDouble();
    }

    @Override
    public final float floatValue() {
        return toFloat();
    }

    @Override
    public final int intValue() {
        return toInt();
    }

    @Override
    public final long longValue() {
        return toLong();
    }

    @Override
    public final short shortValue() {
        return toShort();
    }

    public byte toByte() {
        return Byte.MAX_VALUE;
    }

    public char toChar() {
        return (char) 65535;
    }

    public double toDouble() {
        return super.doubleValue();
    }

    public float toFloat() {
        return super.floatValue();
    }

    public int toInt() {
        return super.intValue();
    }

    public long toLong() {
        return super.longValue();
    }

    public short toShort() {
        return Short.MAX_VALUE;
    }
}
