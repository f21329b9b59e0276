package com.almevio.app.Models;

/**
 * One row of the navigation drawer: an icon drawable id and a label.
 */
public class DrawerModel {

    /**
     * A drawable resource id, shown beside name.
     */
    public int icon;
    public String name;

    public DrawerModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
