/*
 * Robolectric tests that drive the product page through its own intents and views against the
 * catalogue served by AppRun.backend(). Each test opens a product by SKU with open(), which
 * launches PdpActivity and returns only once the product name and its delivery city are on screen.
 * The test then clicks through colours, the size sheet, share, size guide, images or video.
 * screen() flattens the window's texts into one "|"-joined string that waits and assertions
 * search, and waitFor() adds that screen's description to any timeout. Adding to the bag goes
 * through the AddToBagFragment2 sheet and is checked on the bag-count badge, on the success
 * message or in CartFragment's texts.
 */
package com.daltara.nisnass.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.addtobag.AddToBagFragment2;
import com.daltara.nisnass.cart.CartFragment;
import com.daltara.nisnass.fullscreenimageviewer.FullScreenImageViewerActivity;
import com.daltara.nisnass.sizeguide.SizeGuideActivity;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewer;
import com.daltara.nisnass.videoplayer.VideoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Product details, opened with the intent the Navigator builds for a product picked in a listing
 * (Navigator.openPdp), against the backend stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class PdpTest {

    /**
     * The black dress most tests open; its red colour and its shared link are checked against the
     * same product's slug.
     */
    public static final String SKU = "MW1001-BLK";
    public static final String NAME = "Pleated midi dress";

    /** Opens the product page and waits for the product and the city its delivery is estimated for. */
    public static PdpActivity open(String sku, String name) {
        // Waiting for both the name and "Dubai" means the product and the city its delivery
        // estimate uses have both loaded, so later clicks reach bound views.
        PdpActivity pdp = AppRun.launch(PdpActivity.class,
                PdpActivity.createSkuIntent(RuntimeEnvironment.getApplication(), sku));
        waitFor(pdp, "product " + name, () -> screen(pdp).contains(name) && screen(pdp).contains("Dubai"));
        return pdp;
    }

    /** Waits as AppRun does, naming the screen shown when the wait fails. */
    public static void waitFor(Activity activity, String what, java.util.function.BooleanSupplier condition) {
        try {
            AppRun.waitUntil(what, condition);
        } catch (AssertionError e) {
            // The original error stays as the cause and the screen's description is appended, so a
            // timeout also shows what was displayed.
            throw new AssertionError(e.getMessage() + " in " + AppRun.describe(activity), e);
        }
    }

    public static String screen(Activity activity) {
        // Joining every text of the decor view with "|" lets one contains check match neighbouring
        // views, e.g. "Colour: Red|Size: S" matches a colour label followed by a size label.
        return String.join("|", AppRun.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void showsNameBrandPriceDescriptionAndDeliveryEstimate() {
        // a product the store no longer has fails, and the next product page still loads
        PdpActivity gone = AppRun.launch(PdpActivity.class,
                PdpActivity.createSkuIntent(RuntimeEnvironment.getApplication(), "NO-SUCH-SKU"));
        // The missing product's message must be shown before the real product is launched, so the
        // second page starts after the failed load has finished.
        waitFor(gone, "the missing product's message", () -> screen(gone).contains("This product is no longer available"));
        PdpActivity pdp = open(SKU, NAME);
        String screen = screen(pdp);
        // Each assertion passes the whole screen as its message, so a failure prints everything
        // shown.
        assertTrue(screen, screen.contains("Marlowe"));
        assertTrue(screen, screen.contains("AED 875"));
        assertTrue(screen, screen.contains("A fluid midi dress with a sunray-pleated skirt"));
        assertTrue(screen, screen.contains("Select a size to see when it can be delivered"));
    }

    @Test
    public void colourAndSizeGoToTheBagAfterTheSizePrompt() {
        PdpActivity pdp = open(SKU, NAME);
        // Picking Red swaps the product shown in the same page; the description still being there
        // shows the page kept its content.
        AppRun.clickText(pdp, "Red");
        assertTrue(screen(pdp), screen(pdp).contains("A fluid midi dress with a sunray-pleated skirt"));
        String text = sharedText(pdp);
        // The shared link now carries the red SKU's slug, so the colour pick also changed the
        // product that Share sends.
        assertTrue(text, text.contains(AppRun.backend().getUrl() + "marlowe-pleated-midi-dress-mw1001-red"));
        pdp.findViewById(R.id.fragmentPdpButtonAddToBag).performClick();
        AppRun.idle();
        AddToBagFragment2 sizes = AppRun.fragment(pdp, AddToBagFragment2.class);
        View addButton = sizes.requireView().findViewById(R.id.colorAndSizeButtonAddToBag);
        // The sheet's Add button stays disabled until a size is chosen.
        assertFalse("no size picked yet", addButton.isEnabled());

        AppRun.clickText(sizes.requireView(), "S");
        assertTrue("size S picked", addButton.isEnabled());
        // After a size is picked, the "Get it by" estimate takes the place of the size prompt that
        // the first test checks.
        assertTrue(screen(pdp), screen(pdp).contains("Get it by"));
        addButton.performClick();
        TextView badge = pdp.findViewById(R.id.fragmentPdpTextViewBagCount);
        // The badge must read exactly "1", so this test expects the bag to be empty when it
        // starts.
        waitFor(pdp, "bag badge", () -> "1".contentEquals(badge.getText()));
        pdp.openCart();
        AppRun.idle();
        CartFragment bag = AppRun.fragment(pdp, CartFragment.class);
        // The colour and size labels must be adjacent texts of one bag row.
        waitFor(pdp, "the red dress in size S in the bag",
                () -> String.join("|", AppRun.texts(bag.requireView())).contains("Colour: Red|Size: S"));
    }

    /** Opens the size sheet, gives the sizes it offers (in stock), then adds the size and waits for the bag's answer. */
    private static List<String> offeredSizesThenAdd(PdpActivity pdp, String size) {
        // Add must be enabled before the sheet is opened; the whole screen is the failure message.
        View add = pdp.findViewById(R.id.fragmentPdpButtonAddToBag);
        assertTrue(screen(pdp), add.isEnabled());
        add.performClick();
        AppRun.idle();
        View sheet = AppRun.fragment(pdp, AddToBagFragment2.class).requireView();
        RecyclerView grid = sheet.findViewById(R.id.colorSizeSizeHorizontalRecyclerView);
        List<String> offered = new ArrayList<>();
        // Only the size views the RecyclerView has laid out as children are read, in their grid
        // order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View option = grid.getChildAt(i);
            // A size counts as offered only when its root layout is enabled; disabled sizes are
            // the ones out of stock.
            if (option.findViewById(R.id.sizeSelectorRootLinearLayout).isEnabled()) {
                offered.add(((TextView) option.findViewById(R.id.sizeSelectorTextViewLabel)).getText().toString());
            }
        }
        AppRun.clickText(sheet, size);
        sheet.findViewById(R.id.colorAndSizeButtonAddToBag).performClick();
        // The success text is read from the app's own string resource, so the wait follows
        // whatever that resource holds.
        waitFor(pdp, "the bag's answer", () -> screen(pdp).contains(pdp.getString(R.string.add_to_bag_success)));
        return offered;
    }

    @Test
    public void aColourPickedOnThePageOffersItsOwnSizesInStock() {
        PdpActivity black = open("KS7003-BLK", "Running sneakers");
        // The colour is picked on the page before the sheet opens, so the sheet must show the
        // white shoe's sizes, 41 to 43, and not the black shoe's.
        AppRun.clickText(black, "White");
        assertEquals(Arrays.asList("41", "42", "43"), offeredSizesThenAdd(black, "41"));
        // The reverse case: the white shoe's page with Black picked offers the black shoe's six
        // sizes, 40 to 45.
        PdpActivity white = open("KS7003-WHT", "Running sneakers");
        AppRun.clickText(white, "Black");
        assertEquals(Arrays.asList("40", "41", "42", "43", "44", "45"), offeredSizesThenAdd(white, "44"));
        white.openCart();
        AppRun.idle();
        CartFragment bag = AppRun.fragment(white, CartFragment.class);
        // Both adds go to one bag, so the cart must list white 41 and black 44 together.
        waitFor(white, "white 41 and black 44 in the bag", () -> {
            String items = String.join("|", AppRun.texts(bag.requireView()));
            return items.contains("Colour: White|Size: 41") && items.contains("Colour: Black|Size: 44");
        });
    }

    @Test
    public void aSizeTheNewColourLacksIsNoLongerPickedAndAddAsksForOneOfItsSizes() {
        PdpActivity pdp = open("KS7003-BLK", "Running sneakers");
        // 44 is picked first while Black is shown; White has no 44, so that pick must be dropped
        // and the sheet must offer only 41 to 43.
        AppRun.clickText(pdp, "44");
        AppRun.clickText(pdp, "White");
        assertEquals(Arrays.asList("41", "42", "43"), offeredSizesThenAdd(pdp, "42"));
        pdp.openCart();
        AppRun.idle();
        CartFragment bag = AppRun.fragment(pdp, CartFragment.class);
        waitFor(pdp, "white 42 in the bag",
                () -> String.join("|", AppRun.texts(bag.requireView())).contains("Colour: White|Size: 42"));
    }

    /** Adds the product shown in the given size through the size dialog, and waits for the bag to count it. */
    public static void addToBag(PdpActivity pdp, String size, int bagCount) {
        // Unlike offeredSizesThenAdd, this waits on the badge and not on the success message;
        // bagCount is the bag's expected total, e.g. 2 when an item is already in the bag.
        pdp.findViewById(R.id.fragmentPdpButtonAddToBag).performClick();
        AppRun.idle();
        AddToBagFragment2 sizes = AppRun.fragment(pdp, AddToBagFragment2.class);
        AppRun.clickText(sizes.requireView(), size);
        sizes.requireView().findViewById(R.id.colorAndSizeButtonAddToBag).performClick();
        TextView badge = pdp.findViewById(R.id.fragmentPdpTextViewBagCount);
        waitFor(pdp, "bag badge " + bagCount, () -> String.valueOf(bagCount).contentEquals(badge.getText()));
    }

    @Test
    public void sizeGuideOpensTheProductsGuide() {
        PdpActivity pdp = open(SKU, NAME);
        AppRun.clickText(pdp, "Size guide");
        // Clicking the "Size guide" text starts SizeGuideActivity, which AppRun.follow brings up.
        SizeGuideActivity guide = AppRun.follow(SizeGuideActivity.class);
        WebView page = guide.findViewById(R.id.sizeGuideWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The guide's URL must start with the backend's base URL followed by static/size-guide/.
        assertTrue(url, url.startsWith(AppRun.backend().getUrl() + "static/size-guide/"));
    }

    @Test
    public void imagesOpenFullScreenAndTheSwipedPositionComesBack() {
        PdpActivity pdp = open(SKU, NAME);
        View photo = pdp.findViewById(R.id.fragmentPdpImageViewer).findViewById(R.id.imageViewerItemPhotoView);
        // The photo receives real touch events through tap() and not performClick(), so the image
        // viewer's own touch handling decides that it was tapped.
        tap(photo);
        FullScreenImageViewerActivity viewer = AppRun.follow(FullScreenImageViewerActivity.class);
        ImageViewer images = viewer.findViewById(R.id.imageViewer);
        // The black dress has three images in the full-screen viewer.
        assertEquals(3, images.getImages().size());
        images.setCurrentImage(2);
        // Going back after moving to image 2 must finish the viewer with "selectedItem" set to 2;
        // the default of -1 makes a missing extra fail.
        viewer.onBackPressed();
        AppRun.idle();
        assertTrue(viewer.isFinishing());
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra("selectedItem", -1));
    }

    @Test
    public void playsTheProductVideoFromItsHost() {
        PdpActivity pdp = open(SKU, NAME);
        pdp.findViewById(R.id.fragmentPdpFloatingActionButtonPlay).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The black dress has a video, so play starts VideoActivity; its intent is kept for the
        // player below.
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // the red dress has no video: a tap on play starts nothing
        AppRun.clickText(pdp, "Red");
        pdp.findViewById(R.id.fragmentPdpFloatingActionButtonPlay).performClick();
        // After Red is picked, the queue of started activities stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the player's view reports the clip's length once the page starts (the stand-in's VideoView has none)
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).create().start();
        VideoView player = video.get().findViewById(R.id.videoPlayerVideoView);
        shadowOf(player).setDuration(30_000);
        video.resume().visible();
        AppRun.idle();
        // The player's path is the backend's base URL, then media/v/, then the black SKU with
        // .mp4.
        assertEquals(AppRun.backend().getUrl() + "media/v/MW1001-BLK.mp4", shadowOf(player).getVideoPath());
    }

    /** Taps Share and gives the text of the message the chooser offers to send. */
    static String sharedText(PdpActivity pdp) {
        pdp.findViewById(R.id.fragmentPdpImageViewShare).performClick();
        // Share wraps its message in an ACTION_CHOOSER intent; assertNotNull fails when the tap
        // started nothing.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT, and its text is
        // EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharesTheProductsLink() {
        String text = sharedText(open(SKU, NAME));
        // Without a colour pick, the link carries the black SKU's slug.
        assertTrue(text, text.contains(AppRun.backend().getUrl() + "marlowe-pleated-midi-dress-mw1001-blk"));
    }

    /** A single tap as the finger gives it: down, up, then the double-tap time passes. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up land on the same point, 50 ms apart, so they form one short press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling several rounds lets the delayed work queued by the touch events run before the
        // caller looks for the started viewer.
        for (int i = 0; i < 10; i++) {
            AppRun.idle();
        }
    }
}
