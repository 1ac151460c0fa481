package app.errors

/** A backend reply that carries no status. */
class NoStatusException(message: String) : Exception(message)

/** A backend reply whose status is not 1 (success). */
class InvalidStatusException(message: String) : Exception(message)
