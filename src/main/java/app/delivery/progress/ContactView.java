/*
 * Callbacks through which the presenter shows either full contact info or only a phone number.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.comms.ContactInfo;

public interface ContactView {
    void showContactInfo(ContactInfo contactInfo);

    void showPhoneNumber(String phoneNumber);
}
