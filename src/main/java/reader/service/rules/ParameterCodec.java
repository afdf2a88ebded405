// The camera parameters of the reader manager: the knowledge base JSON the app hands in with the
// reader's options (its label), or else the one RulesChecker read last.
package reader.service.rules;

import app.rules.Config;
import app.rules.ConfigParser;
import app.rules.RulesChecker;

import org.json.JSONException;

public class ParameterCodec {
    /** A label that is no knowledge base JSON gives null. */
    public static Config parse(String label) {
        if (label == null) return RulesChecker.getInstance().config;
        try {
            return new ConfigParser().parse(label);
        } catch (JSONException e) {
            return null;
        }
    }
}
