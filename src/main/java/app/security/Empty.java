/*
 * Header source that supplies no headers: getHttpHeaders always returns null.
 */
package app.security;

public final class Empty {
    public java.util.Map<String, String> getHttpHeaders() {
        return null;
    }
}
