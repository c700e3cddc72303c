package params;

/** Stand-in for the consent library's request parameters. */
public final class ConsentRequestParams {
    public boolean underAgeOfConsent;
    public Object debugSettings;
    public String consentAppId;
}
