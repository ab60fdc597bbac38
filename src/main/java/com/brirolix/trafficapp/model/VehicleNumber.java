/*
 * Holds a vehicle registration split into four trimmed parts and renders them in upper case,
 * either joined or spaced. isValid checks the joined form, and the parts travel between components
 * as a Parcel.
 */
package com.brirolix.trafficapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleNumber implements Parcelable {

    public String state;
    public String rto;
    public String prefix;
    public String number;

    public VehicleNumber(String state, String rto, String prefix, String number) {
        this.state = state.trim();
        this.rto = rto.trim();
        this.prefix = prefix.trim();
        this.number = number.trim();
    }

    public boolean isValid() {
        // Because toString upper-cases, "ka01ab1234" becomes "KA01AB1234" and passes: two letters,
        // one or two digits, one or two letters, then one to four digits. A part with an inner
        // space fails.
        return toString().matches("^([A-Z]{2})(\\d{1,2})([A-Z]{1,2})(\\d{1,4})$");
    }

    public String toSpacedString() {
        return String.format("%s %s %s %s", state, rto, prefix, number).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return String.format("%s%s%s%s", state, rto, prefix, number).toUpperCase();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order the Parcel constructor reads them in.
        dest.writeString(state);
        dest.writeString(rto);
        dest.writeString(prefix);
        dest.writeString(number);
    }

    protected VehicleNumber(Parcel in) {
        state = in.readString();
        rto = in.readString();
        prefix = in.readString();
        number = in.readString();
    }

    public static final Creator<VehicleNumber> CREATOR = new Creator<VehicleNumber>() {
        @Override
        public VehicleNumber createFromParcel(Parcel in) {
            return new VehicleNumber(in);
        }

        @Override
        public VehicleNumber[] newArray(int size) {
            return new VehicleNumber[size];
        }
    };
}
