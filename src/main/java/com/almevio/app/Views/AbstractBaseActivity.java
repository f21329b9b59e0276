/*
 * Base for screens that share a toolbar header. onCreate inflates the subclass layout, binds
 * views, installs the toolbar as the action bar and sets both header button images from subclass
 * resources. replaceFragment and onBack switch the left header button between a back arrow for
 * stacked fragments and a drawer icon for root ones. onBackPressed restores the subclass's own
 * left button when the last back-stack entry is popped. Fade transitions are applied on pause and
 * destroy unless isStopDefaultAnimation is set.
 */
package com.almevio.app.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Interfaces.IOnHeaderButtonsPressListener;
import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;

public abstract class AbstractBaseActivity extends BaseActivity implements IOnHeaderButtonsPressListener,
        View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    protected ImageView leftHeaderBtn;
    RelativeLayout rightButtonRl, leftBtnRl;
    protected ImageView rightHeaderBtn;
    /**
     * When true, onPause and onDestroy keep the platform's transition instead of forcing a fade.
     */
    protected boolean isStopDefaultAnimation;

    /**
     * Passed to setContentView before ButterKnife binds, so the views to bind must be in this
     * layout.
     */
    protected abstract int getLayoutResource();

    /**
     * Drawable id shown on the left header button at creation, and shown again when the last
     * stacked fragment is popped.
     */
    protected abstract int getLeftHeaderButtonResource();

    protected abstract int getRightHeaderButtonResource();

    protected abstract String getRightHeaderBackText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Binding must follow setContentView, since views are looked up in the inflated layout.
        ButterKnife.bind(this);
        if (toolbar != null) {

            setSupportActionBar(toolbar);
            rightHeaderBtn.setImageResource(getRightHeaderButtonResource());
            leftHeaderBtn.setImageResource(getLeftHeaderButtonResource());
        }
    }

    /**
     * Only BaseFragment instances get a new left-button listener; other fragments keep whatever
     * listener was set before.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int container) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            onBack(fragment);
            fragmentTransaction.addToBackStack(null);
        } else {
            leftHeaderBtn.setImageResource(R.drawable.ic_menu_drawer_grey);
            if (fragment instanceof BaseFragment) {
                leftBtnRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeaderLeftButtonPress();
                    }
                });
            }
        }
        fragmentTransaction.replace(container, fragment);
        // commitAllowingStateLoss still commits after state is saved; executePendingTransactions
        // then applies it at once, so the back-stack count is current when this returns.
        fragmentTransaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void onBack(Fragment fragment) {
        leftHeaderBtn.setImageResource(R.drawable.back_arrow);
        if (fragment instanceof BaseFragment) {
            leftBtnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Leaving the last stacked fragment restores the default header button
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // For example, A is shown and B is added with addToBackStack, giving a count of 1;
            // pressing back returns to A, so the click goes back to this activity's onClick.
            leftBtnRl.setOnClickListener(this);
            leftHeaderBtn.setImageResource(getLeftHeaderButtonResource());
        }


        // Super pops the entry, or finishes the activity when the back stack is empty.
        super.onBackPressed();
    }

    protected void onPause() {
        super.onPause();
        if (!isStopDefaultAnimation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (!isStopDefaultAnimation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


}
