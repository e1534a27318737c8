// Stand-in for the Firebase Realtime Database client: why a listener was cancelled.
package com.google.firebase.database

class DatabaseError(val message: String)
