/*
 * A scoped context for a class, built from its descriptor, receiver type, optional scope and
 * optional class source.
 */
package app.vpn.context

import app.parse.ContextScopeSupport
import descriptors.ClassDescriptor
import types.SimpleType

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: SimpleType,
    override val scope: ContextScopeSupport?,
    source: ClassTypeSource?
) : BaseContext(receiverType, source), ScopedReceiver {

    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
