// Stand-in for the dots indicator (com.tbuonomo.viewpagerdotsindicator), not served here: ties the
// dots to the pager's page count and selected page.
package com.tbuonomo.viewpagerdotsindicator.attacher

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class ViewPager2Attacher {
    fun setup(dotsIndicator: DotsIndicator, pager: ViewPager2) {
        dotsIndicator.count = pager.adapter!!.itemCount
        dotsIndicator.requestLayout()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dotsIndicator.selected = position
                dotsIndicator.invalidate()
            }
        })
    }
}
