package descriptors

import types.DefaultType

interface DeclarationDescriptor

/**
 * A class's declaration; its defaultType is the type it declares for itself.
 */
interface ClassDescriptor : DeclarationDescriptor {
    val defaultType: DefaultType
}
