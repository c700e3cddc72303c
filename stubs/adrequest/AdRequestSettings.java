package adrequest;

/** Stand-in for the ads library's request settings: -1 is unset. */
public final class AdRequestSettings {
    public int childDirectedSetting = -1;
    public int underAgeSetting = -1;
}
