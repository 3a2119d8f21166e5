/*
 * Wraps a message type string with a header Bundle and a body Bundle so they can pass between
 * processes as one Parcelable. The constructor rejects null arguments and derives apiLevel from
 * the message type. writeToParcel writes type, header and body in that order. MessageCreator reads
 * them back in the same order through the constructor, so apiLevel is recomputed on the receiving
 * side rather than sent.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.data.APILevel;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Message一级跨进程消息传输包装类
 */
public final class Message2 implements Parcelable {

    /**
     * Used by Caller.Stub.onTransact to rebuild the message from transaction data.
     */
    public static final Creator<Message2> CREATOR = new MessageCreator();

    /**
     * 消息类型
     */
    @MessageType
    private final String messageType;
    /**
     * 请求头
     */
    private final Bundle header;
    /**
     * 包内容
     */
    private final Bundle body;
    /**
     * 接口版本
     */
    private final int apiLevel;

    public Message2(@MessageType String messageType, Bundle header, Bundle body) {
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(body, "body");
        this.messageType = messageType;
        this.header = header;
        this.body = body;
        // Derived only from messageType, which is why equals, hashCode and the parcel all leave it
        // out.
        apiLevel = APILevel.Companion.getRequireApiLevel(messageType);
    }

    @MessageType
    public final String getMessageType() {
        return messageType;
    }

    public final Bundle getHeader() {
        return header;
    }

    public final Bundle getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Message2)) {
            return false;
        }

        Message2 myOther = (Message2) other;

        // Field-by-field comparison in the same order as the parcel layout; Intrinsics.areEqual
        // treats two nulls as equal.
        if (!Intrinsics.areEqual(messageType, myOther.messageType)) {
            return false;
        }

        if (!Intrinsics.areEqual(header, myOther.header)) {
            return false;
        }

        if (!Intrinsics.areEqual(body, myOther.body)) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // With hashes t, h and b for type, header and body, the result is (t*31 + h)*31 + b, with
        // int overflow wrapping around.
        return (this.messageType.hashCode() * 31 + this.header.hashCode()) * 31 + this.body.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "Message(messageType=" + this.messageType + ", header=" + this.header + ", body=" + this.body + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here, type then header then body, is the order readMessage relies on.
        out.writeString(this.messageType);
        out.writeBundle(this.header);
        out.writeBundle(this.body);
    }

    public static final class MessageCreator implements Creator<Message2> {


        public final Message2 readMessage(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Both bundles are read with this class's loader so their contents can be unparceled.
            // A null type or bundle read from the parcel is rejected by the constructor's null
            // checks.
            return new Message2(parcel.readString(),
                    parcel.readBundle(Message2.class.getClassLoader()),
                    parcel.readBundle(Message2.class.getClassLoader()));
        }

        public final Message2[] createArray(int size) {
            return new Message2[size];
        }

        @Override
        public Message2 createFromParcel(Parcel parcel) {
            return readMessage(parcel);
        }

        @Override
        public Message2[] newArray(int size) {
            return createArray(size);
        }
    }
}
