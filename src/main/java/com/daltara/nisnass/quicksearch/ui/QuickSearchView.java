/*
 * Contract a quick-search screen implements so its presenter can clear the query, toggle the clear
 * button and render a QuickSearchUIModel.
 */
package com.daltara.nisnass.quicksearch.ui;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.quicksearch.model.view.QuickSearchUIModel;

public interface QuickSearchView extends BaseView {

    void clearQuery();

    void hideClearButton();

    void showClearButton();

    void showResults(QuickSearchUIModel data);

}
