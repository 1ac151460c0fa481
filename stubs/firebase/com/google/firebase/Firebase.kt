// Stand-in for Google's Firebase SDK (hosted analytics and crash reporting, which cannot be
// reached here): it keeps what the app reports in memory and sends nothing.
package com.google.firebase

object Firebase
