/*
 * Holds one traffic ticket as trimmed strings and turns its separate date and time strings into a
 * Date only when first asked. getDate tries three date patterns through parseDate, which caches
 * the first success, and compareTo, getDisplayDate and toString all build on getDate. Tickets sort
 * newest first and pass between components as a Parcel, where parsedDate is not written and is
 * rebuilt on first use.
 */
package com.brirolix.trafficapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brirolix.trafficapp.utils.TrafficLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Ticket implements Comparable<Ticket>, Parcelable {

    public String number;
    public String offence;
    public String amount;
    public String vehicle;
    public String date;
    public String time;
    public String place;
    public String reference;
    /**
     * The public constructor does not set it, so it starts false; only the Parcel constructor
     * reads it.
     */
    public boolean settled;

    private Date parsedDate = null;

    /**
     * Every argument must be non-null, since each is trimmed.
     */
    public Ticket(String vehicle, String number, String offence, String place, String amount, String date, String time, String reference) {
        this.number = number.trim();
        this.offence = offence.trim();
        this.amount = amount.trim();
        this.vehicle = vehicle.trim();
        this.date = date.trim();
        this.time = time.trim();
        this.place = place.trim();
        this.reference = reference.trim();
    }

    /**
     *
     * Converts the date and time strings to a date object using the given date format. The first successful result
     * is cached.
     *
     * @param format Date format string
     * @return Date object which contains the date or null if parsing failed.
     */
    private Date parseDate(String format) {
        // Once a parse has succeeded, the cached Date is returned whatever format is passed, so
        // later getDate calls return on the first pattern.
        if (parsedDate == null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // A null date string or a null parse result ends in the caught
                // NullPointerException, which leaves the cache empty.
                calendar.setTime(Objects.requireNonNull(sdf.parse(date)));

                if (!TextUtils.isEmpty(time)) {
                    int hour = 0;
                    int minute = 0;
                    // For "hh:mm" both parts are read; a string like "9:" splits into one part and
                    // adds no time.
                    if (time.contains(":")) {
                        if (time.split(":").length > 1) {
                            // hh:mm string
                            hour = Integer.parseInt(time.split(":")[0]);
                            minute = Integer.parseInt(time.split(":")[1]);
                        }
                    } else if (time.length() == 4) {
                        int t = Integer.parseInt(time);
                        hour = t / 100;
                        minute = t % 100;
                    }

                    calendar.add(Calendar.HOUR, hour);
                    calendar.add(Calendar.MINUTE, minute);
                }

                // Reached only if every step above succeeded; a non-numeric time such as "ab:cd"
                // is caught with the other exceptions, so the date is dropped as well.
                parsedDate = calendar.getTime();
            } catch (ParseException | NumberFormatException | NullPointerException ignored) {
            }
        }
        return parsedDate;
    }

    public boolean isFlagged() {
        return !TextUtils.isEmpty(reference) || settled;
    }

    @Override
    public int compareTo(Ticket o) {
        // Sorting is descending by date, so newer tickets come first; a ticket without a parsable
        // date compares as equal to any other.
        if (getDate() != null && o.getDate() != null) {
            return o.getDate().compareTo(getDate());
        }

        return 0;
    }

    /**
     * Returns the date for the ticket based on the parsing results (or null if invalid date format)
     *
     * @return Date object containing ticket date (can be null)
     */
    public Date getDate() {
        // A failed parse is not cached, so an unparsable date is parsed again and the warning is
        // logged again on every call.
        Date date = parseDate("dd-MM-yyyy");

        if (date == null) {
            date = parseDate("dd/MM/yyyy");
        }

        if (date == null) {
            date = parseDate("dd-MMM-yyyy");
        }

        if (date == null) {
            TrafficLogger.logWarning("Ticket date format was unrecognized: " + this.date + " " + this.time);
        }

        return date;
    }

    /**
     *
     * Returns a formatted locale-specific date string. Returns empty string if parsed date is null.
     *
     * @return Localised date string
     */
    public String getDisplayDate() {
        // Formatting uses the device's default locale, and the time is shown only when the time
        // string is non-empty.
        Date date = getDate();
        if (date == null) {
            return "";
        }

        if (TextUtils.isEmpty(time)) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }

        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    @Override
    public String toString() {
        // Because this calls getDisplayDate, printing a ticket can trigger parsing and the warning
        // log; reference and settled are not printed.
        return "Ticket{" +
                "number='" + number + '\'' +
                ", offence='" + offence + '\'' +
                ", amount='" + amount + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", place='" + place + '\'' +
                ", dateTime=" + getDisplayDate() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(offence);
        dest.writeString(amount);
        dest.writeString(vehicle);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(place);
        dest.writeString(reference);
        dest.writeInt(settled ? 1 : 0);
    }

    /**
     * Fields must be read back in the order writeToParcel wrote them; the values are not trimmed
     * again.
     */
    protected Ticket(Parcel in) {
        number = in.readString();
        offence = in.readString();
        amount = in.readString();
        vehicle = in.readString();
        date = in.readString();
        time = in.readString();
        place = in.readString();
        reference = in.readString();
        settled = in.readInt() == 1;
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
