/*
 * Fills the four view fields of a BranchListAdapter.ViewHolder from a row view by id. Butter
 * Knife's findRequiredViewAsType throws if a view is missing or of another type. unbind() nulls
 * those fields and the stored target so the holder no longer holds the views.
 */
package com.almevio.app.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class BranchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchListAdapter.ViewHolder target;

  public BranchListAdapter$ViewHolder_ViewBinding(BranchListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textBranchName = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'textBranchName'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.relativeLayoutBranch = Utils.findRequiredViewAsType(source, R.id.relative_layout_branch, "field 'relativeLayoutBranch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BranchListAdapter.ViewHolder target = this.target;
    // Because the first call clears target, a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBranchName = null;
    target.textStatus = null;
    target.img = null;
    target.relativeLayoutBranch = null;
  }
}
