/*
 * A frame that wraps one content view and can swap it for an error panel with a retry button. The
 * constructor inflates the error layout as the first child. Every addView overload runs
 * ensureSingleChild and then records the added view as contentView. showError hides the content
 * and inflates the stubbed error panel on first use, wiring its retry button, and showContent
 * reverses this. A retry tap first restores the content and then forwards the click to the
 * listener set through setTryAgainButtonOnClickListener.
 */
package com.daltara.nisnass.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.nisnass.R;

public class ErrorLayout extends FrameLayout {

    public ErrorLayout(Context context) {
        this(context, null);
    }

    @BindView(R.id.errorLayoutViewStub)
    ViewStub viewStub;

    @BindView(R.id.errorLayoutViewStubParent)
    View viewStubParent;

    private View contentView, errorView;
    private NisnassButton tryAgainButton;
    private NisnassTextView messageText;
    /**
     * showContent runs before the caller's listener, so a listener that calls showError again
     * leaves the error panel visible. The field is read into a local once, so the null check and
     * the call use the same reference.
     */
    private View.OnClickListener tryAgainClickListener = view -> {
        showContent();
        View.OnClickListener listener = this.tryAgainListener;
        if (listener != null) {
            listener.onClick(view);
        }
    };

    private View.OnClickListener tryAgainListener;

    public ErrorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ButterKnife.bind(FrameLayout.inflate(getContext(), R.layout.layout_error, this));
    }

    // The error layout itself is the first child, so only one content child may be added
    private void ensureSingleChild() {
        // Example: after the constructor the error layout is child one; adding the content makes
        // two, and any further add throws.
        if (getChildCount() == 2) {
            throw new UnsupportedOperationException("Error view already has a child.");
        }
    }

    @Override
    public void addView(View child) {
        ensureSingleChild();
        contentView = child;
        super.addView(child);
    }

    public void setBackgroundTransparent(boolean transparent) {
        viewStubParent.setBackgroundResource(transparent ? android.R.color.transparent : R.color.white);
    }

    @Override
    public void addView(View child, int index) {
        ensureSingleChild();
        contentView = child;
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        ensureSingleChild();
        contentView = child;
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        ensureSingleChild();
        contentView = child;
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ensureSingleChild();
        contentView = child;
        super.addView(child, index, params);
    }

    public void showError(String message) {
        // With no content child, showError does nothing at all, and the panel is not even
        // inflated.
        if (contentView != null) {
            contentView.setVisibility(GONE);
            if (errorView == null) {
                // A ViewStub can be inflated only once; a non-null errorView marks that this has
                // happened, and later calls only toggle visibility.
                errorView = viewStub.inflate();
                messageText = errorView.findViewById(R.id.errorLayoutMessage);
                tryAgainButton = errorView.findViewById(R.id.errorLayoutTryAgainButton);
                tryAgainButton.setOnClickListener(tryAgainClickListener);
            } else {
                contentView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
            }
            // An empty or null message keeps the text from the previous call, or the layout's
            // default text on the first call.
            if (!TextUtils.isEmpty(message)) {
                messageText.setText(message);
            }
        }
    }

    public void showContent() {
        if (contentView != null) {
            // errorView stays null until the first showError, so calling showContent before any
            // error just makes the content visible.
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            contentView.setVisibility(VISIBLE);
        }
    }

    public void setTryAgainButtonOnClickListener(OnClickListener tryAgainListener) {
        this.tryAgainListener = tryAgainListener;
    }
}
