// Stand-in for Firebase Cloud Messaging: a message and its data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
