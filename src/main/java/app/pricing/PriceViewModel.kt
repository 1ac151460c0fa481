package app.pricing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.ui.ApiResult
import app.util.AppPreferences
import app.vpn.state.AccountManager
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.Price
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pricing.PriceField
import timber.log.Timber
import ui.extensions.getColorRes
import kotlin.coroutines.resume

/** The plans on sale and the account's remaining days and data, shared by the main screen and the price page. */
class PriceViewModel : ViewModel() {
    /**
     * Starts as Loading, so a collector sees the loading state until the first page is built. A
     * refresh with no fetched and no stored price leaves it as it was.
     */
    private val states = MutableStateFlow<ApiResult>(ApiResult.Loading)

    val priceStates: Flow<ApiResult> = states

    /**
     * Kept across refreshes: items() marks the plan with this id as selected each time the page is
     * rebuilt.
     */
    var selectedPriceId: Int? = null
        private set

    fun load() = refresh()

    fun refresh() {
        viewModelScope.launch {
            // A fetched price is stored; when the backend fails, the stored one is shown.
            val price = fetch { BackendApi.price() }?.also { AppPreferences.savePrice(it) }
                ?: AppPreferences.getLocalPrice() ?: return@launch
            // The plan is optional. When it fails, the page still shows the prices, with null day
            // and data texts.
            val plan = fetch { BackendApi.remainPlan(account()) }
            states.value = ApiResult.PricePage(PriceStats(plan?.leftDayStr, plan?.leftDataStr, items(price)))
        }
    }

    fun selectPrice(item: PriceDataItem) {
        selectedPriceId = item.id
        // With no page built yet there is nothing to re-mark, but the id is kept for the next
        // refresh.
        val page = states.value as? ApiResult.PricePage ?: return
        states.value = ApiResult.PricePage(page.uiStats.copy(prices = page.uiStats.prices.map {
            it.copy(isSelected = it.id == item.id)
        }))
    }

    /**
     * Any exception becomes null so that the caller falls back. The response's data may itself be
     * null.
     */
    private suspend fun <T> fetch(request: suspend () -> BaseResponseModel<T?>): T? = try {
        withContext(Dispatchers.IO) { request() }.data
    } catch (e: Exception) {
        Timber.w(e, "price not loaded")
        null
    }

    /**
     * Waits for the first account the observable emits. Disposing on cancellation leaves no
     * subscription behind when the scope ends.
     */
    private suspend fun account(): Account = suspendCancellableCoroutine { cont ->
        val subscription = AccountManager.accountObservable.take(1).subscribe { cont.resume(it) }
        cont.invokeOnCancellation { subscription.dispose() }
    }

    /** The three time plans, then the three data plans, in the stored language. */
    private fun items(price: Price): List<PriceDataItem> = with(price) {
        listOf(
            item(price1Id, PriceField.Price1Name, price1Value, price1Discount, PriceField.Price1Desc, false),
            item(price2Id, PriceField.Price2Name, price2Value, price2Discount, PriceField.Price2Desc, false),
            item(price3Id, PriceField.Price3Name, price3Value, price3Discount, PriceField.Price3Desc, false),
            item(priceData1Id, PriceField.Data1Name, priceData1Value, priceData1Discount, PriceField.Data1Desc, true),
            item(priceData2Id, PriceField.Data2Name, priceData2Value, priceData2Discount, PriceField.Data2Desc, true),
            item(priceData3Id, PriceField.Data3Name, priceData3Value, priceData3Discount, PriceField.Data3Desc, true)
        )
    }

    /**
     * The value gets two decimals, e.g. 9.5 becomes "9.50", with the default locale's decimal
     * mark.
     */
    private fun Price.item(id: Int, name: PriceField, value: Float, discount: Float?, desc: PriceField, isData: Boolean) =
        PriceDataItem(
            id = id,
            duration = getLocalizedText(name),
            price = "%.2f".format(value),
            discountPercent = discount,
            isSelected = id == selectedPriceId,
            showLoading = false,
            currency = currency,
            desc = getLocalizedText(desc),
            dollarTextColor = getColorRes(if (isData) R.color.price_data_text else R.color.price_time_text),
            discountBg = R.drawable.price_discount_bg,
            discountTextColor = getColorRes(R.color.c_ffffff)
        )
}
