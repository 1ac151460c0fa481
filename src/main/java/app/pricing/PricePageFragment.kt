/*
 * Shows a price page with six price options, the remaining days and data, and buttons that open a
 * checkout page or a payment-problem page in a browser. Dependencies are injected in onAttach, and
 * both view models are fetched lazily from activity-scoped ViewModelProviders whose factories
 * prefer the instance from the injected ProviderHolder. onCreateView inflates the binding and
 * registers the six item views in order, onViewCreated starts collecting the view-model flows, and
 * onResume asks for a refresh. Each PricePage state fills the items by position, and item clicks
 * report the chosen price to the view model, whose selectedPriceId the two buttons later read.
 */
package app.pricing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModel
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import app.base.VpnBaseFragment
import app.binding.FragmentPriceBinding
import app.util.ApiUrls
import network.DomainManager
import app.ui.ApiResult
import com.obdeza.net.ui.customview.PriceUiItem
import ui.extensions.openInBrowser
import account.AccountViewModel
import account.FocusTarget
import viewmodel.ProviderHolder
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect

class PricePageFragment : VpnBaseFragment() {

    lateinit var binding: FragmentPriceBinding

    /**
     * Holder whose optional provider, when set and non-null, is used by both factories below
     * before the injected Providers.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<PriceViewModel>

    @Inject
    lateinit var activityViewModelProvider: Provider<AccountViewModel>

    /**
     * 価格情報を取得
     */
    private val viewModel: PriceViewModel by lazy {
        // The activity is the owner, so while the activity lives the same instance survives this
        // fragment's view being recreated, and the factory runs only when no instance exists yet;
        // lazy delays requireActivity until first use.
        ViewModelProvider(
            requireActivity(),
            PriceViewModelFactory(viewModelFactory, viewModelProvider)
        )[PriceViewModel::class.java]
    }

    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AccountViewModelFactory(viewModelFactory, activityViewModelProvider)
        )[AccountViewModel::class.java]
    }

    /**
     * 価格アイテムViewの一覧
     */
    private val priceItems = mutableListOf<PriceUiItem>()

    /**
     * container内の価格表示ItemViewを初期化
     */
    private fun bindPriceItem(item: PriceUiItem, container: View) {
        // The click handler reads the data from the clicked view itself, so one handler serves all
        // six items.
        item.setOnClickListener(::onPriceItemClick)
        // Insertion order sets each item's index, which submitPrices matches against the index in
        // the price list.
        priceItems.add(item)
        item.setFocusScaleEffect(1.1f)
        // The focus listener sits on the container, not the item: when the container gains focus,
        // it passes focus on to the inner item.
        container.setOnFocusChangeListener { _, hasFocus -> onPriceItemFocusChange(item, hasFocus) }
    }

    /**
     * Injection must finish before viewModel or accountViewModel is first read, which happens
     * later in onViewCreated and onResume.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without attaching to a parent; the
        // framework adds the returned root.
        binding = FragmentPriceBinding.inflate(layoutInflater)
        // Items must be registered before onViewCreated starts collecting, or submitPrices would
        // find an empty list and drop the prices.
        setupViews()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.leftDay.hideLoading()
        binding.leftData.hideLoading()
        priceItems.forEach { it.hideLoading() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the collectors are tied to viewLifecycleOwner, which exists only once
        // a view has been created.
        observeStates()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground triggers a new load, so the page reflects any purchase
        // made in the browser.
        viewModel.refresh()
    }

    /**
     * Viewアイテムを初期化
     */
    private fun setupViews() {
        // Only this binding's views are kept, so a recreated view, not the old one, gets the prices.
        priceItems.clear()
        // First to sixth become indices 0 to 5 in priceItems.
        bindPriceItem(binding.firstItem.priceItem, binding.firstItem.container)
        bindPriceItem(binding.secondItem.priceItem, binding.secondItem.container)
        bindPriceItem(binding.thirdItem.priceItem, binding.thirdItem.container)
        bindPriceItem(binding.fourthItem.priceItem, binding.fourthItem.container)
        bindPriceItem(binding.fifthItem.priceItem, binding.fifthItem.container)
        bindPriceItem(binding.sixthItem.priceItem, binding.sixthItem.container)
        binding.buyButton.setOnClickListener(::onPurchaseClick)
        binding.buyButton.setFocusScaleEffect(1.1f)
        binding.scrollView.setDispatchEventCaller {
            withActivity { it.playSound() }
        }
        binding.payProblemText.setOnClickListener(::onRenewClick)
    }

    /**
     * 価格選択肢を選択時
     */
    private fun onPriceItemClick(view: View) {
        (view as? PriceUiItem)?.bindData?.also { viewModel.selectPrice(it) }
    }

    /**
     * 価格選択肢でフォーカス変化時
     */
    private fun onPriceItemFocusChange(item: PriceUiItem, hasFocus: Boolean) {
        // Losing focus needs no handling; only gaining focus moves it to the item.
        if (hasFocus) {
            item.requestFocus()
        }
    }

    private fun onPurchaseClick(@Suppress("unused") view: View) {
        // A local copy lets the null check smart-cast, so the same non-null value reaches the URL
        // call.
        val account = account
        if (account == null) {
            withActivity {
                it.showMessageOnlyDialog(getStringRes(R.string.still_fetching_account))
            }
            return
        }
        // With no price selected the button does nothing and shows no message.
        viewModel.selectedPriceId?.also { priceId ->
            ApiUrls.getCheckoutUrl(DomainManager.currentDomain(), priceId, account)
                .also { it.openInBrowser { withActivity { it.showNoBrowserDialog() } } }
        }
    }

    private fun onRenewClick(@Suppress("unused") view: View) {
        val account = account
        if (account == null) {
            withActivity {
                it.showMessageOnlyDialog(getStringRes(R.string.still_fetching_account))
            }
            return
        }
        // Same checks as onPurchaseClick; here this is the selected price id, used to build the
        // problem URL instead of the checkout URL.
        viewModel.selectedPriceId?.apply {
            ApiUrls.getPriceProblemUrl(DomainManager.currentDomain(), this, account)
                .also { it.openInBrowser { withActivity { it.showNoBrowserDialog() } } }
        }
    }

    /**
     * priceStatesとcommandsを購読
     */
    private fun observeStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment stops and starts again on start; states other
            // than PricePage are ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.priceStates.collect { state ->
                    if (state is ApiResult.PricePage) {
                        binding.leftDay.showPriceText(state.uiStats.dayText)
                        binding.leftData.showPriceText(state.uiStats.dataText)
                        submitPrices(state.uiStats.prices)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Focus commands are handled only while resumed; any command other than
            // FOCUS_PRICE_END is ignored.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.focusTargets.collect { command ->
                    when (command) {
                        FocusTarget.FOCUS_PRICE_END -> binding.buyButton.requestFocus()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 参照元で渡されたListデータを基に価格情報を更新
     */
    private fun submitPrices(prices: List<PriceDataItem>) {
        // Positions map one to one: with 8 prices, indices 6 and 7 find no view and are dropped;
        // with 3 prices, items 4 to 6 keep their earlier content.
        prices.forEachIndexed { index, data ->
            priceItems.getOrNull(index)?.apply {
                bind(data)
                isSelected = data.isSelected
            }
        }
    }

    /**
     * AccountViewModel用のViewModelファクトリ
     */
    class AccountViewModelFactory(
        private val provider: ProviderHolder,
        private val supplier: Provider<AccountViewModel>
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored. A holder value that is not an AccountViewModel fails the cast
         * with ClassCastException, while a null provider or null result falls back to a new
         * instance from supplier.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ((provider.provider?.invoke() as AccountViewModel?) ?: supplier.get()) as T
        }
    }

    /**
     * PriceViewModel用のViewModelファクトリ
     */
    class PriceViewModelFactory(
        private val provider: ProviderHolder,
        private val supplier: Provider<PriceViewModel>
    ) : ViewModelProvider.Factory {
        /**
         * Same fallback as above.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Not called at all when the activity's store already holds a PriceViewModel.
            @Suppress("UNCHECKED_CAST")
            return ((provider.provider?.invoke() as PriceViewModel?) ?: supplier.get()) as T
        }
    }

    companion object {
        private const val TAG = "PricePageFragment"
    }
}
