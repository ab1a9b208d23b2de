package com.talvotia.muslimkid;

/**
 * One row of a sound list: its title and the drawable that shows whether it is saved.
 */
public class RichItem {
    public String title;
    /**
     * A drawable resource id. The tests see dwn before download, dwning while downloading and hdd
     * once saved.
     */
    public int icon;
}
