/*
 * Keeps the home-shop card as one shared instance with public, mutable fields. A loader writes
 * every field at once through setItem, and screens read them through getters or directly. clear()
 * returns all fields to empty strings, the same state as a fresh instance, so "" means not loaded
 * or reset. All values stay strings, so counts and numbers must be parsed by the reader.
 */
package app.cache;

/**
 * Home-shop card of the last main-screen load (cmd 1100). Empty strings until loaded.
 */
public final class HomeShopCache {
    private static final HomeShopCache instance = new HomeShopCache();
    public String start_time = "";
    public String use_state = "";
    /**
     * event_cnt, shop_cnt and recent_cnt have no getters; readers use these public fields
     * directly.
     */
    public String event_cnt = "";
    public String shop_cnt = "";
    public String recent_cnt = "";
    public String home_shop_no = "";
    public String home_shop_name = "";
    public String home_shop_tot_p = "";
    public String home_shop_tot_g = "";
    public String home_shop_tot_l = "";
    public String home_shop_use_p = "";
    public String home_shop_use_g = "";
    public String home_shop_use_l = "";
    public String home_new_flag = "";
    public String home_floor_no = "";
    public String home_qr_code = "";
    public String home_shop_mileage_use = "";
    public String home_shop_user_remain_m = "";
    public String is_blacklist = "";

    public static HomeShopCache getInstance() {
        return instance;
    }

    public void clear() {
        // Passes 19 empty strings, one per field, so a cleared cache matches a freshly created
        // one.
        setItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    public void setItem(String start_time, String use_state, String event_cnt, String shop_cnt, String recent_cnt,
                        String home_shop_no, String home_shop_name, String home_shop_tot_p, String home_shop_tot_g,
                        String home_shop_tot_l, String home_shop_use_p, String home_shop_use_g, String home_shop_use_l,
                        String home_new_flag, String home_floor_no, String home_qr_code, String home_shop_mileage_use,
                        String home_shop_user_remain_m, String is_blacklist) {
        // All 19 arguments are strings and are assigned by position. Swapping two arguments at a
        // call site compiles fine but stores each value under the wrong field, so a call must
        // follow the parameter order exactly. Every field is overwritten, and none keeps its old
        // value.
        this.start_time = start_time;
        this.use_state = use_state;
        this.event_cnt = event_cnt;
        this.shop_cnt = shop_cnt;
        this.recent_cnt = recent_cnt;
        this.home_shop_no = home_shop_no;
        this.home_shop_name = home_shop_name;
        this.home_shop_tot_p = home_shop_tot_p;
        this.home_shop_tot_g = home_shop_tot_g;
        this.home_shop_tot_l = home_shop_tot_l;
        this.home_shop_use_p = home_shop_use_p;
        this.home_shop_use_g = home_shop_use_g;
        this.home_shop_use_l = home_shop_use_l;
        this.home_new_flag = home_new_flag;
        this.home_floor_no = home_floor_no;
        this.home_qr_code = home_qr_code;
        this.home_shop_mileage_use = home_shop_mileage_use;
        this.home_shop_user_remain_m = home_shop_user_remain_m;
        this.is_blacklist = is_blacklist;
    }

    public String getStartTime() {
        return start_time;
    }

    public String getUseState() {
        return use_state;
    }

    public String getHome_shop_no() {
        return home_shop_no;
    }

    public String getHome_shop_name() {
        return home_shop_name;
    }

    public String getHome_shop_tot_p() {
        return home_shop_tot_p;
    }

    public String getHome_shop_tot_g() {
        return home_shop_tot_g;
    }

    public String getHome_shop_tot_l() {
        return home_shop_tot_l;
    }

    public String getHome_shop_use_p() {
        return home_shop_use_p;
    }

    public String getHome_shop_use_g() {
        return home_shop_use_g;
    }

    public String getHome_shop_use_l() {
        return home_shop_use_l;
    }

    public String getHome_new_flag() {
        return home_new_flag;
    }

    public String getHome_floor_no() {
        return home_floor_no;
    }

    public String getHome_qr_code() {
        return home_qr_code;
    }

    public String getHome_shop_mileage_use() {
        return home_shop_mileage_use;
    }

    public String getHome_shop_user_remain_m() {
        return home_shop_user_remain_m;
    }

    public String getIs_blacklist() {
        return is_blacklist;
    }
}
