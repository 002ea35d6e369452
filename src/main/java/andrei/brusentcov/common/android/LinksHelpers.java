package andrei.brusentcov.common.android;

public class LinksHelpers
{
    /**
     * The store app's link first, then the store's web page.
     */
    public static String[] getAppLinks(String appId)
    {
        return new String[] {
                "market://details?id=" + appId,
                "https://play.google.com/store/apps/details?id=" + appId
        };
    }
}
