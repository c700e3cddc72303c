package adsclient;

import adrequest.AdRequestSettings;

/** Stand-in for the ads library's request settings sent to its service. */
public final class RequestSettingsParcel {
    public final AdRequestSettings settings;

    public RequestSettingsParcel(AdRequestSettings settings) {
        this.settings = settings;
    }
}
