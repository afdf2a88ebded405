/*
 * The full constructor sets every field directly, while the JSON constructor parses a resolver
 * response body and marks the result as not local.
 */
package app.core.reader.resolver;

import com.talbemex.dms.resolver.ResolvedContentException;

import org.json.JSONException;
import org.json.JSONObject;

import app.scan.gs1.DecodedBarcode;

/** What a detected code resolved to: built locally (v9 variants) or from the resolver's JSON answer. */
public class ResolveResult {
    public final DecodedBarcode request;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String payoff;
    public final String code;
    public final boolean local;

    public ResolveResult(DecodedBarcode request, String title, String description, String imageUrl, String payoff, String code, boolean local) {
        this.request = request;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.payoff = payoff;
        this.code = code;
        this.local = local;
    }

    public ResolveResult(DecodedBarcode request, String body) throws ResolvedContentException {
        this.request = request;
        // The code always comes from the scanned symbol's text and never from the response.
        this.code = request.symbol.text;
        this.local = false;
        try {
            JSONObject json = new JSONObject(body);
            // A missing title stays null, while a missing description or imageUrl becomes an empty
            // string.
            this.title = json.optString("title", null);
            this.description = json.optString("description", "");
            this.imageUrl = json.optString("imageUrl", "");
            // payoff is required: getString throws when it is absent, and so does the JSONObject
            // constructor for a body that is not a JSON object; both become a
            // ResolvedContentException carrying the parser's message.
            this.payoff = json.getString("payoff");
        } catch (JSONException e) {
            throw new ResolvedContentException(e.getMessage());
        }
    }
}
