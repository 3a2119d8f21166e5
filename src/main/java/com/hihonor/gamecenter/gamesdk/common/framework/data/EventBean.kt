package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Event 数据类
 * @param eventId 事件标识符
 * @param eventMap 事件相关信息
 * @param alsoReportToMaintenance 该日志是否要同时上报到二线，true 上报，false 不上报
 */
data class EventBean(
    val eventId: String,
    val eventMap: LinkedHashMap<String, String> = LinkedHashMap(),
    val alsoReportToMaintenance: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: eventId, then the entry count, then a key and value per entry in map order, then the
     * flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(eventId)
        out.writeInt(eventMap.size)
        for ((key, value) in eventMap) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(if (alsoReportToMaintenance) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EventBean> {
        override fun createFromParcel(parcel: Parcel): EventBean {
            val eventId = parcel.readString()!!
            // each entry holds two strings of at least four bytes each
            val mapSize = parcel.readInt().coerceIn(0, parcel.dataAvail() / 8)
            // entries are read as they come, null keys or values included
            val constructEventMap = LinkedHashMap<String?, String?>(mapSize)
            // A repeated key overwrites its earlier value but keeps its first position, so the map
            // can end up with fewer than mapSize entries.
            for (i in 0 until mapSize) {
                constructEventMap[parcel.readString()] = parcel.readString()
            }
            // The flag comes after all the entries, matching where writeToParcel puts it.
            val alsoReportToMaintenance = parcel.readInt() != 0
            @Suppress("UNCHECKED_CAST")
            return EventBean(eventId, constructEventMap as LinkedHashMap<String, String>, alsoReportToMaintenance)
        }

        override fun newArray(size: Int): Array<EventBean?> {
            return arrayOfNulls(size)
        }
    }
}
