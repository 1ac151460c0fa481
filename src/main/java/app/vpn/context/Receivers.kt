package app.vpn.context

import app.parse.ContextScopeSupport
import descriptors.ClassDescriptor
import types.SimpleType

/** A receiver value of the given type, made from [source] when it stands for a class. */
abstract class BaseContext(val type: SimpleType, source: ClassTypeSource?)

/**
 * A source that stands for a class. Its descriptor gives the receiver's class.
 */
interface ClassTypeSource {
    val classDescriptor: ClassDescriptor
}

interface ReceiverSource {
    val type: SimpleType
}

interface ScopedReceiver {
    val scope: ContextScopeSupport?
}
