package adrequest;

/** Stand-in for the ads library's request builder: the stand-in asks for nothing but a banner. */
public final class AdLoadRequestBuilder {
}
