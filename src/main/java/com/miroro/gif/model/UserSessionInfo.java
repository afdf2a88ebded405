/*
 * Session settings (environment, sample-app flag and country) that PickingSDK.init serializes to
 * JSON with Gson. sampleApp is a boxed Boolean and may be null. Like any other unset field, it is
 * then omitted from Gson's default output.
 */
package com.miroro.gif.model;

public class UserSessionInfo {
    private Environments environment;
    private Boolean sampleApp;
    private CountryCode countryCode;

    public CountryCode getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(CountryCode countryCode) {


        this.countryCode = countryCode;

    }


    public Environments getEnvironment() {
        return this.environment;
    }

    public void setEnvironment(Environments environmentString) {
        this.environment = environmentString;
    }

    public Boolean getSampleApp() {
        return this.sampleApp;
    }

    public void setSampleApp(Boolean sampleApp) {
        this.sampleApp = sampleApp;
    }
}
