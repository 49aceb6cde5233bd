/*
 * Tests the tab activity's startup and holds helpers the other test classes import. start has
 * Robolectric create, start and resume the activity. webViewOf finds a page by class among the
 * fragments the manager holds and returns its web view by the shared id. It fails the test when no
 * such page is attached.
 */
package shouji.gushi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shouji.gushi.utils.WKeys;

@RunWith(RobolectricTestRunner.class)
public class YWHUVaTabActivityTest {

    static YWHUVaTabActivity start() {
        return Robolectric.setupActivity(YWHUVaTabActivity.class);
    }

    static WebView webViewOf(YWHUVaTabActivity activity, Class<?> pageClass) {
        // Searching by class works only because the pager keeps all three pages attached.
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(page)) {
                return page.requireView().findViewById(R.id.video_webview);
            }
        }
        throw new AssertionError("no page " + pageClass);
    }

    @Test
    public void startShowsThreeTabsAndLoadsTheFirstPage() {
        YWHUVaTabActivity activity = start();

        assertEquals(3, activity.tabLayout.getTabCount());
        int[] titles = {R.string.tab_first, R.string.tab_manhua, R.string.tab_dongman};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), activity.tabLayout.getTabAt(i).getText().toString());
        }
        // With nothing stored, the first page loads the default address.
        assertEquals("http://m.caipucn.com/caipu",
                shadowOf(webViewOf(activity, YWHUVaFirstFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void firstPageLoadsTheStoredAddress() {
        // Stored before start, because the page reads the address when its view is created.
        WKeys.puteighturl("example.org/home");

        YWHUVaTabActivity activity = start();

        assertEquals("http://example.org/home",
                shadowOf(webViewOf(activity, YWHUVaFirstFragment.class)).getLastLoadedUrl());
    }
}
