// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform.kt).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
