package types

/**
 * DefaultType is one kind of it.
 */
interface SimpleType

/** The type a class declares for itself, without arguments from a use site. */
interface DefaultType : SimpleType
