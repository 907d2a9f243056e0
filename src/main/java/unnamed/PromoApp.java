/*
 * Holds one promo entry's four JSON strings, filled by NetworkHelper.onConnected.
 */
package unnamed;

/**
 * One of the own promo apps shown in place of an ad.
 */
public class PromoApp {
    public String title;
    public String description;
    public String iconUrl;
    public String link;
}
