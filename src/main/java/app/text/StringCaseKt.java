/*
 * String helpers for case conversion and simple checks. snakeToLowerCamelCase lowercases its
 * input, then replaces each underscore-plus-letter match of underscorePattern with the upper-cased
 * letter through the shared RemoveUnderscoreUpper transform. formatToCamelCase lowercases the
 * string and capitalizes its first character. All case changes use the device's default locale.
 * isNotNullOrEmpty and isPhoneNumber accept null and return false for it.
 */
package app.text;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringCaseKt {
    /**
     * Matches one underscore followed by one ASCII letter. Digits are not matched, so item_2 keeps
     * its underscore. In a__b only the second underscore is followed by a letter, giving a_B.
     */
    public static final Regex underscorePattern;

    static {
        // This pattern is compiled but not kept.
        Intrinsics.checkNotNullParameter("(?<=[a-zA-Z])[A-Z]", "pattern");
        Pattern compile = Pattern.compile("(?<=[a-zA-Z])[A-Z]");
        Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(compile, "nativePattern");
        underscorePattern = new Regex("_[a-zA-Z]");
    }

    /**
     * Removes the underscore from a match and upper-cases what is left.
     */
    public static final class RemoveUnderscoreUpper extends kotlin.jvm.internal.Lambda implements Function1 {
        /**
         * The lambda holds no state, so one shared instance serves every call.
         */
        public static final RemoveUnderscoreUpper INSTANCE = new RemoveUnderscoreUpper();

        public RemoveUnderscoreUpper() {
            // Declares an arity of one, matching the single MatchResult argument that invoke
            // receives.
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            Intrinsics.checkNotNullParameter((MatchResult) p1, "it");
            // Strips the underscore so only the letter is upper-cased; the match _i becomes I.
            String w = StringsKt.replace(((MatchResult) p1).getValue(), "_", "", false);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            String upperCase = w.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            return upperCase;
        }
    }

    /**
     * Lowercases the whole string, then capitalizes only its first character, so ORDER READY
     * becomes Order ready. Spaces and underscores are kept.
     */
    public static final String formatToCamelCase(String $this$formatToCamelCase) {
        Intrinsics.checkNotNullParameter($this$formatToCamelCase, "$this$formatToCamelCase");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "locale");
        String lowercase = $this$formatToCamelCase.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercase, "(this as java.lang.String).toLowerCase(locale)");
        return StringsKt.capitalize(lowercase, locale);
    }

    public static final boolean isNotNullOrEmpty(String $this$isNotNullOrEmpty) {
        // A string of spaces has nonzero length and so counts as not empty.
        return !($this$isNotNullOrEmpty == null || $this$isNotNullOrEmpty.length() == 0);
    }

    /**
     * Worked example: order_id stays order_id after lowercasing. The match _i at 5..6 appends
     * order and then I, and n1 becomes 7. No further match follows, so the tail d is added, giving
     * orderId.
     */
    public static final String snakeToLowerCamelCase(String $this$snakeToLowerCamelCase) {
        Intrinsics.checkNotNullParameter($this$snakeToLowerCamelCase, "$this$snakeToLowerCamelCase");
        Regex pattern = underscorePattern;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String lowerCase = $this$snakeToLowerCamelCase.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        RemoveUnderscoreUpper transform = RemoveUnderscoreUpper.INSTANCE;
        Objects.requireNonNull(pattern);
        Intrinsics.checkNotNullParameter(lowerCase, "input");
        Intrinsics.checkNotNullParameter(transform, "transform");
        int n1 = 0;
        MatchResult match$default = pattern.find(lowerCase, 0);
        if (match$default == null) {
            // With no match the input is returned lowercased only, so ORDER becomes order.
            return lowerCase.toString();
        }
        int length = lowerCase.length();
        // Each match drops one character, so the result never exceeds the input length used as the
        // capacity.
        StringBuilder sb = new StringBuilder(length);
        do {
            Intrinsics.checkNotNull(match$default);
            sb.append(lowerCase, n1, match$default.getRange().getStart().intValue());
            sb.append((CharSequence) ((Function1) transform).invoke(match$default));
            // Resumes copying just after the matched letter.
            n1 = Integer.valueOf(match$default.getRange().getLast()).intValue() + 1;
            match$default = match$default.next();
        } while (n1 < length && match$default != null);
        if (n1 < length) {
            // Copies any text after the last match unchanged.
            sb.append(lowerCase, n1, length);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    /**
     * True when the whole string reads as a phone number (digits with the usual separators and an
     * optional leading plus).
     */
    public static final boolean isPhoneNumber(String $this$isPhoneNumber) {
        // Null returns false without matching. matches() requires the whole string to fit the
        // PHONE pattern, not just part of it.
        return $this$isPhoneNumber != null && android.util.Patterns.PHONE.matcher($this$isPhoneNumber).matches();
    }
}
