/*
 * Builds, formats and stores vehicle numbers. The preferences NI_param1 to NI_param4 hold the four
 * parts as given. create pads the RTO and the number before building a VehicleNumber; load returns
 * that padded form, and save passes it to SearchRepository.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.storage.SearchRepository;
import com.brirolix.trafficapp.utils.PrefsHelper;

import db.FineData;

public class VehicleNumberStore {

    private final Context context;
    private final SearchRepository repository;

    public VehicleNumberStore(Context context) {
        this.context = context;
        this.repository = new SearchRepository(context);
    }

    /**
     * Joins the parts with single spaces and upper-cases the result; no padding is applied.
     */
    static String formatNumber(String state,
                               String rto,
                               String prefix,
                               String number) {
        return String.format("%s %s %s %s", state, rto, prefix, number).toUpperCase();
    }

    public static String formatFineData(@NonNull FineData fine) {
        return formatNumber(fine.state, fine.rto, fine.prefix, fine.number);
    }

    // Left-pads the number with zeros to four digits.
    private String padNumber(String number) {
        // Null or empty input and input of exactly four characters are returned unchanged. Longer
        // input makes zeroCount negative, so no zeros are added: "12345" stays "12345", while "7"
        // becomes "0007".
        if (!TextUtils.isEmpty(number) && number.length() != 4) {
            int zeroCount = 4 - number.length();
            StringBuilder zeroBuilder = new StringBuilder();
            for (int i = 0; i < zeroCount; i++) {
                zeroBuilder.append("0");
            }
            zeroBuilder.append(number);
            number = zeroBuilder.toString();
        }
        return number;
    }

    private String padRto(String rto) {
        // Adds exactly one zero whenever the length is not two: "5" gives "05" and "123" gives
        // "0123".
        if (!TextUtils.isEmpty(rto) && rto.length() != 2) {
            rto = "0" + rto;
        }
        return rto;
    }

    public VehicleNumber create(String state, String rto, String prefix, String number) {
        rto = padRto(rto);
        number = padNumber(number);
        return new VehicleNumber(state, rto, prefix, number);
    }

    public VehicleNumber load() {
        return create(PrefsHelper.getString(context, "NI_param1"),
                PrefsHelper.getString(context, "NI_param2"),
                PrefsHelper.getString(context, "NI_param3"),
                PrefsHelper.getString(context, "NI_param4"));
    }

    /**
     * All four parts must be non-null. The preferences receive the unpadded parts and the
     * repository the padded form.
     */
    void save(@NonNull String state, @NonNull String rto, @NonNull String prefix, @NonNull String number) {
        PrefsHelper.putString(context, "NI_param1", state);
        PrefsHelper.putString(context, "NI_param2", rto);
        PrefsHelper.putString(context, "NI_param3", prefix);
        PrefsHelper.putString(context, "NI_param4", number);

        repository.saveSearch(create(state, rto, prefix, number));
    }
}
