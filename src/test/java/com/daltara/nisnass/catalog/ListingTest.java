/*
 * Exercises the product listing of the "women" category under Robolectric: loading its pages by
 * scrolling, reordering it through the sorting sheet, and narrowing it through the filter dialog.
 * open launches the listing and waits for its first page, and sortBy and openFilters open their
 * sheets. count and waitForCount read the "N items found" text that each filter step checks. The
 * filter tests clear what they applied and check that the count returns to 20, the size of the
 * whole category.
 */
package com.daltara.nisnass.catalog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.plp.PlpContainerActivity;
import com.daltara.nisnass.plp.filters.FilterDialogFragment;
import com.daltara.nisnass.plp.sorting.SortingFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product listing: paging, filters and sorting. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The four product names whose order tells the sorts apart; each sort expects a different one
     * of them first.
     */
    private static final List<String> WOMEN_FIRST = Arrays.asList("Silk camisole", "Quilted shoulder bag",
            "Trench coat dress", "Pleated midi dress");

    private PlpContainerActivity open(String categoryUrl) {
        // Opens the category with an empty last argument. It then waits until the product list has
        // an adapter with at least 12 rows.
        PlpContainerActivity plp = AppRun.launch(PlpContainerActivity.class,
                PlpContainerActivity.Companion.newCategorySearchIntent(app, "Women", categoryUrl, ""));
        RecyclerView products = plp.findViewById(R.id.fragmentPlpRvProducts);
        AppRun.waitUntil("first page " + AppRun.describe(plp),
                () -> products.getAdapter() != null && products.getAdapter().getItemCount() >= 12);
        return plp;
    }

    /** The first of the given product names the listing shows. */
    private static String firstShown(PlpContainerActivity plp) {
        for (String text : AppRun.texts(plp.findViewById(R.id.fragmentPlpRvProducts))) {
            // Scans the listing's texts in view order and returns the first name in WOMEN_FIRST,
            // or null when none is shown yet.
            if (WOMEN_FIRST.contains(text)) return text;
        }
        return null;
    }

    private static void sortBy(PlpContainerActivity plp, String name, String expectedFirst) {
        plp.findViewById(R.id.fragmentPlpLinearLayoutSort).performClick();
        AppRun.idle();
        View sorting = AppRun.fragment(plp, SortingFragment.class).requireView();
        RadioButton option = (RadioButton) AppRun.findText(sorting, name);
        ((View) option.getParent()).performClick();
        sorting.findViewById(R.id.fragmentSortingButtonApply).performClick();
        AppRun.waitUntil(expectedFirst + " first in " + AppRun.describe(plp), () -> expectedFirst.equals(firstShown(plp)));
    }

    @Test
    public void scrollingToTheEndShowsEachProductOnce() {
        PlpContainerActivity plp = open("women");
        RecyclerView products = plp.findViewById(R.id.fragmentPlpRvProducts);
        // count reads the first "N items found" text in the whole window, here the full size of
        // the category, which must be 20.
        int total = count(plp.getWindow().getDecorView());
        List<String> skus = new ArrayList<>();
        // row by row, the next pages arriving as the end comes near, until the last row
        for (int position = 0; position < products.getAdapter().getItemCount(); position++) {
            int at = position;
            products.scrollToPosition(at);
            // A loading tile at the position means the next page is still arriving. The wait also
            // ends if the row count has dropped to the position or below, which then ends the
            // loop.
            AppRun.waitUntil("row " + at + " " + AppRun.describe(plp), () -> at >= products.getAdapter().getItemCount()
                    || products.getAdapter().getItemViewType(at) != R.layout.item_product_tile_loading);
            RecyclerView.ViewHolder row = products.findViewHolderForAdapterPosition(at);
            // A row that is not laid out gives a null holder and adds nothing, which shows up as a
            // shortfall in the size check.
            View image = row == null ? null : row.itemView.findViewById(R.id.itemProductTileIvProduct);
            // The image's transition name is the key collected in skus. Twenty rows give twenty
            // keys, and the HashSet check fails if any product came twice.
            if (image != null) skus.add(image.getTransitionName());
        }
        assertEquals(20, total);
        assertEquals(skus.toString(), total, skus.size());
        assertEquals(skus.toString(), total, new HashSet<>(skus).size());
    }

    @Test
    public void sortsByPriceBothWaysAndByNewest() {
        PlpContainerActivity plp = open("women");
        sortBy(plp, "Price: low to high", "Silk camisole");
        sortBy(plp, "Price: high to low", "Quilted shoulder bag");
        sortBy(plp, "New arrivals", "Trench coat dress");
    }

    private static void waitForCount(View root, String count) {
        // Matches a whole text exactly, so waiting for "1 items found" is not satisfied by "21
        // items found".
        AppRun.waitUntil(count + " in " + AppRun.texts(root), () -> AppRun.texts(root).contains(count));
    }

    @Test
    public void filtersNarrowTheListingAndClearAgain() {
        PlpContainerActivity plp = open("women");
        View screen = plp.getWindow().getDecorView();
        // The expected counts are 20 for the category, 4 once Black is ticked, and 1 with Marlowe
        // added. Applying carries the 1 to the listing, reopening keeps the selection, and
        // clearing returns to 20.
        waitForCount(screen, "20 items found");
        View dialog = openFilters(plp);
        waitForCount(dialog, "20 items found");
        AppRun.clickText(dialog, "Colour");
        AppRun.clickText(dialog, "Black");
        waitForCount(dialog, "4 items found");
        AppRun.clickText(dialog, "Brand");
        AppRun.clickText(dialog, "Marlowe");
        waitForCount(dialog, "1 items found");
        dialog.findViewById(R.id.fragmentDialogFilterBtnShowResults).performClick();
        waitForCount(screen, "1 items found");

        View again = openFilters(plp);
        waitForCount(again, "1 items found");
        again.findViewById(R.id.fragmentDialogFilterToolbarButtonClear).performClick();
        waitForCount(again, "20 items found");
        again.findViewById(R.id.fragmentDialogFilterBtnShowResults).performClick();
        waitForCount(screen, "20 items found");
    }

    private static CompoundButton firstOption(View view) {
        // Depth-first, the first visible CompoundButton wins. A view that is INVISIBLE or GONE is
        // skipped with its whole subtree, and null means no option is shown.
        if (view instanceof CompoundButton && view.getVisibility() == View.VISIBLE) return (CompoundButton) view;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = firstOption(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The count a filter dialog shows for its current selection. */
    private static int count(View dialog) {
        for (String text : AppRun.texts(dialog)) {
            // Parses the number of the first text of the form "N items found"; for example, "4
            // items found" gives 4. It returns -1 when no such text exists.
            if (text.matches("\\d+ items found")) return Integer.parseInt(text.split(" ")[0]);
        }
        return -1;
    }

    private static View openFilters(PlpContainerActivity plp) {
        plp.findViewById(R.id.fragmentPlpLinearLayoutFilter).performClick();
        AppRun.idle();
        View dialog = AppRun.fragment(plp, FilterDialogFragment.class).requireView();
        // Returns only once the dialog shows a positive count, so a selection already at "0 items
        // found" would make this wait time out.
        AppRun.waitUntil("filters in " + AppRun.texts(dialog), () -> count(dialog) > 0);
        return dialog;
    }

    @Test
    public void filtersThatMatchNothingShowTheEmptyState() {
        PlpContainerActivity plp = open("women");
        View dialog = openFilters(plp);
        AppRun.clickText(dialog, "Colour");
        AppRun.clickText(dialog, "Black");
        AppRun.clickText(dialog, "Red");
        // Black and Red together give 6, and Ivo Lenz narrows that to 1. A second tap on Black
        // unticks it, leaving Red with Ivo Lenz at 0.
        waitForCount(dialog, "6 items found");
        AppRun.clickText(dialog, "Brand");
        AppRun.clickText(dialog, "Ivo Lenz");
        waitForCount(dialog, "1 items found");
        // Ivo Lenz has nothing in red
        AppRun.clickText(dialog, "Colour");
        AppRun.clickText(dialog, "Black");
        waitForCount(dialog, "0 items found");
        dialog.findViewById(R.id.fragmentDialogFilterBtnShowResults).performClick();
        // The empty-state message from the app's strings is checked with waitForCount, which only
        // needs the text to be shown.
        waitForCount(plp.getWindow().getDecorView(), app.getString(R.string.fragment_plp_no_content_exists_error));
    }

    @Test
    public void eachFilterKindNarrowsTheListing() {
        PlpContainerActivity plp = open("women");
        View screen = plp.getWindow().getDecorView();
        for (String kind : new String[]{"Sale", "Discount", "Category", "Price", "Size", "Clothing size", "Shoe size"}) {
            View dialog = openFilters(plp);
            RecyclerView kinds = dialog.findViewById(R.id.fragmentDialogFilterItemsRecyclerView);
            // A kind not found in the dialog is taken to be below the visible part, so the list is
            // scrolled to its last row first.
            if (AppRun.findText(dialog, kind) == null) kinds.scrollToPosition(kinds.getAdapter().getItemCount() - 1);
            AppRun.idle();
            AppRun.clickText(dialog, kind);
            View page = dialog.findViewById(R.id.fragmentDialogFilterFrameLayoutContainer);
            if (kind.equals("Category")) {
                // a category with sub-categories opens on a tap, and one of them is ticked
                AppRun.waitUntil("categories in " + AppRun.texts(page), () -> AppRun.findText(page, "Clothing") != null);
                AppRun.clickText(page, "Clothing");
                AppRun.clickText(page, "Dresses");
            } else {
                // For every other kind, the first visible option on its page is ticked, whatever
                // its label.
                AppRun.waitUntil(kind + " options in " + AppRun.texts(page), () -> firstOption(page) != null);
                firstOption(page).performClick();
            }
            // Each kind must leave between 1 and 19 of the 20 products, and the listing must then
            // show exactly that count.
            AppRun.waitUntil(kind + " narrows " + AppRun.texts(dialog), () -> count(dialog) > 0 && count(dialog) < 20);
            int narrowed = count(dialog);
            dialog.findViewById(R.id.fragmentDialogFilterBtnShowResults).performClick();
            waitForCount(screen, narrowed + " items found");

            View again = openFilters(plp);
            // Clearing and applying puts the listing back at 20, so the next kind starts from the
            // whole category.
            again.findViewById(R.id.fragmentDialogFilterToolbarButtonClear).performClick();
            AppRun.waitUntil("cleared " + AppRun.texts(again), () -> count(again) == 20);
            again.findViewById(R.id.fragmentDialogFilterBtnShowResults).performClick();
            waitForCount(screen, "20 items found");
        }
    }
}
