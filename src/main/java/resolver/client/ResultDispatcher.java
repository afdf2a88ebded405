/*
 * Carries resolve outcomes to the main thread and hands them to a ResolverContext only while the
 * dispatcher is active. A message to its handler with what 1 holds a ResolveResult, and one with
 * what 2 holds an ErrorResult, which pairs the request with its error type. The handler runs on
 * the main looper and reaches its dispatcher through a weak reference, so queued messages do not
 * keep the dispatcher alive.
 */
package resolver.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.scan.gs1.DecodedBarcode;
import app.core.reader.resolver.ResolveResult;
import app.core.reader.resolver.ResolverContext;
import sdk.core.engine.resolver.ResultCode.ErrorType2;

/** Resolve result dispatcher. */
public class ResultDispatcher
{
    public final ResolverContext listener;
    /**
     * active starts false, so results are dropped until it is set true; clearing it discards later
     * results, including ones already queued.
     */
    public boolean active;
    /**
     * The handler binds to the main looper, so the dispatcher can be built on any thread.
     */
    public final MessageHandler handler = new MessageHandler(this);

    public ResultDispatcher(ResolverContext listener)
    {
        this.listener = listener;
    }
    /**
     * Inner, non-static class, so each instance is created through a ResultDispatcher; it is the
     * payload of what 2 messages.
     */
    public class ErrorResult
    {
        public final DecodedBarcode request;
        public final ErrorType2 error;

        public ErrorResult(DecodedBarcode request, ErrorType2 error)
        {
            this.request = request;
            this.error = error;
        }
    }
    /** Main-thread handler: what 1 carries a {@link ResolveResult}, what 2 an {@link ErrorResult}. */
    public static class MessageHandler extends Handler
    {
        public final WeakReference<ResultDispatcher> owner;

        public MessageHandler(ResultDispatcher owner)
        {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }
        @Override
        public void handleMessage(Message msg)
        {
            // Once the dispatcher has been garbage-collected, every message is ignored, including
            // unknown what values.
            ResultDispatcher owner = this.owner.get();
            if (owner != null)
            {
                switch(msg.what)
                {
                    case 1:
                    {
                        ResolveResult result = null;
                        try
                        {
                            // A payload of the wrong type raises ClassCastException, which is
                            // printed and the message dropped; a null obj passes the cast and is
                            // dropped by the null check.
                            result = (ResolveResult) msg.obj;
                        }
                        catch (Exception exc)
                        {
                            exc.printStackTrace();
                        }
                        if (result != null && owner.active)
                            owner.listener.onResolved(result);
                        break;
                    }
                    case 2:
                    {
                        ErrorResult result = null;
                        try
                        {
                            result = (ErrorResult) msg.obj;
                        }
                        catch (Exception exc)
                        {
                            exc.printStackTrace();
                        }
                        if (result != null && owner.active)
                            owner.listener.onResolveError(result.request, result.error);
                        break;
                    }
                    default:
                        // The base Handler does nothing with other what values.
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
}
