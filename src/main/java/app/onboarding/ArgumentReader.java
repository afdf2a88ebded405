/*
 * Lazy initializer for OnBoardingFragment's card arguments, in which $index chooses the Bundle key
 * to read: 0 reads the body, 1 the image URL and 2 the title.
 */
package app.onboarding;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentReader extends Lambda implements Function0 {
    public final int $index;
    public final Object $this_apply;

    public ArgumentReader(int index, Object fragment) {
        super(0);
        this.$index = index;
        this.$this_apply = fragment;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.$index;
        if (i == 0) {
            Bundle arguments = ((OnBoardingFragment) this.$this_apply).getArguments();
            // Missing arguments or a missing key give an empty body, never null.
            String string = arguments != null ? arguments.getString("CARD_BODY") : null;
            if (string == null) {
                return "";
            }
            return string;
        } else if (i == 1) {
            Bundle arguments2 = ((OnBoardingFragment) this.$this_apply).getArguments();
            // Only the URL may come back null; the fragment then hides its image.
            return arguments2 != null ? arguments2.getString("CARD_URL") : null;
        } else if (i == 2) {
            Bundle arguments3 = ((OnBoardingFragment) this.$this_apply).getArguments();
            String string2 = arguments3 != null ? arguments3.getString("CARD_TITLE") : null;
            if (string2 == null) {
                return "";
            }
            return string2;
        } else {
            // Any index other than 0, 1 or 2 ends in a NullPointerException.
            throw null;
        }
    }
}
