/*
 * Sets the userManager field of an AccountFragment to the given UserManager.
 */
package app.account.profile;

import app.user.UserManager;

public final class ComponentInjector {
    public static void injectComponent(AccountFragment component, UserManager userManager) {
        component.userManager = userManager;
    }
}
