/*
 * Static holder for ad settings; both fields start empty and are overwritten by code elsewhere.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Ad ids and the promo apps, filled by NetworkHelper.onConnected from the promo server.
 */
public class AdConfig {
    public static String facebookBannerId = "";
    public static ArrayList<PromoApp> promoApps = new ArrayList<>();
}
