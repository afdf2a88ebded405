/*
 * Text and action for one version prompt: a title, a message, a button label and a button action
 * URI. Each field has a getter and a setter. VersionException creates an empty instance and
 * compares all four fields.
 */
package com.miroro.sparkdriver.data.model.version;

import java.io.Serializable;

public class ConfigVersionInfo implements Serializable {

    public String getButtonActionUri() {
        return buttonActionUri;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getMessagingText() {
        return messagingText;
    }

    public String getMessagingTitle() {
        return messagingTitle;
    }

    /**
     * All four fields stay null until they are set or deserialized.
     */
    private String buttonActionUri;
    private String buttonText;
    private String messagingText;
    private String messagingTitle;

    public void setButtonActionUri(String buttonActionUri) {
        this.buttonActionUri = buttonActionUri;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMessagingText(String messagingText) {
        this.messagingText = messagingText;
    }

    public void setMessagingTitle(String messagingTitle) {
        this.messagingTitle = messagingTitle;
    }

}
