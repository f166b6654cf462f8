/*
 * Implements every TabLayout tab callback as a no-op, so subclasses override only the callbacks
 * they need.
 */
package app.common.model

import com.google.android.material.tabs.TabLayout

open class TabListenerAdapter : com.google.android.material.tabs.TabLayout.OnTabSelectedListener{
    override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }

    override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }
}
