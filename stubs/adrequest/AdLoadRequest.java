package adrequest;

/** Stand-in for the ads library's banner request. */
public final class AdLoadRequest {
    public final AdLoadRequestBuilder builder;

    public AdLoadRequest(AdLoadRequestBuilder builder) {
        this.builder = builder;
    }
}
