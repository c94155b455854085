package ru.rennovo.client.base.viewholder

import java.util.concurrent.ConcurrentHashMap

object ClickAction {

    private val cache by lazy { Cache() }

    // Maps a class and an action name to a cached int id
    fun actionId(clazz: Class<*>, name: String): Int {
        return cache.idFor(clazz.name + ":" + name)
    }

    private class Cache {

        private val map: MutableMap<String, Int> by lazy { ConcurrentHashMap<String, Int>() }

        fun idFor(key: String): Int {
            // The id is just the hash of "className:name", so two different keys can share an id.
            return map.getOrPut(key) { key.hashCode() }
        }
    }
}
