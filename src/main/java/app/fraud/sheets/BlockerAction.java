package app.fraud.sheets;

/**
 * The driver's answer on the not-at-location sheet, sent with the blocker action event.
 */
public enum BlockerAction {
    OK,
    NEED_HELP
}
