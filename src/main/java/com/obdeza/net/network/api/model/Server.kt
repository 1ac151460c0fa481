/*
 * Describes one server endpoint read from JSON, and can be passed between Android components as a
 * Parcelable. getProtocols parses the comma-separated priority text once, on first use.
 */
package com.obdeza.net.network.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import tunnel.SocketType

@JsonClass(generateAdapter = true)
data class Server(
  val serverIp: String,
  val udpPort: Int,
  val tcpPort: Int,
  val protocolPriority: String?
) : Parcelable {

  /**
   * For example, ports 500 and 443 give serverIp followed by "_500_443".
   */
  val serverKey: String
    get() = "${serverIp}_${udpPort}_$tcpPort"

  /**
   * Codes are trimmed and kept in their given order. Codes that fromCode cannot map are dropped,
   * and a null priority gives an empty list.
   */
  private val protocolList: List<SocketType> by lazy {
    protocolPriority?.run {
      split(",")
        .map { SocketType.fromCode(it.trim()) }
        .filterNotNull()
    }
        ?: emptyList()
  }

  fun getProtocols(): List<SocketType> = protocolList

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order must match the reads in createFromParcel; the parsed protocol list is not written
   * and is rebuilt lazily.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(serverIp)
      writeInt(udpPort)
      writeInt(tcpPort)
      writeString(protocolPriority)
    }
  }

  companion object CREATOR : Parcelable.Creator<Server> {
    override fun createFromParcel(parcel: Parcel?): Server {
        return parcel?.run {
          Server(
              readString()!!,
              readInt(),
              readInt(),
              readString()
          )
        }!!
    }

    override fun newArray(size: Int): Array<Server?> {
        return arrayOfNulls(size)
    }
  }
}
