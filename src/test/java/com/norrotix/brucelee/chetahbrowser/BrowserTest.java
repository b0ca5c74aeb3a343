/*
 * Tests the app's two screens under Robolectric: the start screen (MainActivity), with its address
 * bar and site shortcuts, and the browser screen (Main2Activity), with its web view, progress
 * overlay and navigation buttons. The screens pass the address to each other in the "url_address"
 * intent extra. The helpers build a browser screen with that extra set and read it back from
 * whichever activity was started next. Robolectric's shadow supplies the web engine: history is
 * pushed by hand, the chrome and view clients are called directly, and back, forward and reload
 * are counted rather than performed.
 */
package com.norrotix.brucelee.chetahbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** One test a job, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String PAGE = "https://www.example.org";

    /**
     * Runs the full setup (create, start, resume) as if the screen were opened with PAGE, so its
     * address box and web view begin at that address.
     */
    private static Main2Activity browser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class);
        return Robolectric.buildActivity(Main2Activity.class, intent.putExtra("url_address", PAGE)).setup().get();
    }

    // The engine's part: two pages visited, so there is one step back.
    private static ShadowWebView withHistory(Main2Activity activity) {
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web));
        // The back-key test expects its second press to finish the activity, so it relies on this
        // history allowing only one step back.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "/next");
        return web;
    }

    private static String nextUrl(Activity activity, Class<?> screen) {
        // Takes the next started intent off the shadow's queue, so each call sees a new launch. If
        // nothing was started, next is null and the following line throws a NullPointerException
        // rather than failing an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Null when the extra is absent, which is what the home-button test asserts.
        return next.getStringExtra("url_address");
    }

    // An empty address box shows the toast and opens nothing; a typed address opens the
    // browser screen at the address, and the box is emptied and focused.
    private static void checkAddressBox(Activity activity, int box) {
        EditText text = activity.findViewById(box);
        // Clears the box first so the click sees empty input whatever the screen put there during
        // setup.
        text.setText("");
        activity.findViewById(R.id.search).performClick();
        assertEquals("please Enter URL or Web Address", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Typed, then opened: a given scheme or www. is kept, not prefixed again.
        String[] cases = {"example.org", PAGE, PAGE, PAGE, "www.example.org", PAGE,
                "http://example.org", "http://example.org", PAGE + "/?to=" + PAGE, PAGE + "/?to=" + PAGE};
        for (int i = 0; i < cases.length; i += 2) {
            text.setText(cases[i]);
            // Focus moves to the button before the click, so the later isFocused check proves the
            // screen itself hands focus back to the box.
            activity.findViewById(R.id.search).requestFocus();
            activity.findViewById(R.id.search).performClick();
            assertEquals(cases[i + 1], nextUrl(activity, Main2Activity.class));
            assertEquals("", text.getText().toString());
            assertTrue(text.isFocused());
        }
    }

    @Test
    public void launcherOpensStartScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher activity from the package manager, so the test follows whatever the
        // manifest marks as launcher instead of naming a class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Runs the tasks posted to the main looper during setup before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.searchbar).isShown());
    }

    @Test
    public void shortcutsOpenTheirSites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.google, R.id.yahoo, R.id.gmail, R.id.youtube, R.id.facebook, R.id.twitter};
        String[] sites = {"google", "yahoo", "gmail", "youtube", "facebook", "twitter"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals("https://www." + sites[i] + ".com", nextUrl(activity, Main2Activity.class));
        }
    }

    @Test
    public void startScreenAddressBox() {
        checkAddressBox(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.searchbar);
    }

    @Test
    public void browserScreenAddressBox() {
        checkAddressBox(browser(), R.id.searchbox);
    }

    @Test
    public void opensAddressAndShowsProgress() {
        Main2Activity activity = browser();
        WebView web = activity.findViewById(R.id.web);
        View overlay = activity.findViewById(R.id.frameLayout);
        ProgressBar bar = activity.findViewById(R.id.progressbar);
        assertEquals(PAGE, ((EditText) activity.findViewById(R.id.searchbox)).getText().toString());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Hidden first, so the VISIBLE check below proves that progress under 100 shows the
        // overlay.
        overlay.setVisibility(View.GONE);
        // Calls the screen's chrome client directly. At 40 the overlay shows and the bar reads 40;
        // at 100 the overlay hides and the screen title is copied from the web view.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(web.getTitle(), activity.getTitle().toString());
    }

    @Test
    public void followedLinkStaysInside() {
        Main2Activity activity = browser();
        WebView web = activity.findViewById(R.id.web);
        View overlay = activity.findViewById(R.id.frameLayout);
        overlay.setVisibility(View.GONE);
        // A return of true means the screen handles the link itself, loading it in the same web
        // view and showing the overlay.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGE + "/next"));
        assertEquals(PAGE + "/next", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void backForwardAndReloadButtons() {
        Main2Activity activity = browser();
        ShadowWebView web = withHistory(activity);
        // Each button is checked only by the shadow's invocation counter; no page actually
        // changes.
        activity.findViewById(R.id.back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        activity.findViewById(R.id.forward).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        activity.findViewById(R.id.reload).performClick();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void backKeyWalksHistoryThenLeaves() {
        Main2Activity activity = browser();
        ShadowWebView web = withHistory(activity);
        // The first press uses the one history step and keeps the screen open; the second finds no
        // step left and finishes it.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleButtonOpensNewBrowserScreen() {
        Main2Activity activity = browser();
        activity.findViewById(R.id.google).performClick();
        assertEquals("https://www.google.com", nextUrl(activity, Main2Activity.class));
        // The new browser screen opens on top, and this one stays alive beneath it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeButtonReturnsToStartScreen() {
        Main2Activity activity = browser();
        activity.findViewById(R.id.homebtn).performClick();
        // Home finishes this screen and starts MainActivity without an address extra.
        assertTrue(activity.isFinishing());
        assertNull(nextUrl(activity, MainActivity.class));
    }
}
