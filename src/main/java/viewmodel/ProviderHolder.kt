package viewmodel

import androidx.lifecycle.ViewModel

/** An optional creator that, when given, makes the screens' view models instead of their own providers. */
class ProviderHolder(val provider: (() -> ViewModel?)? = null)
