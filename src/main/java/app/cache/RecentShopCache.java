/*
 * Keeps the recent-pass list as one shared instance; a loader appends entries and screens read the
 * whole list.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used passes of the last main-screen load (cmd 1100).
 */
public final class RecentShopCache {
    private static final RecentShopCache instance = new RecentShopCache();
    private final List<Item> items = new ArrayList<>();

    public static RecentShopCache getInstance() {
        return instance;
    }

    public void clear() {
        items.clear();
    }

    public void setItem(String remaintime, String goodsType, String goodsName, String shopName,
                        String shopNo, String endDate, String useState) {
        // Appends without replacing; clear() must come first on reload, or entries repeat.
        items.add(new Item(remaintime, goodsType, goodsName, shopName, shopNo, endDate, useState));
    }

    public List<Item> getItem() {
        // The live list is returned, not a copy. There is no indexed getter here, unlike the other
        // list caches.
        return items;
    }

    public static class Item {
        public final String remaintime;
        public final String goodsType;
        public final String goodsName;
        public final String shopName;
        /**
         * shopName and shopNo have no getters; readers use the final fields directly.
         */
        public final String shopNo;
        public final String endDate;
        public final String useState;

        public Item(String remaintime, String goodsType, String goodsName, String shopName,
                    String shopNo, String endDate, String useState) {
            this.remaintime = remaintime;
            this.goodsType = goodsType;
            this.goodsName = goodsName;
            this.shopName = shopName;
            this.shopNo = shopNo;
            this.endDate = endDate;
            this.useState = useState;
        }

        public String getRemaintime() {
            return remaintime;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getUseState() {
            return useState;
        }
    }
}
