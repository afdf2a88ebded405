/*
 * Exception signalling one of three kinds of version problem, carrying a ConfigVersionInfo for the
 * prompt. The constructor starts that info empty, and it can be filled afterwards through the
 * setters on the object that getConfigVersionInfo returns. equals compares the kind and all four
 * info fields.
 */
package com.miroro.sparkdriver.data.model.version;

import java.util.Objects;

import app.driver.error.DriverException;

public class VersionException extends DriverException {

    public enum Type {
        OUTDATED_OS, OUTDATED_APP_VERSION, NEW_APP_VERSION
    }

    private Type type;
    private ConfigVersionInfo configVersionInfo;

    public VersionException(Type type) {
        // type must be non-null, because type.name() throws otherwise. The message reads, for
        // example, "We've got a NEW_APP_VERSION exception".
        super("We've got a " + type.name() + " exception");
        configVersionInfo = new ConfigVersionInfo();
        this.type = type;
    }

    public ConfigVersionInfo getConfigVersionInfo() {
        return configVersionInfo;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        // The message and cause are not compared, so two instances with the same type and
        // identical info are equal.
        boolean result = false;
        if (obj instanceof VersionException) {
            VersionException e = (VersionException) obj;
            result = e.type == this.type;
            result = result && Objects.equals(e.configVersionInfo.getMessagingTitle(), this.configVersionInfo.getMessagingTitle());
            result = result && Objects.equals(e.configVersionInfo.getMessagingText(), this.configVersionInfo.getMessagingText());
            result = result && Objects.equals(e.configVersionInfo.getButtonText(), this.configVersionInfo.getButtonText());
            result = result && Objects.equals(e.configVersionInfo.getButtonActionUri(), this.configVersionInfo.getButtonActionUri());
        }
        return result;
    }
}
