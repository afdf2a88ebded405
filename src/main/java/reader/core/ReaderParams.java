package reader.core;

import java.util.HashMap;

//Holds reader parameters by key
public class ReaderParams {

    /**
     * Values are untyped, so callers cast whatever they read back.
     */
    public HashMap<String, Object> values;

    public ReaderParams() {
        values = new HashMap<String, Object>();
    }
}
