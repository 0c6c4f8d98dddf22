/*
 * Connects the drawer row's icon and label views to the holder's fields and releases them on
 * unbind. Each lookup fails if the id is missing or has another view type.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class DrawerAdapter$VHDrawer_ViewBinding implements Unbinder {
  private DrawerAdapter.VHDrawer target;

  public DrawerAdapter$VHDrawer_ViewBinding(DrawerAdapter.VHDrawer target, View source) {
    this.target = target;

    target.imgDrawer = Utils.findRequiredViewAsType(source, R.id.imgDrawer, "field 'imgDrawer'", ImageView.class);
    target.tvDrawer = Utils.findRequiredViewAsType(source, R.id.txtDrawer, "field 'tvDrawer'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.VHDrawer target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDrawer = null;
    target.tvDrawer = null;
  }
}
