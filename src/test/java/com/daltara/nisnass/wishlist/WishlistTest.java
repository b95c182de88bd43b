/*
 * Adds two products to the wishlist from two details pages, the first after choosing size S, then
 * opens the wishlist screen and empties it. One product is moved to the bag and the other removed.
 * The WishlistManager read from the second page's fragment is the count the test polls and checks
 * after the move. The tall screen qualifier gives the list room for both rows.
 */
package com.daltara.nisnass.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.pdp.PdpTest;
import com.daltara.nisnass.pdp.ui.PdpFragmentNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wishlist: products added from their details page, then moved to the bag or removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class WishlistTest {

    @Test
    public void addFromDetailsThenMoveToBagAndRemove() {
        PdpActivity pdp = PdpTest.open(PdpTest.SKU, PdpTest.NAME);
        // A size is picked on the first page before its heart is tapped; the second product is
        // wished without one.
        AppRun.clickText(pdp, "S");
        pdp.findViewById(R.id.fragmentPdpImageViewToolbarWishList).performClick();
        PdpActivity other = PdpTest.open("CS2001-GRN", "Linen wrap dress");
        other.findViewById(R.id.fragmentPdpImageViewToolbarWishList).performClick();
        // Read from the fragment's field; it holds what both pages added, so its size is expected
        // to reach 2.
        WishlistManager wishlist = AppRun.fragment(other, PdpFragmentNew.class).wishListManager;
        PdpTest.waitFor(other, "both on the wishlist", () -> wishlist.getWishlistItems().size() == 2);

        WishlistContainerActivity list = AppRun.launch(WishlistContainerActivity.class,
                WishlistContainerActivity.newIntent(pdp));
        PdpTest.waitFor(list, "both products",
                () -> PdpTest.screen(list).contains(PdpTest.NAME) && PdpTest.screen(list).contains("Linen wrap dress"));

        // With two rows, this acts on the first "Move to bag" found, which the next assert expects
        // to be the first product's.
        AppRun.clickText(list, "Move to bag");
        PdpTest.waitFor(list, "moved to the bag", () -> PdpTest.screen(list).contains("Moved to your bag"));
        assertFalse(PdpTest.screen(list), PdpTest.screen(list).contains(PdpTest.NAME));
        // The moved product also leaves the manager's list, so 2 drops to 1.
        assertEquals("the moved product leaves the wishlist's hearts", 1, wishlist.getWishlistItems().size());

        // Removing the remaining product should leave the empty-state message.
        AppRun.clickText(list, "Remove");
        PdpTest.waitFor(list, "empty", () -> PdpTest.screen(list).contains("Your wishlist is empty"));
    }
}
