@file:JvmName("UserNames")

package app.util

// Top-level forms of the UserNameKt getters, for the Kotlin callers that import them by name
fun getFullName(): String = UserNameKt.getFullName()

fun getUsername(): String = UserNameKt.getUsername()
