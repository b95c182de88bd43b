/*
 * Runs the ToolbarAction registered for a clicked popup menu item's id. Builder collects actions
 * through put, MenuItemFactory arrays or merge, and replaces null actions with a no-op. The
 * listener keeps the builder's own SparseArray, so puts made on the builder after build() still
 * take effect.
 */
package com.daltara.nisnass.core.toolbar.menu;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Listener which executes actions based on their menu items.
 */
public final class ActionMenuListener implements
								 PopupMenu.OnMenuItemClickListener
{
	private static final ToolbarAction NO_OP_ACTION = new NoOpAction();
	private final SparseArray<ToolbarAction> actions;

	private ActionMenuListener(Builder builder)
	{
		this.actions = builder.actions;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		final int menuItemId = item.getItemId();
		// An id with no registered action falls back to the no-op, so execute() always has a
		// target.
		final ToolbarAction toolbarAction = actions.get(menuItemId, NO_OP_ACTION);
		toolbarAction.execute();
		// With {5→a}, clicking item 5 runs a and returns true; clicking 7 runs the no-op and
		// returns false, which leaves the click unhandled.
		return actions.indexOfKey(menuItemId) >= 0;
	}

	/**
	 * Class used to build {@link ActionMenuListener}.
	 */
	public static final class Builder
	{
		private final SparseArray<ToolbarAction> actions = new SparseArray<>();

		public Builder()
		{
		}

		public Builder(MenuItemFactory... factories)
		{
			for (MenuItemFactory factory : factories)
			{
				// When factories repeat an id, the later one overwrites the earlier one.
				put(factory.id, factory.action);
			}
		}


		public Builder put(int id, ToolbarAction action)
		{
			// Storing the no-op in place of null means onMenuItemClick never calls execute on
			// null.
			actions.put(
				id,
				action == null ?
					NO_OP_ACTION :
					action);
			return this;
		}

		public Builder merge(Builder builder)
		{
			return putAll(builder.actions);
		}

		private Builder putAll(SparseArray<ToolbarAction> otherActions)
		{
			// Copies entries from the other builder, overwriting any existing entry with the same
			// id; the values already went through put, so none are null.
			for (int i = 0; i < otherActions.size(); ++i)
			{
				this.actions.put(
					otherActions.keyAt(i),
					otherActions.valueAt(i));
			}
			return this;
		}


		public ActionMenuListener build()
		{
			return new ActionMenuListener(this);
		}
	}

	public static final class MenuItemFactory
	{
		private final int                 id;
		private final ToolbarAction action;

		public MenuItemFactory(final int id, ToolbarAction action)
		{
			this.id = id;
			this.action = action;
		}

		/**
		 * Creates new instance of {@link MenuItemFactory}.
		 *
		 * @param id     menu item id.
		 * @param action menu item action.
		 * @return new {@link MenuItemFactory} instance.
		 */
		public static MenuItemFactory of(
			int id, ToolbarAction action)
		{
			return new MenuItemFactory(id, action);
		}
	}
}
