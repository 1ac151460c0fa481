package app.viewmodel

internal class InitializerEntry(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
