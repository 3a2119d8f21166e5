/*
 * Carries a download request as a Parcelable, with its identity taken from getPkgVerName, which
 * joins package name and version code. equals, hashCode and toString all use that key, so requests
 * for the same package and version match even when the update flag, external fields or download
 * type differ. downloadType can be set only through the secondary constructor, which CREATOR uses
 * to rebuild a request.
 */
package com.hihonor.gamecenter.shngc.download

import android.os.Parcel
import android.os.Parcelable

/**
 * Download request, identified by package name and version code.
 */
class ExDownloadRequest() : Parcelable {
  var pkgName: String = ""
  private var versionCode: Int = 0
  var forceUpdate: Boolean = false
  var externalId: String = ""
  var externalJson: String = ""

  var downloadType: String? = ""
    private set

  constructor(
    pkgName: String,
    versionCode: Int,
    forceUpdate: Boolean,
    externalId: String,
    externalJson: String,
    downloadType: String?
  ) : this() {
    this.pkgName = pkgName
    this.versionCode = versionCode
    this.forceUpdate = forceUpdate
    this.externalId = externalId
    this.externalJson = externalJson
    this.downloadType = downloadType
  }

  /**
   * For example, pkgName "a.b" with versionCode 3 gives "a.b_3".
   */
  fun getPkgVerName(): String = pkgName + "_" + versionCode

  override fun equals(other: Any?): Boolean {
    // An exact class check, so null and subclass instances both return false here.
    if (other?.javaClass != ExDownloadRequest::class.java) {
      return false
    }
    return getPkgVerName() == (other as ExDownloadRequest).getPkgVerName()
  }

  override fun hashCode(): Int = getPkgVerName().hashCode()

  override fun toString(): String = "ExDownloadRequest(pkgVerName='" + getPkgVerName() +
    "', downloadType='" + downloadType + "')"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(pkgName)
    dest.writeInt(versionCode)
    dest.writeInt(if (forceUpdate) 1 else 0)
    dest.writeString(externalId)
    dest.writeString(externalJson)
    dest.writeString(downloadType)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExDownloadRequest> = object : Parcelable.Creator<ExDownloadRequest> {
      override fun createFromParcel(source: Parcel): ExDownloadRequest {
        // Reads in the order writeToParcel writes. The three !! strings came from non-null fields,
        // while downloadType may come back null.
        return ExDownloadRequest(
          source.readString()!!,
          source.readInt(),
          source.readInt() != 0,
          source.readString()!!,
          source.readString()!!,
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<ExDownloadRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
