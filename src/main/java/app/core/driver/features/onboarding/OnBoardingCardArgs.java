package app.core.driver.features.onboarding;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The arguments of one onboarding card page (OnBoardingFragment reads CARD_TITLE, CARD_BODY and
 * CARD_URL through ArgumentReader): writes them into the fragment's arguments bundle.
 */
public final class OnBoardingCardArgs extends Lambda implements Function1 {
    public final String title;
    public final String body;
    public final String imageUrl;

    public OnBoardingCardArgs(String title, String body, String imageUrl) {
        super(1);
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        bundle.putString("CARD_TITLE", title);
        bundle.putString("CARD_BODY", body);
        bundle.putString("CARD_URL", imageUrl);
        return Unit.INSTANCE;
    }
}
