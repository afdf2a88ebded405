package app.text;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import t1.m.b.l;
import t1.m.c.k;
import t1.r.c;
import t1.r.f;
import t1.r.j;

/**
 * Case helpers for strings. All of them use the device's default locale, so the same input can
 * give different results on devices with different locale settings.
 */
public final class StringCaseKt {
    public static final f underscorePattern;

    static {
        // This pattern is compiled but not kept.
        k.e("(?<=[a-zA-Z])[A-Z]", "pattern");
        Pattern compile = Pattern.compile("(?<=[a-zA-Z])[A-Z]");
        k.d(compile, "Pattern.compile(pattern)");
        k.e(compile, "nativePattern");
        // Matches one underscore followed by one letter, for example "_i" in "order_id".
        underscorePattern = new f("_[a-zA-Z]");
    }

    /**
     * Removes the underscore from a match and upper-cases what is left.
     */
    public static final class RemoveUnderscoreUpper extends t1.m.c.l implements l {
        public static final RemoveUnderscoreUpper INSTANCE = new RemoveUnderscoreUpper();

        public RemoveUnderscoreUpper() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            k.e((c) p1, "it");
            String w = j.w(((c) p1).getValue(), "_", "", false, 4);
            Locale locale = Locale.getDefault();
            k.d(locale, "Locale.getDefault()");
            String upperCase = w.toUpperCase(locale);
            k.d(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            return upperCase;
        }
    }

    /**
     * Lower-cases the whole string with the default locale before the final step.
     */
    public static final String formatToCamelCase(String $this$formatToCamelCase) {
        k.e($this$formatToCamelCase, "$this$formatToCamelCase");
        Locale locale = Locale.getDefault();
        k.d(locale, "locale");
        String lowercase = $this$formatToCamelCase.toLowerCase(locale);
        k.d(lowercase, "(this as java.lang.String).toLowerCase(locale)");
        return j.a(lowercase, locale);
    }

    /**
     * True only for a non-null string of length one or more; whitespace alone counts as content.
     */
    public static final boolean isNotNullOrEmpty(String $this$isNotNullOrEmpty) {
        return !($this$isNotNullOrEmpty == null || $this$isNotNullOrEmpty.length() == 0);
    }

    /**
     * Example: "ORDER_ID" is lower-cased to "order_id", then "_i" becomes "I", giving "orderId".
     * An underscore not followed by a letter stays, so "a__b" gives "a_B" and "a_" stays "a_".
     */
    public static final String snakeToLowerCamelCase(String $this$snakeToLowerCamelCase) {
        k.e($this$snakeToLowerCamelCase, "$this$snakeToLowerCamelCase");
        f pattern = underscorePattern;
        Locale locale = Locale.getDefault();
        k.d(locale, "Locale.getDefault()");
        String lowerCase = $this$snakeToLowerCamelCase.toLowerCase(locale);
        k.d(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        RemoveUnderscoreUpper transform = RemoveUnderscoreUpper.INSTANCE;
        Objects.requireNonNull(pattern);
        k.e(lowerCase, "input");
        k.e(transform, "transform");
        int n1 = 0;
        c match$default = f.a(pattern, lowerCase, 0, 2);
        // With no match, the lower-cased input is returned unchanged.
        if (match$default == null) {
            return lowerCase.toString();
        }
        int length = lowerCase.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            k.c(match$default);
            sb.append(lowerCase, n1, match$default.getRange().a().intValue());
            sb.append((CharSequence) ((l) transform).invoke(match$default));
            n1 = Integer.valueOf(match$default.getRange().b).intValue() + 1;
            match$default = match$default.next();
        } while (n1 < length && match$default != null);
        // Appends any text after the last match, such as the "d" in "order_id".
        if (n1 < length) {
            sb.append(lowerCase, n1, length);
        }
        String sb2 = sb.toString();
        k.d(sb2, "sb.toString()");
        return sb2;
    }
}
