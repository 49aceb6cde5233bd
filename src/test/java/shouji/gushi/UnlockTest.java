/*
 * Robolectric tests of the gate on tabs 1 and 2. Selecting a locked tab shows a confirm dialog,
 * and OK plays the rewarded video. The ad wrapper reports the video as watched in a task posted to
 * the main looper, after which the page stores its unlock flag and loads its stored address.
 * Cancel sends the pager back to page 0 with no flag saved. Offline, the reward shows a toast and
 * loads nothing. Pages already flagged load at start and show no dialog.
 */
package shouji.gushi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static shouji.gushi.YWHUVaTabActivityTest.start;
import static shouji.gushi.YWHUVaTabActivityTest.webViewOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shouji.gushi.utils.WKeys;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static final String OFFLINE = "网络不给力，检查下网络吧";

    @Before
    public void playTheVideo() {
        // Stores status "1" through WKeys before each test; the unlock tests expect OK to lead to
        // the rewarded video under this setting.
        WKeys.putcsjorgdtstatus("1");
    }

    private static Dialog pick(YWHUVaTabActivity activity, int tab) {
        activity.tabLayout.getTabAt(tab).select();
        // Idling runs the pending page-change work, so the gated page has received its visibility
        // hint and shown its dialog before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a flag straight from the preference file the gated pages write; null means that page
     * was never unlocked.
     */
    private static String unlockFlag(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes WNetworkUtils.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static void unlock(YWHUVaTabActivity activity, int tab, int title) {
        Dialog dialog = pick(activity, tab);
        // The tip must carry this page's own title string, so each tab is known to show its own
        // prompt.
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        dialog.findViewById(R.id.textview_ok).performClick();
        assertFalse(dialog.isShowing());
        // The reward arrives in a task posted to the main looper, so it reaches the page only
        // after this idle.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void comicsUnlockThroughTheRewardedVideo() {
        WKeys.putniceurl("comics.example/list");
        YWHUVaTabActivity activity = start();

        unlock(activity, 1, R.string.title_manhua);

        // After the reward, the page has stored "0" under its own key and loaded the stored
        // address with http put in front.
        assertEquals("0", unlockFlag("YmCirDialog"));
        assertEquals("http://comics.example/list", shadowOf(webViewOf(activity, YWHKRQTJFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void animeUnlockThroughTheRewardedVideo() {
        WKeys.puttenurl("anime.example/list");
        YWHUVaTabActivity activity = start();

        unlock(activity, 2, R.string.title_dongman);

        assertEquals("0", unlockFlag("YmtenCirDialog"));
        assertEquals("http://anime.example/list", shadowOf(webViewOf(activity, YWHDongmanFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void cancelGoesBackToTheFirstPage() {
        YWHUVaTabActivity activity = start();
        // Cancelling on tab 1 returns the pager to page 0, so selecting tab 2 next is a real page
        // change that shows a fresh dialog.
        for (int tab = 1; tab <= 2; tab++) {
            Dialog dialog = pick(activity, tab);
            dialog.findViewById(R.id.textView_canel).performClick();

            assertFalse(dialog.isShowing());
            assertEquals(0, activity.viewPager.getCurrentItem());
        }
        assertNull(unlockFlag("YmCirDialog"));
        assertNull(unlockFlag("YmtenCirDialog"));
    }

    @Test
    public void offlineRewardToastsAndLoadsNothing() {
        YWHUVaTabActivity activity = start();
        goOffline();

        unlock(activity, 1, R.string.title_manhua);

        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webViewOf(activity, YWHKRQTJFragment.class)).getLastLoadedUrl());
    }

    /**
     * commit writes the flags at once, so they are in place before an activity starts. WebPageTest
     * calls this to begin with both pages unlocked.
     */
    static void unlockBoth() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit()
                .putString("YmCirDialog", "0").putString("YmtenCirDialog", "0").commit();
    }

    @Test
    public void unlockedPagesLoadAtStartWithoutDialog() {
        unlockBoth();
        YWHUVaTabActivity activity = start();

        // Already flagged, both gated pages load when created, before either tab is picked; with
        // nothing stored through WKeys they get the same default address as the first page.
        assertEquals("http://m.caipucn.com/caipu", shadowOf(webViewOf(activity, YWHKRQTJFragment.class)).getLastLoadedUrl());
        assertEquals("http://m.caipucn.com/caipu", shadowOf(webViewOf(activity, YWHDongmanFragment.class)).getLastLoadedUrl());
        goOffline();
        for (int tab = 1; tab <= 2; tab++) {
            // Cleared on each pass, so the toast checked below comes from this tab's selection and
            // not the previous one.
            ShadowToast.reset();
            // An unlocked tab opens with no dialog and stays selected, yet being offline still
            // brings up the toast.
            assertNull(pick(activity, tab));
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }
    }
}
