/*
 * Writes one ContactInfo into a Bundle under the key "contactInfo", which
 * ContactCustomerBottomSheet.onContentViewCreated reads back. It is invoked as a one-argument
 * function on the Bundle, checks that the Bundle is non-null, and returns Unit.
 */
package app.barcode.scan;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.comms.ContactInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactInfoBundleWriter extends Lambda implements Function1 {
    public final ContactInfo contactInfo;

    public ContactInfoBundleWriter(ContactInfo contactInfo) {
        super(1);
        this.contactInfo = contactInfo;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putParcelable("contactInfo", this.contactInfo);
        return Unit.INSTANCE;
    }
}
