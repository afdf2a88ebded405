package talbemex.reader.session;

/**
 * Camera image format.
 *
 */
public enum ImageFormat
{
    /**
     * Declaration order fixes each constant's ordinal(), so reordering changes those values.
     */
    YUV420,
    ARGB8888,
    YUV420P;
}
