package com.obdeza.net.ui.security

import kotlinx.coroutines.CoroutineScope
import result.ApiResult

class SubContentObserver(
    private val fragment: AccountSecurityFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only Success updates the email item's sub-content; every other result is ignored.
        fragment.viewModel.subContent.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    fragment.binding.emailItem.setSubContent(result.value)
                }
                else -> {}
            }
        }
    }
}
