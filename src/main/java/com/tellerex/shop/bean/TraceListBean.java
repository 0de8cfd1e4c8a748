/*
 * One logistics trace entry holding a station string and a time string. It is Parcelable so it can
 * be passed between Android components, and Serializable as well. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.tellerex.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 物流信息
 */

public class TraceListBean implements Parcelable,Serializable {
    /**
     * Fixed at 1 so serialized forms keep matching across builds while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String station;
    private String time;

    /**
     * Reads station, then time, in the exact order writeToParcel writes them. Changing one order
     * without the other would swap the two values.
     */
    protected TraceListBean(Parcel in) {
        station = in.readString();
        time = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<TraceListBean> CREATOR = new Creator<TraceListBean>() {
        @Override
        public TraceListBean createFromParcel(Parcel in) {
            return new TraceListBean(in);
        }

        @Override
        public TraceListBean[] newArray(int size) {
            return new TraceListBean[size];
        }
    };

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes station first and time second, which is the order the Parcel constructor reads
        // them back.
        dest.writeString(station);
        dest.writeString(time);
    }
}
