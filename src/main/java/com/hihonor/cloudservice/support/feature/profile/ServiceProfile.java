/*
 * Holds a service profile (display name, photo URI, country, region and service-country codes,
 * tag, timestamp, token) plus two sets of ServiceItem, and flattens it into a Parcel and back.
 * writeToParcel and readFromParcel must walk the fields in the same order, with services written
 * as a list and rebuilt as a HashSet. Equality and hashing depend only on the services set.
 */
package com.hihonor.cloudservice.support.feature.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.cloudservice.support.api.entity.common.ServiceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class ServiceProfile implements Parcelable {
    /**
     * Starts empty and never goes through the Parcel; getExtraServices returns a new HashSet, so
     * adding or removing items on the result leaves this set unchanged.
     */
    public Set<ServiceItem> extraServices = new HashSet<>();
    public String countryCode;
    public String displayName;
    public String photoUriString;
    public String regionCode;
    public Set<ServiceItem> services;
    public String serviceCountryCode;
    public String tag;
    public long timestamp;
    public String token;

    /**
     * Leaves tag and token null and timestamp 0; the services set is stored as given, not copied.
     */
    public ServiceProfile(String displayName, String photoUriString, Set<ServiceItem> services, String countryCode, String serviceCountryCode, String regionCode) {
        this.displayName = displayName;
        this.photoUriString = photoUriString;
        this.services = services;
        this.countryCode = countryCode;
        this.serviceCountryCode = serviceCountryCode;
        this.regionCode = regionCode;
    }

    public ServiceProfile() {
    }

    public Set<ServiceItem> getServices() {
        return this.services;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later field is misaligned. The
     * list is turned back into a HashSet, so duplicate items collapse into one.
     */
    public void readFromParcel(Parcel src) {
        this.displayName = src.readString();
        this.photoUriString = src.readString();
        this.countryCode = src.readString();
        this.services = new HashSet(src.readArrayList(ServiceItem.class.getClassLoader()));
        this.serviceCountryCode = src.readString();
        this.tag = src.readString();
        this.regionCode = src.readString();
        this.timestamp = src.readLong();
        this.token = src.readString();
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public Set<ServiceItem> getExtraServices() {
        return new HashSet(this.extraServices);
    }

    public String getToken() {
        return this.token;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two profiles with equal services sets are equal whatever their names, codes or tokens;
     * hashCode uses the same set so the two agree.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServiceProfile)) {
            return false;
        }
        ServiceProfile that = (ServiceProfile) obj;
        return getServices().equals(that.getServices());
    }

    public int hashCode() {
        return getServices().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("displayName: ");
        sb.append("photoUriString: ");
        sb.append(this.photoUriString).append(',');
        sb.append("serviceCountryCode: ");
        sb.append("countryCode: ");
        return sb.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.photoUriString);
        dest.writeString(this.countryCode);
        // Parcel.writeList needs a List, so the set is copied into an ArrayList; item order
        // follows the HashSet's iteration order.
        dest.writeList(new ArrayList(this.services));
        dest.writeString(this.serviceCountryCode);
        dest.writeString(this.tag);
        dest.writeString(this.regionCode);
        dest.writeLong(this.timestamp);
        dest.writeString(this.token);
    }
}
