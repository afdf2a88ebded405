package app.data.util;

import com.lanletra.electrode.util.logging.BaseLogger;

/**
 * Static holders that the application sets in onCreate for code that has no component at hand.
 */
public final class DataUtil {
    public static BaseLogger logger;
    public static Object sessionFactory;
}
