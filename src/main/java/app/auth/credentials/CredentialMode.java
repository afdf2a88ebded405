/*
 * Names three credential modes, READ, HINT and STORE, as plain constants.
 */
package app.auth.credentials;

public enum CredentialMode {

    READ,
    HINT,
    STORE
}
