/*
 * Static helpers that convert loosely typed strings and objects into ints, booleans, strings or
 * two-decimal text, and read the telephony device ID. The int and boolean parsers treat empty text
 * or the word "null" in any case as absent and return the caller's default.
 */
package com.ralvadex.commonlib.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class NetUtil {
    /**
     * True for null, empty, or text such as "NULL", so serialized nulls count as missing.
     */
    public static boolean isNull(CharSequence str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.toString());
    }

    public static int getValueOfInt(String value,int def) {
        int valueInt = def;
        try {
            // Unparsable text like "abc" throws NumberFormatException, caught below so def is
            // returned.
            valueInt = isNull(value) ? valueInt : Integer.valueOf(value);
        } catch (Exception e) {
            valueInt = def;
        }
        return valueInt;

    }

    public static boolean getValueOfBoolean(String value ,boolean def) {
        boolean valueInt = def ;
        try {
            // Any text other than "true" in any case, e.g. "yes", parses to false rather than def.
            valueInt = isNull(value) ? valueInt : Boolean.valueOf(value);
        } catch (Exception e) {
            valueInt =  def ;
        }
        return valueInt;

    }

    public static String changeObjToString(Object obj) {
        return obj == null ? null : String.valueOf(obj);
    }

    public static int changeObjToInt(Object obj) {
        // Null maps to Integer.MIN_VALUE as a "no value" marker.
        return obj == null ? Integer.MIN_VALUE : Integer.valueOf((String) obj);
    }

    public static String getDoubleString(String str){
        String dtf = "";
        try {
            Double number = Double.valueOf(str);
            // "3.14159" formats as "3.14" and "2" as "2.00"; unparsable input leaves "".
            DecimalFormat df = new DecimalFormat("0.00");
            dtf = df.format(number);
        } catch (Exception e) {
            dtf = "";
            e.printStackTrace();
        }
        return dtf;

    }




    public static String getImei(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        // Callers always receive a non-null string.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }
}
