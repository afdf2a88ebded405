/*
 * Declares a final request builder, typed by its transcode result, that adds nothing to its base
 * class.
 */
package app.request;

public final class TranscodeBuilder<TranscodeType> extends RequestBuilderBase<TranscodeBuilder<TranscodeType>, TranscodeType> {
}
