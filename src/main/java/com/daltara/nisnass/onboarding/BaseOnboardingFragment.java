/*
 * Base for onboarding screens that share a header with a title and a subtitle text view. After the
 * parent's bindViews has run, the header is filled from the two abstract methods each subclass
 * supplies: findToolbar gives the title text and logScreenViewOnResume gives the subtitle text.
 */
package com.daltara.nisnass.onboarding;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.ui.views.NisnassTextView;

public abstract class BaseOnboardingFragment<V extends BaseView, P extends BasePresenter<V>>
        extends BaseMvpFragment<V, P> {

    @BindView(R.id.layoutOnboardingHeaderTitle)
    NisnassTextView textViewTitle;

    @BindView(R.id.layoutOnboardingHeaderSubtitle)
    NisnassTextView textViewSubtitle;

    /**
     * The argument is shown as given, as literal text, and is not looked up as a resource id.
     */
    protected void setSubtitle(String subtitleId) {
        textViewSubtitle.setText(subtitleId);
    }

    protected void setTitle(String titleId) {
        textViewTitle.setText(titleId);
    }


    @Override
    protected void bindViews(LayoutInflater inflater, View view) {
        super.bindViews(inflater, view);
        textViewTitle.setText(findToolbar());
        textViewSubtitle.setText(logScreenViewOnResume());
    }

    protected abstract String logScreenViewOnResume();

    protected abstract String findToolbar();

}
