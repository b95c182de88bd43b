/*
 * View contract for the remote content screen, adding nothing to BaseView.
 */
package com.daltara.nisnass.remotecontent.detail

import com.daltara.nisnass.core.base.BaseView

interface RemoteContentView : BaseView
