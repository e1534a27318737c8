// Stand-in for the Firebase Realtime Database client (not served here): one in-memory tree per
// process, with only the members this app calls. Listeners fire on the main looper, as the real
// client's do: once when added and again whenever the value under their node changes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {

    private val root = mutableMapOf<String, Any?>()
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val main = Handler(Looper.getMainLooper())

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, split(path))

    @Synchronized
    internal fun read(path: List<String>): Any? =
        path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }.let(::copy)

    /** Writes each path's value in one step: listeners see the tree only before and after. */
    @Synchronized
    internal fun write(updates: Map<List<String>, Any?>) {
        val before = listeners.map { read(it.first) }
        updates.forEach { (path, value) -> put(path, value) }
        listeners.forEachIndexed { i, (at, listener) ->
            val now = read(at)
            if (now != before[i]) notify(listener, now)
        }
    }

    private fun put(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            (copy(value) as? Map<*, *>)?.forEach { (k, v) -> root[k.toString()] = v }
            return
        }
        var node = root
        for (key in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node[key] as? MutableMap<String, Any?> ?: mutableMapOf<String, Any?>().also { node[key] = it }
        }
        val converted = copy(value)
        if (converted == null) node.remove(path.last()) else node[path.last()] = converted
    }

    @Synchronized
    internal fun addListener(path: List<String>, listener: ValueEventListener) {
        listeners += path to listener
        notify(listener, read(path))
    }

    @Synchronized
    internal fun removeListener(path: List<String>, listener: ValueEventListener) {
        listeners.remove(path to listener)
    }

    private fun notify(listener: ValueEventListener, value: Any?) {
        main.post { if (synchronized(this) { listeners.any { it.second === listener } }) listener.onDataChange(DataSnapshot(value)) }
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        internal fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

        /** Deep copy: maps become trees of their own, so no caller shares a node with the store. */
        private fun copy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.mapNotNull { (k, v) -> copy(v)?.let { k.toString() to it } }
                .toMap(mutableMapOf<String, Any?>()).takeIf { it.isNotEmpty() }
            else -> value
        }
    }
}
