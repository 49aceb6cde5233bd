package shouji.gushi;

import android.content.Context;

/** The web pages' ad filter; the address lists are the string arrays replaced_ad_urls and ad_urls. */
public class YWHUVaADFilterTool {
    /** The assets image served in place of a resource whose address is on replaced_ad_urls. */
    public static String murl = "adfilter.png";

    /** Whether the resource at url is to be replaced by the image murl. */
    public static boolean hasReplacedAd(Context context, String url) {
        return listed(context, R.array.replaced_ad_urls, url);
    }

    /** Whether url is an ad address, to be answered with an empty response. */
    public static boolean hasAd(Context context, String url) {
        return listed(context, R.array.ad_urls, url);
    }

    private static boolean listed(Context context, int arrayId, String url) {
        // The array is read from resources on every call. The test is a case-sensitive substring
        // match anywhere in url, so an entry also matches inside paths and queries.
        for (String host : context.getResources().getStringArray(arrayId)) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
