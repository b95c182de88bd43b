/*
 * Dagger Android injector for SendEmailFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.remotecontent;

import app.sendemail.ui.SendEmailFragment;

import dagger.android.AndroidInjector;

public interface RemoteContentFragmentInjector extends AndroidInjector<SendEmailFragment> {
    public interface Builder extends AndroidInjector.Factory<SendEmailFragment> {

    }
}
