// The camera parameters of the reader manager: the knowledge base JSON the app hands in with the
// reader's options (its label), or else the one RulesChecker read last.
package reader.service.rules;

import app.rules.CameraSettings;
import app.rules.Config;
import app.rules.ConfigParser;
import app.rules.RulesChecker;

import org.json.JSONException;

public class ParameterCodec {
    /** A label that is no knowledge base JSON, or no knowledge base at all, gives an empty Config. */
    public static Config parse(String label) {
        Config config = null;
        if (label == null) config = RulesChecker.getInstance().config;
        else try {
            config = new ConfigParser().parse(label);
        } catch (JSONException e) {
        }
        if (config == null) config = new Config();
        config.settings = CameraSettings.of(config.rules);
        return config;
    }
}
