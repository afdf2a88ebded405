package talbemex.reader.session;

import camera.preview.FrameListener;

/**
 * Frame listener with no behaviour of its own.
 */
public abstract class EmptyFrameListener implements FrameListener
{
}
