/*
 * Describes a VPN line with its servers and an optional measured ping, and lets it move as JSON,
 * as a Parcel between Android components, and into an ImageView. The lineImage value serves two
 * purposes: a string starting with "http" is loaded as a remote image, and any other value is
 * looked up as a country code in a fixed table of flag drawables. Parceling writes the fields in a
 * set order, with integer presence flags for the nullable list and number, and createFromParcel
 * must read them back in exactly that order.
 */
package com.obdeza.net.network.api.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdeza.net.R
import com.squareup.moshi.JsonClass
import language.AppLanguage
import app.util.AppPreferences
import ui.extensions.loadImage

/**
 * VPN 線路資料類別
 * 用於表示 VPN 線路的基本資訊
 *
 */
@JsonClass(generateAdapter = true)
data class VpnLine(
    val id: Int,
    val lineName: String,
    val lineNameEN: String,
    val lineImage: String?,
    val servers: List<Server>?,
    var pingValue: Long? = null
) : Parcelable {

    /**
     * 載入線路圖標
     */
    fun loadLineImage(imageView: ImageView) {
        // Example: a value of "JP" fails the http test, so getFlagResource lowercases it to "jp"
        // and returns the bundled flag. A null or empty value also lands in the else branch.
        if (!lineImage.isNullOrEmpty() && lineImage.startsWith("http")) {
            imageView.loadImage(
                url = lineImage
            )
        } else {
            // 如果沒有線路圖標 URL，顯示預設圖標
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageResource(getFlagResource())
        }
    }

    /**
     * 獲取本地化名稱
     */
    fun getLocalizedName(): String {
        // The when has no else branch, so it must cover every AppLanguage value, and adding a
        // language means adding a branch here.
        return when (AppPreferences.getCachedLevel()) {
            AppLanguage.TraditionalChinese -> lineName
            AppLanguage.English -> lineNameEN
        }
    }

    /**
     * 檢查是否為相同線路
     */
    fun isSameLine(other: VpnLine?): Boolean {
        // Compares only id, whereas data-class equals also compares the names, the servers and the
        // mutable pingValue. Two copies of a line with different pings are therefore the same line
        // here but not equal.
        return other != null && this.id == other.id
    }

    fun getIdString(): String {
        return this.id.toString()
    }

    fun getFlagResource(): Int {
        // lowercase() makes matching case-insensitive. A null lineImage, a URL, or a code not in
        // the table returns 0 rather than a drawable id.
        return when (this.lineImage?.lowercase()) {
            "ad" -> R.drawable.ad_flag_img
            "ae" -> R.drawable.ae_flag_img
            "al" -> R.drawable.al_flag_img
            "ar" -> R.drawable.ar_flag_img
            "at" -> R.drawable.at_flag_img
            "au" -> R.drawable.au_flag_img
            "ba" -> R.drawable.ba_flag_img
            "be" -> R.drawable.be_flag_img
            "bg" -> R.drawable.bg_flag_img
            "br" -> R.drawable.br_flag_img
            "ca" -> R.drawable.ca_flag_img
            "ch" -> R.drawable.ch_flag_img
            "cl" -> R.drawable.cl_flag_img
            "cn" -> R.drawable.cn_flag_img
            "co" -> R.drawable.co_flag_img
            "cr" -> R.drawable.cr_flag_img
            "cy" -> R.drawable.cy_flag_img
            "cz" -> R.drawable.cz_flag_img
            "de" -> R.drawable.de_flag_img
            "dk" -> R.drawable.dk_flag_img
            "ee" -> R.drawable.ee_flag_img
            "es" -> R.drawable.es_flag_img
            "fi" -> R.drawable.fi_flag_img
            "fr" -> R.drawable.fr_flag_img
            "gb" -> R.drawable.gb_flag_img
            "ge" -> R.drawable.ge_flag_img
            "gr" -> R.drawable.gr_flag_img
            "hk" -> R.drawable.hk_flag_img
            "hr" -> R.drawable.hr_flag_img
            "hu" -> R.drawable.hu_flag_img
            "id" -> R.drawable.id_flag_img
            "ie" -> R.drawable.ie_flag_img
            "il" -> R.drawable.il_flag_img
            "im" -> R.drawable.im_flag_img
            "in" -> R.drawable.in_flag_img
            "is" -> R.drawable.is_flag_img
            "it" -> R.drawable.it_flag_img
            "jp" -> R.drawable.jp_flag_img
            "kh" -> R.drawable.kh_flag_img
            "kr" -> R.drawable.kr_flag_img
            "kz" -> R.drawable.kz_flag_img
            "lt" -> R.drawable.lt_flag_img
            "lu" -> R.drawable.lu_flag_img
            "lv" -> R.drawable.lv_flag_img
            "md" -> R.drawable.md_flag_img
            "me" -> R.drawable.me_flag_img
            "mk" -> R.drawable.mk_flag_img
            "mm" -> R.drawable.mm_flag_img
            "mt" -> R.drawable.mt_flag_img
            "my" -> R.drawable.my_flag_img
            "nl" -> R.drawable.nl_flag_img
            "no" -> R.drawable.no_flag_img
            "nz" -> R.drawable.nz_flag_img
            "ph" -> R.drawable.ph_flag_img
            "pl" -> R.drawable.pl_flag_img
            "pt" -> R.drawable.pt_flag_img
            "ro" -> R.drawable.ro_flag_img
            "ru" -> R.drawable.ru_flag_img
            "se" -> R.drawable.se_flag_img
            "sg" -> R.drawable.sg_flag_img
            "si" -> R.drawable.si_flag_img
            "sk" -> R.drawable.sk_flag_img
            "th" -> R.drawable.th_flag_img
            "tr" -> R.drawable.tr_flag_img
            "tw" -> R.drawable.tw_flag_img
            "ua" -> R.drawable.ua_flag_img
            "us" -> R.drawable.us_flag_img
            "vn" -> R.drawable.vn_flag_img
            "yu" -> R.drawable.yu_flag_img
            "za" -> R.drawable.za_flag_img
            else -> 0
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The field order is a contract with createFromParcel: id, both names, lineImage, a 0/1 flag
     * for servers followed by the count and each Server written inline, then a 0/1 flag for
     * pingValue followed by the long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(lineName)
        parcel.writeString(lineNameEN)
        parcel.writeString(lineImage)

        if (servers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(servers.size)
            servers.forEach { it.writeToParcel(parcel, flags) }
        }

        if (pingValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pingValue!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<VpnLine> {
        override fun createFromParcel(parcel: Parcel): VpnLine {
            val id = parcel.readInt()
            // The non-null assertion relies on writeToParcel always writing the non-null names.
            val lineName = parcel.readString()!!
            val lineNameEN = parcel.readString()!!
            val lineImage = parcel.readString()

            // Example: a line with two servers writes 1, 2, then both servers, and reading that
            // back builds a two-element list. A leading 0 gives null, not an empty list.
            val servers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) { Server.CREATOR.createFromParcel(parcel) }
            }

            val pingValue = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            return VpnLine(id, lineName, lineNameEN, lineImage, servers, pingValue)
        }

        override fun newArray(size: Int): Array<VpnLine?> {
            return arrayOfNulls(size)
        }
    }
}
