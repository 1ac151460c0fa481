package com.obdeza.net

import account.AccountViewModel
import app.contact.ContactViewModel
import app.message.MessageListFragment
import app.message.MessageViewModel
import app.pricing.PricePageFragment
import app.pricing.PriceViewModel
import app.renverix.UsedRecordViewModel
import com.obdeza.net.ui.buyhistory.BuyHistoryFragment
import com.obdeza.net.ui.about.AboutUsFragment
import com.obdeza.net.ui.contactus.ContactServiceFragment
import com.obdeza.net.ui.homepage.HomePageFragment
import contact.ContactFragment
import com.obdeza.net.ui.main.MainActivity
import com.obdeza.net.ui.mypage.MyPageFragment
import com.obdeza.net.ui.security.AccountSecurityFragment
import com.obdeza.net.ui.renverix.UsedRecordFragment
import com.obdeza.net.ui.speedtest.SpeedTestFragment
import com.obdeza.net.viewmodel.buyhistory.BuyHistoryViewModel
import home.HomeViewModel
import main.MainViewModel
import mypage.MyPageViewModel
import securitymodel.AccountSecurityViewModel
import speedtest.SpeedTestViewModel
import viewmodel.ProviderHolder
import javax.inject.Provider

/**
 * The app's hand-written dependency component: one inject(x) per class that asks for its @Inject
 * fields, each field getting what its screen needs.
 */
class AppComponent {
    /**
     * The same holder is the viewModelFactory of every screen below.
     */
    private val holder = ProviderHolder()

    fun inject(activity: MainActivity) {
        activity.viewModelFactory = holder
        // Each Provider builds a new view model on every get().
        activity.viewModelProvider = Provider { MainViewModel() }
        // The main screen gets PriceViewModel too, as it shows the remaining days and data.
        activity.pricePageViewModelProvider = Provider { PriceViewModel() }
        activity.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: PricePageFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { PriceViewModel() }
        // Here the account view model goes to activityViewModelProvider, not
        // toFragmentViewModelProvider as on the other screens.
        fragment.activityViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: MyPageFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { MyPageViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: HomePageFragment) {
        fragment.viewModelFactory = holder
        fragment.homePageViewModelProvider = Provider { HomeViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: SpeedTestFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { SpeedTestViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: AccountSecurityFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { AccountSecurityViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: BuyHistoryFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { BuyHistoryViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: UsedRecordFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { UsedRecordViewModel() }
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    /**
     * AboutUsFragment has no view model of its own, only the account one.
     */
    fun inject(fragment: AboutUsFragment) {
        fragment.viewModelFactory = holder
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
    }

    fun inject(fragment: ContactServiceFragment) {
        fragment.viewModelFactory = holder
        fragment.toFragmentViewModelProvider = Provider { AccountViewModel() }
        fragment.contactServiceViewModelProvider = Provider { ContactViewModel() }
    }

    /**
     * The contact and message screens get no account view model.
     */
    fun inject(fragment: ContactFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { MessageViewModel() }
        fragment.contactServiceViewModelProvider = Provider { ContactViewModel() }
    }

    fun inject(fragment: MessageListFragment) {
        fragment.viewModelFactory = holder
        fragment.viewModelProvider = Provider { MessageViewModel() }
        fragment.contactServiceViewModelProvider = Provider { ContactViewModel() }
    }
}
