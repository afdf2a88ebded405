/*
 * Resolve callbacks are turned into messages on the ResultDispatcher's handler: a result is posted
 * as message 1, and a failure is wrapped with its request as message 2. The handler's owner tells
 * the two apart by that code. The callback itself does no work beyond posting, so it returns at
 * once on whatever thread the dispatcher calls it from.
 */
package sdk.core.engine.resolver;

import app.core.reader.resolver.ResolveResult;
import app.core.reader.resolver.ResolverContext;
import app.scan.gs1.DecodedBarcode;
import resolver.client.RequestDispatcher;
import resolver.client.ResolverClient;
import resolver.client.ResultDispatcher;
import resolver.client.SdkInfo;

/** The detector view's resolver: resolve tasks run on the dispatcher, their answers reach the context on the main thread while the state is active. */
public class ResultCode {
    /**
     * Failure kinds that the callback forwards unchanged inside an ErrorResult.
     */
    public enum ErrorType2 {
        Error_Network,
        Error_Invalid_Response,
        Error_Unsupported_Symbology,
        Error_Invalid_License_Key,
        Error_Unsupported_Resolver
    }

    public final RequestDispatcher dispatcher;
    public final ResultDispatcher state;
    public final RequestDispatcher.ResolveListener callback = new RequestDispatcher.ResolveListener() {
        @Override
        public void onResolved(ResolveResult result) {
            // Code 1 carries the ResolveResult as the message object; it is handled when the
            // handler's looper reaches it.
            state.handler.obtainMessage(1, result).sendToTarget();
        }

        @Override
        public void onResolveError(DecodedBarcode request, ErrorType2 error) {
            // Code 2 pairs the failed request with its error; ErrorResult is an inner class of
            // ResultDispatcher, so it is built through state.
            state.handler.obtainMessage(2, state.new ErrorResult(request, error)).sendToTarget();
        }
    };

    public ResultCode(ResolverClient client, SdkInfo info, ResolverContext context) {
        dispatcher = new RequestDispatcher(1, client, info);
        state = new ResultDispatcher(context);
    }
}
