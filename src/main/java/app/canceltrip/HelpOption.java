/*
 * Lists the help actions on offer, including the call and e-mail support routes.
 */
package app.canceltrip;

public enum HelpOption {
    CANCEL_TRIP,
    FAQ,
    BEST_PRACTICES,
    CONTACT_SUPPORT_CALL,
    CONTACT_PARTNER_SUPPORT_CALL,
    CONTACT_PARTNER_SUPPORT_EMAIL
}
