/*
 * Pager adapter that serves the search fragment's fragmentList as pages, managing fragments by
 * hand through one FragmentTransaction per update. instantiateItem reuses a fragment found by its
 * switcher tag or adds the list entry under that tag, and finishUpdate commits the batch at once.
 * setPrimaryItem moves menu visibility and the user visible hint to the current page. Pages are
 * never detached and no state is saved or restored, so fragmentList stays the only source of
 * pages.
 */
package ixmerio

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

internal class SearchPagerAdapter(private val fragment: WholePageNewSearchFragment, private val fragmentManager: FragmentManager) : PagerAdapter() {
    /**
     * Opened lazily by the first instantiateItem of an update and cleared in finishUpdate.
     */
    private var curTransaction: FragmentTransaction? = null
    private var curFragment: Fragment? = null
    private var committing = false

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction()
        }
        // The tag ties a fragment to container id and position, e.g. container 5 and position 2
        // give android:switcher:5:2, so a later call finds the same fragment.
        val name = "android:switcher:" + container.id + ":" + position
        var item = fragmentManager.findFragmentByTag(name)
        if (item != null) {
            curTransaction!!.attach(item)
        } else {
            item = fragment.fragmentList[position] as Fragment
            curTransaction!!.add(container.id, item, "android:switcher:" + container.id + ":" + position)
        }
        // New or reattached pages start hidden unless they are already the primary one.
        if (item !== this.curFragment) {
            item.setMenuVisibility(false)
            item.setUserVisibleHint(false)
        }
        return item
    }

    // Pages stay attached; nothing is removed here.
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val item = item as Fragment
        if (item !== curFragment) {
            if (curFragment != null) {
                curFragment?.setMenuVisibility(false)
                curFragment?.setUserVisibleHint(false)
            }
            item.setMenuVisibility(true)
            item.setUserVisibleHint(true)
            curFragment = item
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // -1 is View.NO_ID; without a container id the tags cannot be built, so the update fails
        // at once.
        if (container.id != -1) return
        throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
    }

    override fun finishUpdate(container: ViewGroup) {
        if (curTransaction != null) {
            // The committing flag keeps a nested finishUpdate from committing while a commit is
            // under way; the transaction reference is cleared either way.
            if (!committing) {
                try {
                    committing = true
                    curTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    committing = false
                }
            }
            curTransaction = null
        }
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun getCount(): Int {
        return fragment.fragmentList.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return (item as Fragment).view == view
    }
}
