/*
 * Hosts a three-page pager joined to a tab strip: the first web page and then the two gated pages,
 * titled from string resources in the same order. The adapter runs in the mode that calls
 * setUserVisibleHint, which the gated pages react to when shown. Key presses go to whichever gated
 * page is marked visible, so that page can leave full screen, go back in its history or ask to
 * quit. Otherwise they fall back to the activity's default handling.
 */
package shouji.gushi;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class YWHUVaTabActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Indexes here line up with titles: the adapter reads both arrays by position, so they must
     * keep the same length and order.
     */
    private final Fragment[] pages = {new YWHUVaFirstFragment(), new YWHKRQTJFragment(), new YWHDongmanFragment()};
    private final int[] titles = {R.string.tab_first, R.string.tab_manhua, R.string.tab_dongman};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // all pages are attached before any is shown: the gated pages read their activity in setUserVisibleHint
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the shown page is the one the adapter marked visible; after a restore these are not the ones in pages
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page instanceof YWHKRQTJFragment) {
                return ((YWHKRQTJFragment) page).onKeyDown(keyCode, event);
            }
            if (page.getUserVisibleHint() && page instanceof YWHDongmanFragment) {
                return ((YWHDongmanFragment) page).onKeyDown(keyCode, event);
            }
        }
        // Reached on page 0, or when no gated page is marked visible.
        return super.onKeyDown(keyCode, event);
    }
}
