/*
 * Keeps a list of fragments in step with a vertical tab layout. A listener registered at
 * construction calls showSelectedFragment on each selection, which shows the fragment at the
 * selected index and hides the rest in one transaction. When a container id is set, fragments not
 * yet in the FragmentManager are added there first. release removes them all and detaches the
 * listener, after which the controller cannot be used.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvirel.free.ireader.common.widget.MVerticalTabLayout;

import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

public class TabFragmentController {
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    public MVerticalTabLayout.OnTabSelectedListener tabListener;
    public int containerId;

    public MVerticalTabLayout tabLayout;

    public TabFragmentController(FragmentManager fragmentManager, List<Fragment> fragments, MVerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;

        tabListener = new TabSelectedListener();
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * containerId has to be assigned before the first showSelectedFragment, because a zero id
     * skips adding; the three-argument form keeps zero and so never adds fragments.
     */
    public TabFragmentController(FragmentManager fragmentManager, int containerId, List<Fragment> fragments, MVerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);

        this.containerId = containerId;
        showSelectedFragment();
    }

    public void showSelectedFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int selectedPos = tabLayout.getSelectedTabPosition();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            if (fragments != null && fragments.contains(fragment)) {
                // 已添加过
            } else if (containerId != 0) {
                transaction.add(containerId, fragment);
            }

            // Shows the selected index, or the last fragment if the index is past the end: with 3
            // fragments and position 5, index 2 is shown. A negative position matches no index, so
            // every fragment is hidden.
            if (this.fragments.size() > selectedPos && i == selectedPos
                    || this.fragments.size() <= selectedPos && i == (this.fragments.size() - 1)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void release() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : this.fragments) {
            transaction.remove(fragment);
        }

        transaction.commitAllowingStateLoss();
        // Runs the removals immediately so they finish before the references below are cleared.
        fragmentManager.executePendingTransactions();

        fragmentManager = null;
        fragments = null;

        // The listener is detached before tabLayout is nulled, because removing it needs the
        // layout.
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = null;

        tabLayout = null;
    }

    public class TabSelectedListener implements MVerticalTabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabView tab, int position) {
            showSelectedFragment();
        }

        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    }
}
