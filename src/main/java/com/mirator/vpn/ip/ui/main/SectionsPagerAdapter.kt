/*
 * Supplies Main's view pager with its three fragments and their titles, both chosen by position.
 * TAB_TITLES sets the page count, so titles and pages stay in step.
 */
package com.mirator.vpn.ip.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.ui.TabHome
import com.mirator.vpn.ip.ui.TabPoints

/**
 * The three pages of Main's view pager: Home, Points and More, titled tab_text_1..3. Only the
 * page on screen is resumed.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * FragmentPagerAdapter calls this only when a position has no fragment yet; any position past
     * 1 gives the More page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TabHome()
            1 -> TabPoints()
            else -> TabMore()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A position outside 0 to 2 throws, because it indexes TAB_TITLES directly.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return TAB_TITLES.size
    }

    companion object {
        private val TAB_TITLES = arrayOf(R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3)
    }

    /**
     * The More page: it only shows layout tab_more.
     */
    class TabMore : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflated without attaching: the fragment manager adds the returned view to the
            // container.
            return inflater.inflate(R.layout.tab_more, container, false)
        }
    }
}
