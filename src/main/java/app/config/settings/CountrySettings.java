/*
 * Decides the user's country code and derives server and display settings from it, reading the
 * shared preferences file that UpdateConfigTask also writes. getCountryCode prefers a saved code
 * and otherwise picks one from the device locale, checked against the enabled countries set.
 * usesImperialUnits and getBaseUrl then switch on EnumSupport.toIndex of that code.
 * saveCountryCode stores the name form that getCountryCode parses back.
 */
package app.config.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import barcode.ssi.EnumSupport;

public class CountrySettings {

    public Context context;

    public CountrySettings(Context context) {
        this.context = context;
    }

    /**
     * Returns the saved country code, or one derived from the device locale when none is saved
     *
     * @return the country code
     */
    public int getCountryCode() {
        // 14 is the US country code, used as the fallback
        int defaultValue = 14;
        // Read again on every call from usesImperialUnits, getBaseUrl and formatDistance, so a
        // saved change takes effect on the next call.
        String code = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getString("countryCode", "");
        if (code != null && !code.isEmpty()) {
            // A saved code is used as it is, without the enabled countries check that locale
            // defaults go through.
            defaultValue = EnumSupport.parseLocaleCode(code);
        } else {
            defaultValue = findDefaultCountry(defaultValue);
        }
        return defaultValue;
    }

    private int findDefaultCountry(int defaultValue) {
        String defaultCountry = Locale.getDefault().getCountry();
        // Unlisted regions keep the passed-in value: a French locale returns 14 unchanged, while
        // CA gives 2.
        switch (defaultCountry) {
            case "CA":
                defaultValue = 2;
                break;
            case "GB":
                defaultValue = 6;
                break;
            case "AU":
                defaultValue = 1;
                break;
            case "ZA":
                defaultValue = 13;
                break;
            case "NL":
                defaultValue = 6;
                break;
            case "IE":
                defaultValue = 7;
                break;
            case "MX":
                defaultValue = 8;
                break;
            case "DK":
                defaultValue = 3;
                break;
            case "NO":
                defaultValue = 9;
                break;
            case "SE":
                defaultValue = 12;
                break;
            case "FI":
                defaultValue = 6;
                break;
            case "RO":
                defaultValue = 11;
                break;
            case "ES":
                defaultValue = 5;
                break;
            case "EC":
                defaultValue = 4;
                break;
            case "NZ":
                defaultValue = 10;
                break;
        }
        Set<String> set = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getStringSet("enabledCountries", new HashSet<String>());
        // An empty set, as before the first config update or after one with no countries, means no
        // restriction. Otherwise a code whose name is missing from the set falls back to 14; for
        // example, SE gives 12, then 14 if its name is absent.
        if (set.size() > 0 && !set.contains(EnumSupport.getLocaleCodeName(defaultValue))) {
            defaultValue = 14;
        }
        return defaultValue;
    }

    public static void saveCountryCode(Context context, int countryCode) {
        // Stores the name form rather than the number, which getCountryCode turns back into a code
        // through parseLocaleCode.
        String code = EnumSupport.getLocaleCodeName(countryCode);
        SharedPreferences prefs = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("countryCode", code);
        editor.apply();
    }

    public String formatDistance(double distance) {
        String units = usesImperialUnits() ? "mi" : "km";
        // Keeps two decimal places, so 3.5 becomes 3.50 before the unit is appended.
        DecimalFormat df = new DecimalFormat("0.00");
        return String.format(Locale.getDefault(), "%s %s", df.format(distance), units);
    }

    public boolean usesImperialUnits() {
        // Indexes follow the same country order as getBaseUrl
        switch (EnumSupport.toIndex(getCountryCode())) {
            // Indexes 0 to 4 and 6 to 12 use kilometres; 5 and every index outside that range use
            // miles.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return false;
            default:
                return true;
        }
    }

    public String getBaseUrl() {
        // Switches on the same index as usesImperialUnits; 14, 15, 17 and 18 select non-regional
        // hosts, and 16 allows an override from preferences.
        switch (EnumSupport.toIndex(getCountryCode())) {
            case 0:
                return "https://auapp.surveys.example";
            case 5:
                return "https://gbapp.surveys.example";
            case 12:
                return "https://zaapp.surveys.example";
            case 1:
                return "https://caapp.surveys.example";
            case 6:
                return "https://ieapp.surveys.example";
            case 7:
                return "https://mxapp.surveys.example";
            case 2:
                return "https://dkapp.surveys.example";
            case 8:
                return "https://noapp.surveys.example";
            case 11:
                return "https://seapp.surveys.example";
            case 10:
                return "https://roapp.surveys.example";
            case 4:
                return "https://esapp.surveys.example";
            case 3:
                return "https://ecapp.surveys.example";
            case 9:
                return "https://nzapp.surveys.example";
            case 14:
                return "https://stage.surveys.example";
            case 15:
                return "https://testapp.surveys.example";
            case 17:
                return "https://sandbox.surveys.example";
            case 18:
                return "https://spark.surveys.example";
            case 16:
                // Get the baseUrl out of SharedPreferences here
                String customIp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getString("custom-ip", "");
                // An empty custom-ip preference falls back to the same host as the default case.
                return !customIp.isEmpty() ? customIp : "https://usapp.surveys.example";
            default:
                return "https://usapp.surveys.example";
        }
    }
}
