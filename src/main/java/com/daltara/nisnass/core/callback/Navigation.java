/*
 * Describes a screen for the toolbar code: a factory for its content view plus toolbar settings
 * such as title, logo, menu resource, navigation type, menu actions and a click callback. Every
 * setter stores its value and returns self(), so a subclass can chain calls and keep its own type.
 * The constructor takes the shared ToolbarConfig and starts from its default navigation type.
 * setNavigationType checks new types against that config's icon list. addAction collects menu item
 * ids and merges their actions into one ActionMenuListener.Builder.
 */
package com.daltara.nisnass.core.callback;

import android.graphics.drawable.Drawable;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.toolbar.layout.ViewFactory;
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base builder describing a screen's content view and its toolbar.
 *
 * @param <T> concrete builder type returned by the setters.
 */
public abstract class Navigation<T extends Navigation<T>> {
    /**
     * Package-private rather than private so NavigationBuilder2.setToolbarId can replace this
     * default.
     */
    int toolbarId = R.id.fragmentPdpToolbar;
    private List<Integer> actionIds = new ArrayList<>();
    private ActionMenuListener.Builder actionBuilder = new ActionMenuListener.Builder();
    private final ViewFactory viewFactory;
    private final ToolbarConfig config;
    private Drawable navigationIcon;
    private int navigationType;
    private CharSequence subtitle;
    private CharSequence title;
    private int subtitleRes;
    private int titleRes;
    private int logoRes;
    private Drawable logo;
    private int menuRes;
    private Callback listener;

    Navigation(final ViewFactory viewFactory, final ToolbarConfig config) {
        this.viewFactory = viewFactory;
        this.config = config;
        // The config is dereferenced here, so ToolbarConfigs.setConfig must have been called
        // before any subclass that reads it is constructed.
        this.navigationType = config.getDefaultNavigationType();
    }


    public T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }


    public T setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return self();
    }

    public T setNavigationType(int type) {
        // -1 is accepted even with no matching icon; e.g. with icons registered for ids 0 and 1,
        // types 1 and -1 pass while 2 throws.
        final boolean isValid = config.getNavigationIcons()
                .containsId(type) || type == -1;
        if (!isValid) {
            throw new IllegalArgumentException(
                    "There is no navigation icon for type: " + type);
        }
        this.navigationType = type;
        return self();
    }

    public ToolbarConfig getConfig() {
        return config;
    }

    public Callback getListener() {
        return this.listener;
    }

    public int getToolbarId() {
        return toolbarId;
    }

    public Drawable getNavigationIcon() {
        return navigationIcon;
    }

    public int getMenuRes() {
        return menuRes;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public T setLogoRes(int logoRes) {
        this.logoRes = logoRes;
        return self();
    }

    public Drawable getLogo() {
        return logo;
    }

    public T setMenuRes(int menuRes) {
        this.menuRes = menuRes;
        return self();
    }

    public ActionMenuListener.Builder getActionBuilder() {
        return actionBuilder;
    }


    /**
     * Wraps the factories in a fresh Builder and delegates to the overload below, so both forms
     * record the id and merge the same way.
     */
    public T addAction(int actionId, ActionMenuListener.MenuItemFactory... factories) {
        return addAction(actionId, new ActionMenuListener.Builder(factories));
    }

    public List<Integer> getActionIds() {
        return actionIds;
    }

    public T addAction(int actionId,
                       ActionMenuListener.Builder actions) {
        // The id list keeps duplicates, while merge overwrites earlier actions that share a menu
        // item id with a later one.
        this.actionIds.add(actionId);
        this.actionBuilder.merge(actions);
        return self();
    }


    public T setListener(final Callback listener) {
        this.listener = listener;
        return self();
    }


    /**
     * Returns the content factory unchanged; NavigationBuilder overrides this to wrap it with a
     * toolbar.
     */
    public ViewFactory build() {
        return viewFactory;
    }

    /**
     * Subclasses return this, which lets the shared setters hand back the concrete builder.
     */
    protected abstract T self();


}
