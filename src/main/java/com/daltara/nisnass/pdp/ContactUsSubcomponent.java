/*
 * Dagger Android injector for SendEmailFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import app.sendemail.ui.SendEmailFragment;

import dagger.android.AndroidInjector;

public interface ContactUsSubcomponent extends AndroidInjector<SendEmailFragment> {

    interface Builder extends AndroidInjector.Factory<SendEmailFragment> {}
}
