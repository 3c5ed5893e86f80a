/*
 * Keeps the four vaccine-pass strings as one shared instance, with empty strings before loading or
 * after clear().
 */
package app.cache;

/**
 * Vaccine-pass state of the last main-screen load (cmd 1100).
 */
public final class VaccinePassCache {
    private static final VaccinePassCache instance = new VaccinePassCache();
    public String vaccine_pass_state = "";
    public String vaccine_pass_type = "";
    public String vaccine_date = "";
    public String vaccine_pass_url = "";

    public static VaccinePassCache getInstance() {
        return instance;
    }

    public void clear() {
        // Resetting goes through setItem, so all four fields are always changed together.
        setItem("", "", "", "");
    }

    public void setItem(String state, String type, String date, String url) {
        vaccine_pass_state = state;
        vaccine_pass_type = type;
        vaccine_date = date;
        vaccine_pass_url = url;
    }

    public String getVaccine_pass_url() {
        return vaccine_pass_url;
    }
}
