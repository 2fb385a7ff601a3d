// Replaces com.google.firebase.firestore.ktx (firebase-firestore-ktx): the `Firebase.firestore` entry point.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
