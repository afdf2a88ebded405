/*
 * Empty marker interface in the social authentication package.
 */
package app.auth.social;

public interface ThirdPartyAuthMarker {
}
