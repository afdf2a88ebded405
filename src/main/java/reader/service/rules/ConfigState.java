// Whether the rules knowledge base changed since the reader manager last read it: RulesChecker marks
// it dirty, with the time, each time it reads the knowledge base.
package reader.service.rules;

public class ConfigState {
    private static final ConfigState instance = new ConfigState();

    public volatile boolean dirty;
    public volatile long updatedAt;

    public static ConfigState getInstance() {
        return instance;
    }
}
