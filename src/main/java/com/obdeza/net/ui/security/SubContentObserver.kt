package com.obdeza.net.ui.security

import kotlinx.coroutines.CoroutineScope
import app.ui.ApiResult

class SubContentObserver(
    private val fragment: AccountSecurityFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the bound email updates the email item's sub-content; every other result is ignored.
        fragment.viewModel.subContent.collect { result ->
            when (result) {
                is ApiResult.AccountSecurityPage -> {
                    fragment.binding.bindEmail.setSubContent(result.email)
                }
                else -> {}
            }
        }
    }
}
