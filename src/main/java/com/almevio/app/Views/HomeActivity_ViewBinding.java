/*
 * Looks up ten views of HomeActivity's layout by id, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so setContentView must have run first. The two-argument constructor accepts any root view
 * that contains these ids. Each binding object can be unbound only once.
 */
package com.almevio.app.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

/**
 * Binds the header of AbstractBaseActivity as well as the drawer, so the header views exist
 * before AbstractBaseActivity sets their images.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // The decor view holds the whole window, so every id below is searched in the content set
        // on the activity. Building the binding before the layout is set makes the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field (the description string) when the id is
        // missing or the view has another type. A layout that drops or retypes one of these ids
        // therefore breaks construction, not a later access.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.leftHeaderBtn = Utils.findRequiredViewAsType(source, R.id.leftHeaderBtn, "field 'leftHeaderBtn'", ImageView.class);
        target.rightHeaderBtn = Utils.findRequiredViewAsType(source, R.id.rightHeaderBtn, "field 'rightHeaderBtn'", ImageView.class);
        target.leftBtnRl = Utils.findRequiredViewAsType(source, R.id.leftBtnRl, "field 'leftBtnRl'", RelativeLayout.class);
        target.rightButtonRl = Utils.findRequiredViewAsType(source, R.id.rightButtonRl, "field 'rightButtonRl'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'drawerList'", ListView.class);
        target.recyclerViewBranchesDrawer = Utils.findRequiredViewAsType(source, R.id.recyclerView_branches_drawer, "field 'recyclerViewBranchesDrawer'", RecyclerView.class);
        target.textDrawerBranches = Utils.findRequiredViewAsType(source, R.id.text_drawer_branches, "field 'textDrawerBranches'", TextView.class);
        target.textHeaderTitle = Utils.findRequiredViewAsType(source, R.id.text_header_title, "field 'textHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // this.target is cleared on the first call, so a second unbind throws here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so code that
        // reads these fields after unbind gets null.
        target.toolbar = null;
        target.leftHeaderBtn = null;
        target.rightHeaderBtn = null;
        target.leftBtnRl = null;
        target.rightButtonRl = null;
        target.drawerLayout = null;
        target.drawerList = null;
        target.recyclerViewBranchesDrawer = null;
        target.textDrawerBranches = null;
        target.textHeaderTitle = null;
    }
}
