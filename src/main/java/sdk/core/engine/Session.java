package sdk.core.engine;

import com.talbemex.dms.internal.License;

/** The detector's session: the licence parsed from the key the builder holds; no key leaves it Unknown, so nothing runs unlicensed. */
public class Session extends License {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String licenseKey = "";

        public Session build() {
            Session session = new Session();
            session.parseLicense(licenseKey);
            return session;
        }
    }
}
