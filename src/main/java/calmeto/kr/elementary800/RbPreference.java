package calmeto.kr.elementary800;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string values, such as each word's "ok" or "notok", in the app's SharedPreferences.
 */
public class RbPreference {
    private static final String PREF_NAME = "calmeto.kr.elementary800.pref";
    private final SharedPreferences pref;

    public RbPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        return pref.getString(key, defValue);
    }
}
