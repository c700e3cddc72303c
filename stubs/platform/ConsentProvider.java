package platform;

/** Stand-in for the consent library's provider of the consent information. */
public final class ConsentProvider {
    private final ConsentInfo info;

    public ConsentProvider(ConsentInfo info) {
        this.info = info;
    }

    public ConsentInfo get() {
        return info;
    }
}
