/*
 * Represents a class as a receiver whose type is the class's default type.
 */
package app.vpn.context

import descriptors.ClassDescriptor
import types.DefaultType

/**
 * The `ClassReceiver` class implements `ClassTypeSource` and `ReceiverSource`
 */
open class ClassReceiver(final override val classDescriptor: ClassDescriptor, outer: ClassReceiver?) : ClassTypeSource, ReceiverSource {
    override val type: DefaultType
        get() = classDescriptor.defaultType

    private val outerReceiver: ClassReceiver = outer ?: this
    private val originalDescriptor = classDescriptor

    /**
     * Receivers are equal when their class descriptors are equal, whatever their outer receivers;
     * hashCode uses the same descriptor, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassReceiver)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
