/*
 * Stand-in for an outside library singleton that the build only names by its obfuscated name
 * q.o.a.h.j (the library is not identified). Its one caller, AppUtilsKt.broadcastIntent, reads the
 * flag s to send an intent as a system broadcast instead of a local one. The flag is false until
 * set, so intents stay in the process.
 */
package q.o.a.h;

public final class j {
    private static final j INSTANCE = new j();

    public boolean s;

    public static j j() {
        return INSTANCE;
    }
}
