// Stand-in for Zoomy (com.ablanco:zoomy, not served): makes a view zoomable with a pinch, the view
// scaling about the pinch's focus while the fingers are down and going back to its size when they
// lift; a single tap goes to the tap listener.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Scales the target view itself in place, where the library zooms a copy of the view drawn over
 * the screen and leaves the view untouched.
 */
public class Zoomy {

    public static class Builder {

        private final Activity activity;
        private View target;
        private TapListener tapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder tapListener(TapListener listener) {
            this.tapListener = listener;
            return this;
        }

        public void register() {
            final View view = target;
            final TapListener listener = tapListener;
            final GestureDetector taps = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (listener != null) listener.onTap(view);
                    return true;
                }
            });
            final ScaleGestureDetector pinch = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            view.setPivotX(detector.getFocusX());
                            view.setPivotY(detector.getFocusY());
                            return true;
                        }

                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scale = Math.max(1f, view.getScaleX() * detector.getScaleFactor());
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pinch.onTouchEvent(event);
                    taps.onTouchEvent(event);
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        v.animate().scaleX(1f).scaleY(1f).start();
                    }
                    return true;
                }
            });
        }
    }
}
