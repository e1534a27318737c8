// Stand-in for the Firebase Realtime Database client: a location in FirebaseDatabase's tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(
    private val db: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String) = DatabaseReference(db, path + FirebaseDatabase.split(pathString))

    fun setValue(value: Any?): Task<Void> {
        db.write(mapOf(path to value))
        return Tasks.forResult(null)
    }

    /** Each key is a path below this node; all of them are written in one step. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        db.write(update.entries.associate { (key, value) -> path + FirebaseDatabase.split(key) to value })
        return Tasks.forResult(null)
    }

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(db.read(path)))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.addListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = db.removeListener(path, listener)
}
