/*
 * Replaces any error with the ContactInfo it was built with, so the stream emits that value
 * instead of failing.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.comms.ContactInfo;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoFallback<T, R> implements Function<Throwable, ContactInfo> {

  public final ContactInfo contactInfo;

  public ContactInfoFallback(ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public final ContactInfo apply(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return this.contactInfo;
  }
}
