package app.driver.error;

/**
 * Extends Throwable rather than Exception, so catch (Exception e) does not catch it or its
 * subclasses.
 */
public class DriverException extends Throwable {
    public DriverException() {
    }

    public DriverException(String str) {
        super(str);
    }
}
