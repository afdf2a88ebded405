/*
 * Adds byte-array settings beside the inherited string settings, and keys() merges both key sets.
 */
package reader.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BinaryReaderConfig extends ReaderConfig {

    public final HashMap<String, byte[]> binaryValues;

    public BinaryReaderConfig() {
      super();
      this.binaryValues = new HashMap<>();
    }

    @Override
    public Set<String> keys() {
        // A new set is needed because the parent returns the map's live key-set view, which
        // rejects additions.
        Set<String> allKeys = new HashSet<>(super.keys());
        allKeys.addAll(binaryValues.keySet());
        return allKeys;
    }
}
