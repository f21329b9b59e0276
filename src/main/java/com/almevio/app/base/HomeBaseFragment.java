/*
 * Base for home screens whose host activity must implement HomeFragmentListener. The listener is
 * captured on attach and cleared on detach, so getFragmentListener returns null outside that
 * window.
 */
package com.almevio.app.base;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class HomeBaseFragment extends BaseFragment {

    public HomeFragmentListener getFragmentListener() {
        return fragmentListener;
    }

    private HomeFragmentListener fragmentListener;

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBackPressed(){
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof HomeFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement HomeFragmentListener");
        } else {
            fragmentListener = (HomeFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }
}
