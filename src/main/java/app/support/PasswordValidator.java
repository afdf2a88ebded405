/*
 * Accepts 6 to 12 characters inclusive with no space character, so "abc 123" fails and "abc123"
 * passes.
 */
package app.support;

public class PasswordValidator {

    public boolean isValidPassword(String input) {

        // check length
        if (input.length() < 6 || input.length() > 12)
            return false;
        // check for space
        if (input.indexOf(' ') != -1)
            return false;
        return true;
    }
}
