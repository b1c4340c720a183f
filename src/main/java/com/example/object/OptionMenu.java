/*
 * A plain holder that pairs a menu row's title with a drawable resource id. Both fields are public
 * and can be changed.
 */
package com.example.object;

/**
 * A row of the drawer menu: its title and its icon's drawable id.
 */
public class OptionMenu {
    public String title;
    public int resource;

    public OptionMenu(String title, int resource) {
        this.title = title;
        this.resource = resource;
    }
}
