/*
 * Keeps the nearby-shop list as one shared instance that a loader clears and refills and screens
 * read.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby shops of the last main-screen load (cmd 1100).
 */
public final class NearShopCache {
    private static final NearShopCache instance = new NearShopCache();
    private final List<Item> items = new ArrayList<>();

    public static NearShopCache getInstance() {
        return instance;
    }

    public void clear() {
        items.clear();
    }

    public void setItem(String distance, String image, String shopName, String shopNo) {
        // Appends only, so the loader must clear() before refilling to avoid repeated shops.
        items.add(new Item(distance, image, shopName, shopNo));
    }

    public List<Item> getItem() {
        // The live list is returned, not a copy; changes made through it change the cache.
        return items;
    }

    public Item getItem(int index) {
        // Throws IndexOutOfBoundsException when the index is outside 0 to size-1.
        return items.get(index);
    }

    public static class Item {
        public final String distance;
        public final String image;
        public final String shopName;
        public final String shopNo;

        public Item(String distance, String image, String shopName, String shopNo) {
            this.distance = distance;
            this.image = image;
            this.shopName = shopName;
            this.shopNo = shopNo;
        }

        public String getImage() {
            return image;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopNo() {
            return shopNo;
        }
    }
}
