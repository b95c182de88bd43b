/*
 * Pairs a navigation type id with a vector drawable resource that is used as the toolbar's
 * navigation icon. Instances made through of() carry no prebuilt drawable. getDrawable therefore
 * creates the vector from the resource and tints it black on every call.
 */
package com.daltara.nisnass.core.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class NavigationIcon {

  private final int id;
  private final int drawableRes;
  private final Drawable drawable;

  private NavigationIcon(int id, @DrawableRes int drawableRes,
      Drawable drawable) {
    this.id = id;
    this.drawableRes = drawableRes;
    this.drawable = drawable;
  }

  public static NavigationIcon of(int type, @DrawableRes int icon)
  {
    return new NavigationIcon(type,icon, null);
  }

  public Drawable getDrawable(@NonNull Context context) {
    if (drawable != null){
      return drawable;
    }
    // Created against the context's theme so that theme attributes inside the vector resolve.
    Drawable icon = VectorDrawableCompat.create(
        context.getResources(), drawableRes, context.getTheme());
    DrawableCompat.setTint(icon,ContextCompat.getColor(context,android.R.color.black));
    return icon;
  }

  public int getId()
  {
    return id;
  }
}
