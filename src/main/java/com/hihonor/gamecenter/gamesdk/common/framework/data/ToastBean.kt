/*
 * Carries a toast request across a Parcel. It holds an integer type that selects the layout, an
 * optional RemoteViews and optional text. writeToParcel writes the fields and CREATOR rebuilds
 * them.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews

/**
 * @Description 展示Toast的消息实体类
 *
 * @property toastType Int 根据type展示不同布局
 * @property remoteView RemoteViews?
 * @property content String?
 */
data class ToastBean(
    val toastType: Int,
    val remoteView: RemoteViews? = null,
    val content: String? = null,
) : Parcelable {


    companion object {

        const val TYPE_TEXT = 0 // 文本类型

        const val TYPE_CUSTOM_LAYOUT = 1 // 自定义View类型

        @JvmField
        val CREATOR: Parcelable.Creator<ToastBean> = object : Parcelable.Creator<ToastBean> {
            override fun createFromParcel(source: Parcel): ToastBean {
                // Reads the fields in the same order writeToParcel writes them: int, then
                // RemoteViews, then string. Changing either order without the other shifts every
                // later field.
                return ToastBean(
                    source.readInt(), source.readParcelable(ToastBean::class.java.classLoader),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<out ToastBean?> {
                return arrayOfNulls<ToastBean>(size)
            }

        }
    }

    /**
     * No file descriptors are written, so the contents flag is zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(toastType)
        dest.writeParcelable(remoteView, flags)
        dest.writeString(content)
    }


}
