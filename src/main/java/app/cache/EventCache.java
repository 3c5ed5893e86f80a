/*
 * Keeps the event banner list as one process-wide instance that a loader fills and screens read.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Event banners of the last main-screen load (cmd 1100).
 */
public final class EventCache {
    private static final EventCache instance = new EventCache();
    /**
     * The list is never replaced, only cleared and appended to, so references handed out by
     * getItem() stay valid across reloads.
     */
    private final List<Item> items = new ArrayList<>();

    public static EventCache getInstance() {
        return instance;
    }

    public void clear() {
        items.clear();
    }

    public void setItem(String imgUrl, String seqNo, String regDate, String endDate, String title,
                        String startDate, String imgName, String linkUrl) {
        // Appends without checking for duplicates; a reload must call clear() first, or the
        // banners of both loads pile up.
        items.add(new Item(imgUrl, seqNo, regDate, endDate, title, startDate, imgName, linkUrl));
    }

    public List<Item> getItem() {
        // Returns the live list, not a copy, so callers see later clears and additions, and their
        // own changes alter the cache.
        return items;
    }

    public Item getItem(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size-1, including on an empty cache.
        return items.get(index);
    }

    public static class Item {
        public final String imgUrl;
        public final String seqNo;
        public final String regDate;
        public final String endDate;
        public final String title;
        public final String startDate;
        public final String imgName;
        public final String linkUrl;

        public Item(String imgUrl, String seqNo, String regDate, String endDate, String title,
                    String startDate, String imgName, String linkUrl) {
            this.imgUrl = imgUrl;
            this.seqNo = seqNo;
            this.regDate = regDate;
            this.endDate = endDate;
            this.title = title;
            this.startDate = startDate;
            this.imgName = imgName;
            this.linkUrl = linkUrl;
        }

        public String getImgurl() {
            return imgUrl;
        }

        public String getLinkurl() {
            return linkUrl;
        }
    }
}
