package app.fraud.sheets;

/**
 * The driver's answer on the fraud warning sheet, sent with the acknowledgement action event.
 */
public enum UserAcknowledgementAction {
    OK,
    NOT_OK
}
