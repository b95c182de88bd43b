/*
 * Builds a vertical LinearLayout that fills its parent. It optionally puts the default toolbar
 * layout first and then adds the wrapped content view below it, also at match_parent.
 */
package com.daltara.nisnass.core.toolbar.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.daltara.nisnass.R;

public final class ToolbarWrappingFactory implements ViewFactory {

  private final boolean withToolbar;
  private final ViewFactory contentFactory;

  public ToolbarWrappingFactory(boolean withToolbar,
      ViewFactory contentFactory) {this.withToolbar = withToolbar;
    this.contentFactory = contentFactory;}

  @Override
  public View inflate(LayoutInflater inflater, @Nullable ViewGroup container) {
    final LinearLayout root = new LinearLayout(inflater.getContext());
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
    root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    root.setOrientation(LinearLayout.VERTICAL);
    // The content is inflated before the toolbar but added after it, so the toolbar, which inflate
    // attaches to root at once, ends up on top.
    final View content = contentFactory.inflate(inflater, root);
    final ViewGroup.LayoutParams contentViewParams = new LinearLayout.
    LayoutParams(-1,-1);
    if (withToolbar) {
      inflater.inflate(R.layout.layout_toolbar_default, root);
    }
    root.addView(content, contentViewParams);
    return root;
  }
}
