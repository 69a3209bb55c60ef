/*
 * Builds ConfigEntry records from a JSON object whose values are objects with "k" and "v" fields,
 * and keeps them in one copy-on-write set for the whole process. loadEntries adds one entry per
 * member that has a non-empty "k", splitting it on commas into the keys list. The accessors return
 * null when t5.a_2.b is true for their target, and also when an error is caught and reported.
 */
package app.util

import org.json.JSONObject

import java.util.concurrent.CopyOnWriteArraySet

import t5.a_2

class ConfigEntry private constructor(@JvmField val key: String, @JvmField val keys: List<String>, @JvmField val value: String) {
    fun getKey(): String? {
        if (a_2.b(this)) {
            return null
        }
        return try {
            key
        } catch (th: Throwable) {
            a_2.a(th, this)
            null
        }
    }

    fun getKeys(): List<String>? {
        if (a_2.b(this)) {
            return null
        }
        return try {
            // Returns a fresh copy on each call, so callers cannot change the stored keys.
            ArrayList(keys)
        } catch (th: Throwable) {
            a_2.a(th, this)
            null
        }
    }

    companion object {
        @JvmField
        val NONE: ConfigEntry? = null

        @JvmField
        val allEntries: MutableSet<ConfigEntry> = CopyOnWriteArraySet()

        val entries: MutableSet<ConfigEntry>?
            get() {
                if (a_2.b(ConfigEntry::class.java)) {
                    return null
                }
                try {
                    return allEntries
                } catch (th: Throwable) {
                    a_2.a(th, ConfigEntry::class.java)
                    return null
                }
            }

        fun loadEntries(jSONObject: JSONObject) {
            val keys: Iterator<*> = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next() as String
                // Members whose value is not a JSON object are skipped.
                val optJSONObject: JSONObject? = jSONObject.optJSONObject(next)
                if (optJSONObject != null) {
                    val optString: String = optJSONObject.optString("k")
                    val optString2: String = optJSONObject.optString("v")
                    // A missing "k" reads as an empty string and is skipped; a missing "v" is
                    // stored as an empty string.
                    if (optString.length != 0) {
                        val entries2: MutableSet<ConfigEntry>? = entries
                        // "a,b" gives ["a", "b"] and "a,,b" gives ["a", "", "b"]; parts are not
                        // trimmed.
                        val asList: List<String> = optString.split(",")
                        // ConfigEntry does not override equals, so loading the same JSON twice
                        // leaves two entries for each key.
                        entries2!!.add(ConfigEntry(next, asList, optString2))
                    }
                }
            }
        }
    }
}
