/*
 * Valid passwords are 6 to 12 characters, bounds included, and contain no space; a tab does not
 * count as one.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {

    private final PasswordValidator validator = new PasswordValidator();

    @Test
    public void lengthLimitsAreInclusive() {
        assertFalse(validator.isValidPassword("abc12"));
        assertTrue(validator.isValidPassword("abc123"));
        assertTrue(validator.isValidPassword("abcdef123456"));
        // 13 characters is one past the upper bound.
        assertFalse(validator.isValidPassword("abcdef1234567"));
    }

    @Test
    public void aSpaceAnywhereIsRejected() {
        assertFalse(validator.isValidPassword("abc 123"));
        assertFalse(validator.isValidPassword(" abc123"));
        assertTrue(validator.isValidPassword("abc\t123"));
    }
}
