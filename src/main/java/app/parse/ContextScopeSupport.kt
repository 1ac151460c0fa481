package app.parse

/** The label that names a context receiver's scope. */
interface ContextScopeSupport
