/*
 * Callback with no arguments that AlertDialogFragment runs when a dialog button is clicked.
 */
package com.daltara.nisnass.ui.dialogs;

public interface ActionListener {

    void onAction();

}
