/*
 * Shared holder for region picker data, reached through the lazily created instance.
 */
package app.util

import tech.telbebex.livechat.app.api.JsonBean

class RegionData {
        @JvmField var listener : RegionListener? = null
        @JvmField var isLoaded : Boolean = false
        /**
         * Reading itemLv1 before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var itemLv1 : List<JsonBean>

        /**
         * The lazy delegate returns the level2Options list itself, so items added to level2Options
         * later still show through getLevel2Items.
         */
        @get:JvmName("lazyLevel2Items")
        private val level2Items: List<List<String>> by lazy { level2Options }
        private val level3Items: List<List<List<String>>> by lazy { level3Options }

        @JvmField val level2Options = ArrayList<List<String>>()
        @JvmField val level3Options = ArrayList<List<List<String>>>()

        fun getLevel2Items(): List<List<String>> {
            return level2Items
        }

        interface RegionListener {
            fun onConfirm()
            fun onCancel()
        }

        companion object {
            @JvmField val cityNames = arrayOf("北京", "天津", "上海", "重庆")
            @JvmStatic val instance: RegionData by lazy{ RegionData() }
        }
    }
