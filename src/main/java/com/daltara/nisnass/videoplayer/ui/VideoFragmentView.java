/*
 * View contract for VideoFragment that adds nothing to BaseView.
 */
package com.daltara.nisnass.videoplayer.ui;

import com.daltara.nisnass.core.base.BaseView;

public interface VideoFragmentView extends BaseView {
}
