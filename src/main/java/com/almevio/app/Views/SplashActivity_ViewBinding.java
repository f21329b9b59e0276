/*
 * Finds the logo ImageView in SplashActivity's layout by id, stores it in the activity, and clears
 * that field on unbind. The one-argument constructor needs the content view to be set already.
 */
package com.almevio.app.Views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // The target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_logo = null;
    }
}
