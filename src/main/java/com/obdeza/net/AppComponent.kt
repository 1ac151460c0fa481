package com.obdeza.net

/**
 * The app's hand-written dependency component: one inject(x) per class that asks for its @Inject
 * fields, each field getting what its screen needs.
 */
class AppComponent
