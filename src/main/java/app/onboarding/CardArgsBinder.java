/*
 * Writes a card's title, body and optional URL into a fragment argument Bundle, under the keys
 * that ArgumentReader reads back.
 */
package app.onboarding;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardArgsBinder extends Lambda implements Function1 {
    public final String $body;
    public final String $title;
    public final String $url;

    public CardArgsBinder(String title, String body, String url) {
        super(1);
        this.$title = title;
        this.$body = body;
        this.$url = url;
    }

    @Override // Function1
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putString("CARD_TITLE", this.$title);
        bundle.putString("CARD_BODY", this.$body);
        String str = this.$url;
        // The URL key is written only when non-null, so reading it back gives null and the card
        // shows no image.
        if (str != null) {
            bundle.putString("CARD_URL", str);
        }
        return Unit.INSTANCE;
    }
}
