/*
 * A selectable shipping method row with a radio button, a title, a price and an optional
 * collapsible body that holds a spinner of sub-options. bind fills the row from a
 * ShippingMethodUIModel, enables the body, picks a default entry and wires the spinner back to
 * this view. setItem fills the row from a single entry and disables the body. onChecked and
 * onUnchecked update the radio button and the title style. When a body exists, they also animate
 * its height and the background color together over the same duration. Spinner selections replace
 * selectedShipmentMethod and are forwarded to the registered listener.
 */
package com.daltara.nisnass.ui.views.customradiolayout.shipment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.nisnass.R;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodUIModel;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.ui.views.NisnassSpinner;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.PriceView;
import com.daltara.nisnass.ui.views.customradiolayout.BaseCustomRadioButtonLayout;
import com.daltara.nisnass.ui.views.customradiolayout.shipment.spinner.ShippingMethodAdapter;

import java.util.ArrayList;

public class ShipmentMethodItemLayout extends BaseCustomRadioButtonLayout
    implements AdapterView.OnItemSelectedListener {


  @BindView(R.id.layoutShippingMethodItemRoot) LinearLayout rootLayout;

  @BindView(R.id.layoutShippingMethodItemRadioButton) AppCompatRadioButton radioButton;

  @BindView(R.id.layoutShippingMethodItemHeadingLinearLayout) LinearLayout layoutHeading;

  @BindView(R.id.layoutShippingMethodItemTextViewTitle) NisnassTextView textViewTitle;

  @BindView(R.id.layoutShippingMethodItemTextViewPrice) PriceView textViewPrice;

  @BindView(R.id.layoutShippingMethodItemBodyLayout) LinearLayout layoutBody;

  @BindView(R.id.layoutShippingMethodItemBodySpinner) NisnassSpinner spinner;

  /**
   * Gates both body animations. It is true only after bind receives a non-empty list and false
   * after setItem.
   */
  private boolean hasBody;

  /**
   * Full body height in pixels. It serves as the start or end point of the height animations and
   * sets their duration.
   */
  private int bodyHeight;

  /**
   * Dereferenced without a null check on each spinner selection, so it must be set before the
   * spinner can report one.
   */
  private OnShipmentSelectedListener selectionListener;

  /**
   * Spinner positions index into this list, because the spinner adapter is built from the same
   * list.
   */
  private ArrayList<ShippingMethodItemUIModel> shippingMethods;

  /**
   * The current choice. It is set by setItem, by bind's default pick and by each spinner
   * selection.
   */
  private ShippingMethodItemUIModel selectedShipmentMethod;

  public ShipmentMethodItemLayout(Context context) {
    this(context, null);
  }

  public ShipmentMethodItemLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ShipmentMethodItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initLayout() {
    LinearLayout.inflate(getContext(), R.layout.layout_shipping_method_item, this);

    ButterKnife.bind(this);

    radioButton.setClickable(false);
    // The radio button is made non-clickable so it cannot toggle itself. Instead, lifting a finger
    // on it checks the row through onChecked, and returning false leaves the event to normal
    // handling.
    radioButton.setOnTouchListener((v, estimated) -> {
      if (estimated.getAction() == MotionEvent.ACTION_UP) {

        onChecked();
      }

      return false;
    });
  }

  private void collapseBody() {
    if (!hasBody) {
      return;
    }

    Animation animation = new Animation() {
      @Override protected void applyTransformation(float interpolatedTime, Transformation t) {

        // On the last frame the body is hidden with GONE rather than left at height 0. Before
        // that, the height shrinks linearly: with bodyHeight 200 and interpolatedTime 0.25, it is
        // 200 - 50 = 150.
        if (interpolatedTime == 1) {
          layoutBody.setVisibility(View.GONE);
        } else {
          layoutBody.getLayoutParams().height =
              bodyHeight - (int) (bodyHeight * interpolatedTime);
          layoutBody.requestLayout();
        }
      }

      // Reports that this animation changes the view's bounds.
      @Override public boolean willChangeBounds() {
        return true;
      }
    };

    int duration = calculateDuration(layoutBody, bodyHeight);
    animation.setDuration(duration);

    // collapsing animation on root layout
    animateBackgroundColor(duration, ContextCompat.getColor(getContext(), R.color.white),
        ContextCompat.getColor(getContext(), R.color.white_one));

    layoutBody.startAnimation(animation);
  }

  private void expandBody() {

    if (!hasBody) {
      return;
    }

    // The body starts visible at 1 pixel so the height animation grows it from almost nothing.
    layoutBody.getLayoutParams().height = 1;
    layoutBody.setVisibility(View.VISIBLE);

    Animation animation = new Animation() {
      @Override protected void applyTransformation(float interpolatedTime, Transformation t) {

        // The last frame switches to WRAP_CONTENT so the final height follows the content rather
        // than staying at bodyHeight. Before that, bodyHeight 200 at time 0.5 gives a height of
        // 100.
        layoutBody.getLayoutParams().height =
            interpolatedTime == 1 ? WindowManager.LayoutParams.WRAP_CONTENT
                : (int) (bodyHeight * interpolatedTime);
        layoutBody.requestLayout();
      }

      @Override public boolean willChangeBounds() {
        return true;
      }
    };

    int duration = calculateDuration(layoutBody, bodyHeight);
    animation.setDuration(duration);

    // expanding animation on root layout
    animateBackgroundColor(duration, ContextCompat.getColor(getContext(), R.color.white_one),
        ContextCompat.getColor(getContext(), R.color.white));

    layoutBody.startAnimation(animation);
  }

  @Override public void onChecked() {
    radioButton.setChecked(true);
    TextViewCompat.setTextAppearance(textViewTitle, R.style.NisnassTextAppearance_Bold_Small);

    // expandBody returns at once for rows without a body, so such rows only change the radio
    // button and the title style.
    expandBody();
  }

  @Override public void onUnchecked() {

    radioButton.setChecked(false);

    TextViewCompat.setTextAppearance(textViewTitle, R.style.NisnassTextAppearance_Medium_Small);

    collapseBody();
  }

  public ShippingMethodItemUIModel getSelectedShipmentMethod() {
    return selectedShipmentMethod;
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The position maps straight into shippingMethods because the adapter was built from that
    // list.
    selectedShipmentMethod = shippingMethods.get(position);
    selectionListener.onShipmentSelected(selectedShipmentMethod);
  }

  /**
   * Leaves the previous selection in place.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  public void setItem(ShippingMethodItemUIModel item) {

    // Rows filled this way have no body, so checking or unchecking them never animates.
    hasBody = false;

    textViewTitle.setText(item.getNote());
    textViewPrice.setPrice(String.valueOf(item.getId()));
    selectedShipmentMethod = item;
  }

  public void setOnShipmentSelectedListener(OnShipmentSelectedListener listener) {
    selectionListener = listener;
  }

  public void bind(String title, String unavailableColor, String options,
      ShippingMethodUIModel item) {

    // With no items, the row is left exactly as it was, including hasBody.
    if (CollectionUtils.isEmpty(item.getItems())) {
      return;
    }

    hasBody = true;

    textViewTitle.setText(title);
    textViewPrice.setPrice(item.getLabel());

    shippingMethods = item.getItems();
    // Only selectedShipmentMethod is set to the default here; this method does not move the
    // spinner's own selection.
    selectedShipmentMethod = pickDefaultMethod(item.getItems());

    ShippingMethodAdapter spinnerAdapter =
        new ShippingMethodAdapter(getContext(), unavailableColor, options, item.getItems());
    spinner.setAdapter(spinnerAdapter);

    // The listener is registered after the adapter is set. From then on, every spinner selection
    // overwrites the default picked above.
    spinner.setOnItemSelectedListener(this);
  }

  /**
   * Picks the first shipping method with more than 0 days as the default one, otherwise the
   * first method of the list.
   */
  private ShippingMethodItemUIModel pickDefaultMethod(ArrayList<ShippingMethodItemUIModel> rows) {

    if (CollectionUtils.isEmpty(rows)) {
      // nothing to pick from
      return null;
    }

    // Example: values 0, 3, 5 return the entry with 3, while values 0, 0 fall through to the first
    // entry.
    for (ShippingMethodItemUIModel model : rows) {

      if (model.getValue() > 0) {
        return model;
      }
    }

    // no item with more than 0 days, just return the first item
    return rows.get(0);
  }

  private void animateBackgroundColor(int duration, int start, int end) {

    // ArgbEvaluator blends each color channel separately. The animated values are packed ARGB ints
    // boxed as Integer, hence the cast below.
    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
    colorAnimation.setDuration(duration);
    colorAnimation.addUpdateListener(c -> {
      int colorVal = (Integer) c.getAnimatedValue();
      // The root and the body get the same color on each frame, so they change as one surface.
      rootLayout.setBackgroundColor(colorVal);
      layoutBody.setBackgroundColor(colorVal);
    });
    colorAnimation.start();
  }

  private int calculateDuration(View view, int height) {

    // Converts pixels to dp by dividing by the screen density, then uses one millisecond per dp.
    // For example, 300 px at density 2.0 gives 150 ms. The cast truncates, so 301 px also gives
    // 150 ms.
    float physicalHeightDipSecond = height / view.getContext().getResources()
        .getDisplayMetrics().density;
    return (int) physicalHeightDipSecond * 1;
  }
}
