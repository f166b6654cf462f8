package app.common.model

import com.google.android.material.tabs.TabLayout

/**
 * Gives all three callbacks empty bodies, so subclasses override only the ones they need.
 */
open class TabListenerAdapter : com.google.android.material.tabs.TabLayout.d{
    override fun a(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }

    override fun b(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }

    override fun c(tab: com.google.android.material.tabs.TabLayout.Tab) {
    }
}
