package com.almevio.app.base;

import com.almevio.app.R;

/**
 * The toolbar of a stacked screen without a menu: its title and a back button.
 */
public class BackToolbarHandler implements BaseFragment.ToolbarMenuHandler {

    private final String title;

    public BackToolbarHandler(String title) {
        this.title = title;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public int getMenuResource() {
        return 0;
    }
}
