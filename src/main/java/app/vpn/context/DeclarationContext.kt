/*
 * A scoped context for any declaration, holding its descriptor with the receiver type, optional
 * scope and optional class source.
 */
package app.vpn.context

import app.parse.ContextScopeSupport
import descriptors.DeclarationDescriptor
import types.SimpleType

class DeclarationContext(val declarationDescriptor: DeclarationDescriptor, receiverType: SimpleType, override val scope: ContextScopeSupport?, source: ClassTypeSource?) : BaseContext(receiverType, source), ScopedReceiver {

    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
