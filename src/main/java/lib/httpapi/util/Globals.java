package lib.httpapi.util;

import com.google.gson.Gson;

import java.util.Random;

/**
 * What the http api module shares: one Gson and one source of random numbers.
 */
public final class Globals {
    public static final Gson gson = new Gson();
    public static final Random random = new Random();

    private Globals() {
    }
}
