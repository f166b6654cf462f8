/*
 * One province entry with nested cities; toString returns the name, so anything that prints the
 * object shows it.
 */
package tech.telbebex.livechat.app.api

/** A province of assets/province.json, with its cities and their areas. */
class JsonBean(val name: String = "", val city: List<City> = emptyList()) {
    class City(val name: String = "", val area: List<String>? = null)

    override fun toString() = name
}
