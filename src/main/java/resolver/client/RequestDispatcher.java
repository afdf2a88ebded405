/*
 * Turns scanned barcodes and metric names into resolver work that runs on a fixed-size thread pool
 * and answers through listener callbacks. The dispatcher holds the pool, a list of futures and the
 * shared ResolverClient and SdkInfo that every task is built with. Each task enters through
 * Task2.run, which drops it if its thread is already interrupted and otherwise calls execute.
 * ResolveTask either builds a result locally for symbols that pass AppUtilsKt.isV9Variant, or
 * posts to the resolver through ResolverClient.post with a JSON body from SdkInfo and maps the
 * HTTP status to an error type. MetricTask posts a metric and reports the raw status. Listeners
 * are called directly from execute, so callbacks arrive on the pool thread, not the main thread.
 */
package resolver.client;

import android.net.Uri;
import android.util.Patterns;

import app.util.AppUtilsKt;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.resolver.ResolvedContentException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.scan.barcode.BarcodeInfo;
import app.scan.gs1.DecodedBarcode;
import app.core.reader.resolver.ResolveResult;
import sdk.core.engine.resolver.ResultCode;
import sdk.core.engine.resolver.ResultCode.ErrorType2;

/** Request dispatcher. */
public class RequestDispatcher
{
    /** Backgound worker. */
    public ExecutorService executor;
    /** List of pending tasks. */
    public List<Future<?>> pending;
    /** Client pointer. */
    public final ResolverClient client;
    /** SDK info. */
    public final SdkInfo info;

    /**
     Constructor.
     @param numThreads number of working threads
     */
    public RequestDispatcher(int numThreads, ResolverClient client, SdkInfo info)
    {
        // The pool size caps how many tasks run at once; newFixedThreadPool throws
        // IllegalArgumentException when numThreads is zero or negative.
        executor = Executors.newFixedThreadPool(numThreads);
        pending = new ArrayList<>();
        this.client = client;
        this.info = info;
    }
    /**
     Base task.
     */
    public abstract static class Task2 implements Runnable
    {
        /** Client pointer. */
        public final ResolverClient client;
        /** SDK info. */
        public final SdkInfo info;

        public Task2(ResolverClient client, SdkInfo info)
        {
            this.client = client;
            this.info = info;
        }

        /**
         * Thread.interrupted both tests and clears the flag, so a task whose thread was
         * interrupted before it started ends silently: no listener is called, and the flag does
         * not carry over to the next task on that pooled thread.
         */
        @Override
        public void run()
        {
            try {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                execute();
            }
            catch (InterruptedException exc)
            {
                // Interrupted tasks are dropped.
            }
        }

        /**
         * Subclasses do the request work and report to their own listener; run catches only the
         * interrupt, so any other exception from execute propagates out of run.
         */
        public abstract void execute();
    }
    /**
     Resolve task.
     */
    public static class ResolveTask extends Task2
    {
        /**
         * The symbol text of this request drives every branch of execute, and the request itself
         * is passed back in every error callback.
         */
        public final DecodedBarcode request;
        public final ResolveListener listener;
        public ResolveTask(ResolverClient client, SdkInfo info, DecodedBarcode request, ResolveListener listener)
        {
            super(client, info);
            this.request = request;
            this.listener = listener;
        }

        /**
         * Picks one of four outcomes in this order: an unsupported-symbology error, a locally
         * built result, a network resolve when the client is secure, or an unsupported-resolver
         * error.
         */
        @Override
        public void execute()
        {
            // ERROR_NETWORK covers transport failures and unmapped statuses, and
            // ERROR_INVALID_RESPONSE covers rejected requests and unusable replies.
            final ResultCode.ErrorType2 ERROR_NETWORK = ErrorType2.Error_Network;
            final ResultCode.ErrorType2 ERROR_INVALID_RESPONSE = ErrorType2.Error_Invalid_Response;

            /** Check Symbology */
            BarcodeInfo bi = new BarcodeInfo(request.symbol.text);
            // This is checked before every other branch, so an unsupported symbol never reaches
            // local building or the network.
            if (bi.isUnsupported()) {
                listener.onResolveError(request, ResultCode.ErrorType2.Error_Unsupported_Symbology);
                return;
            }

            // Symbols that pass this test never reach the network, even when the client is secure.
            if(AppUtilsKt.isV9Variant(request)) { // If this symbol is a v9 variant, build the result locally and send it back.

                String code = request.symbol.text;
                BarcodeInfo il = new BarcodeInfo(code);

                // payouff starts as the raw code, so a symbol that matches none of the branches
                // below still resolves, with the code itself as payoff, a null title and an empty
                // description.
                String title = null;
                String description = "";
                String payouff = il.code;
                String nutriFresh = null;
                ResolveResult rtn = null;
                String upc;
                String ean;
                String gtin;

                // If this is an EAN-13, EAN-8 or UPC-E code.
                if (il.isEan13() || il.isEan8() || il.isUpcE()) {
                    // Retail codes use the code itself as the title and a shopping search URL for
                    // it as the payoff.
                    title = il.code;
                    payouff = AppUtilsKt.buildShoppingSearchUrl(il.code);
                }

                else if (il.isUpcA()) {  // If this is a UPC_A or equivalent.

                    // The product number falls back in order: the decoded UPC-A value, then
                    // EAN-13, then GTIN-14, then the raw code. For example, with no UPC-A value
                    // but an EAN-13 value present, the EAN-13 value becomes both the title and the
                    // search term.
                    if (nutriFresh == null) {
                        upc = (String) request.getValue(DecodedBarcode.SymbologyType.UPC_A);
                        if (upc != null) {
                            nutriFresh = upc;
                        }
                    }

                    if (nutriFresh == null) {
                        ean = (String) request.getValue(DecodedBarcode.SymbologyType.EAN_13);
                        if (ean != null) {
                            nutriFresh = ean;
                        }
                    }

                    if (nutriFresh == null) {
                        gtin = (String) request.getValue(DecodedBarcode.SymbologyType.GTIN_14);
                        if (gtin!= null) {
                            nutriFresh = gtin;
                        }
                    }

                    if (nutriFresh == null) {
                        nutriFresh = il.code;
                    }

                    title = nutriFresh;
                    payouff = AppUtilsKt.buildShoppingSearchUrl(nutriFresh);

                } else if (il.isUrl()) { // If this is a URL code.
                    // A URL starts with its own text as both title and payoff; the checks below
                    // only decide whether the payoff is replaced by a shopping search.
                    String LMR = il.code;
                    title = LMR;
                    payouff = LMR;
                    String url = LMR;

                    Uri uri = Uri.parse(AppUtilsKt.lowercaseScheme(url));
                    Boolean isUri = false;
                    // Text that has a scheme counts as a link only if the scheme contains http and
                    // the text has no CR or LF, so a mailto scheme falls back to a shopping
                    // search. Text with no scheme, or with a line break, is accepted instead when
                    // the platform WEB_URL pattern matches the whole string.
                    if (uri.getScheme() != null && !url.contains("\n") && !url.contains("\r")) {
                        if (uri.getScheme().contains("http")) {
                            isUri = true;
                            uri = Uri.parse(AppUtilsKt.lowercaseScheme(url));
                        }
                    } else if (Patterns.WEB_URL.matcher(url).matches()) {
                        isUri = true;
                        uri = Uri.parse(url);
                    }
                    // Only the payoff changes; the title stays the original text.
                    if (!isUri) {
                            payouff = AppUtilsKt.buildShoppingSearchUrl(LMR);
                    }
                }

                else if (il.type.equals("v9") && il.getSubtype() == 2) { // If this is a Fresh v9 code.
                    // Expanded fresh codes take the title from a string resource, the description
                    // from the DataBar value and the search term from the GTIN-14 value; this
                    // dereferences SdkInitProvider.instance, so that provider must be set up
                    // first.
                    title = SdkInitProvider.instance.context.getResources().getString(R.string.title_expanded_fresh);
                    description = (String) request.getValue(DecodedBarcode.SymbologyType.DataBar);
                    nutriFresh = (String) request.getValue(DecodedBarcode.SymbologyType.GTIN_14);
                    payouff = AppUtilsKt.buildShoppingSearchUrl(nutriFresh);
                }

                // Without a payoff, the listener gets Error_Invalid_Response instead of a result.
                if (payouff != null) {
                    rtn = new ResolveResult(request, title, description, "", payouff, code, true);
                }

                // Send the resolve result back to the listener.
                if (rtn != null)
                {
                    listener.onResolved(rtn);
                }
                else
                {
                    listener.onResolveError(request, ERROR_INVALID_RESPONSE);
                }

            }

            else if(client.secure){
                // The path built here is payoffcpm/, then the symbol text (possibly re-encoded),
                // then a clientdata query; ResolverClient.post prefixes it with baseUrl and
                // apiPath.
                final String ROUTE = "payoffcpm/";

                StringBuilder path = new StringBuilder(ROUTE);
                String ea = request.symbol.text;
                BarcodeInfo il = new BarcodeInfo(ea);
                boolean isBarcode = il.isBarcode();
                // Hex-encode the last dot-separated segment.
                if (isBarcode && !il.isEan13() && !(il.isEan8()) && !(il.isUpcA()) && !(il.isUpcE())) {
                    // Only barcodes outside the four retail types are re-encoded. Every segment
                    // except the last is kept with its dot, and each char of the last segment is
                    // written as at least two uppercase hex digits. For example, 01.AB becomes
                    // 01.4142, and text with no dot, such as AB, becomes 4142.
                    String[] strUPC = ea.split("[.]");
                    StringBuilder upcFinal = new StringBuilder();
                    for (int i = 0; i < strUPC.length; i++) {
                        if (i != strUPC.length - 1) {
                            upcFinal.append(strUPC[i]).append(".");
                        } else {
                            String constellation = strUPC[strUPC.length - 1];
                            StringBuilder sb = new StringBuilder();
                            for (int index = 0; index < constellation.length(); index++) {
                                int c = constellation.charAt(index);
                                sb.append(String.format("%02X", c));
                            }
                            upcFinal.append(sb.toString());
                        }
                    }
                    String encoded = upcFinal.toString();
                    ea = encoded;
                }
                path.append(ea).append("?clientdata=").append("3.2.1");

                // With mobileSdkContent false, the body carries device and app fields plus empty
                // Latitude and Longitude and the Language; no resolver user is sent.
                String jsonA = info.buildJson(false, null).toString();

                try {
                    // post catches IOException itself, so a failure before any status arrives
                    // comes back as code 0 rather than as an exception, and code 0 maps to the
                    // network error below.
                    Response2 result = client.post(path.toString(), jsonA);
                    String.format("Resolve - server: %s, result: %d", client.baseUrl, result.code);
                    if (result.code != 200) {

                        ErrorType2 error;
                        // 400 is reported as an invalid response and 401 as an invalid license
                        // key. Every other non-200 status, including 0, is reported as a network
                        // error.
                        switch (result.code) {
                            case 400:
                                error = ERROR_INVALID_RESPONSE;
                                break;
                            case 401:
                                error = ErrorType2.Error_Invalid_License_Key;
                                break;
                            default:
                                error = ERROR_NETWORK;
                        }
                        listener.onResolveError(request, error);
                    } else {
                        // Only a 200 body is parsed. A ResolvedContentException raised while
                        // building or delivering the result becomes an invalid-response error; any
                        // other exception becomes a network error.
                        ResolveResult resolveResult = new ResolveResult(request, result.body);
                        listener.onResolved(resolveResult);
                    }
                } catch (ResolvedContentException exc) {
                    listener.onResolveError(request, ERROR_INVALID_RESPONSE);

                } catch (Exception exc) {
                    listener.onResolveError(request, ERROR_NETWORK);
                }
            } else {
                // This branch runs when the base URL was not https or could not be parsed, because
                // ResolverClient clears secure in those cases.
                listener.onResolveError(request, ErrorType2.Error_Unsupported_Resolver);
            }
        }
    }
    /**
     Metric task.
     */
    public static class MetricTask extends Task2
    {
        public final String metric;
        public final MetricListener listener;

        public MetricTask(ResolverClient client, SdkInfo info, String metric, MetricListener listener)
        {
            super(client, info);
            this.metric = metric;
            this.listener = listener;
        }
        @Override
        public void execute()
        {
            // The metric name goes into the path as is, with no escaping.
            String path = new StringBuilder("metric/").append(metric).toString();
            // Metric bodies add the SDK version and a ResolverSDKUser, which falls back to the app
            // label when the client username is null or empty.
            String jsonA = info.buildJson(true, client.username).toString();

            try {
                // Any status, including 0 from a failed connection, goes to onMetricResult;
                // onMetricFailed is reached only by exceptions that escape post or the listener.
                // Unlike resolves, metrics are sent whether or not the client is secure.
                Response2 result = client.post(path, jsonA);
                String.format("Metric: %s, server: %s, result: %d", metric, client.baseUrl, result.code);
                listener.onMetricResult(metric, result.code);
            }
            catch (Exception exc)
            {
                listener.onMetricFailed(metric);
            }
        }
    }
    /** Resolve listener. */
    public interface ResolveListener
    {
        /**
         Called when resolve shall be dispatched.
         @param result result
         */
        void onResolved(ResolveResult result);
        /**
         Called when resolve shall be dispatched.
         @param request request
         @param error error code
         */
        void onResolveError(DecodedBarcode request, ErrorType2 error);
    }
    /** Metric listener. */
    public interface MetricListener
    {
        /**
         Called when the metric request got a response.
         @param metric metric name
         @param response HTTP response code
         */
        void onMetricResult(String metric, int response);
        /**
         Called when the metric request failed.
         @param metric metric name
         */
        void onMetricFailed(String metric);
    }
}
