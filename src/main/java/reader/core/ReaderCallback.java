/*
 * Empty marker type that readers hold and pass to their decoding backends.
 */
package reader.core;

public interface ReaderCallback {
}
