package linepopup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VpnLineItemBinding
import com.obdeza.net.R
import com.obdeza.net.network.api.model.VpnLine
import ui.extensions.playAnimation
import ui.extensions.stopAnimations

/** The rows of the line drop-down: flag and name; the signal loader plays while a line's ping is unknown. */
class LineAdapter(
    private val layoutInflater: LayoutInflater,
    private val callbacks: PopupLineCallbacks
) : RecyclerView.Adapter<LineAdapter.LineViewHolder>() {
    private var lines: List<VpnLine> = emptyList()

    class LineViewHolder(val binding: VpnLineItemBinding) : RecyclerView.ViewHolder(binding.layout)

    fun submit(list: List<VpnLine>) {
        lines = list
        // The whole list is replaced, so every row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder =
        LineViewHolder(VpnLineItemBinding.inflate(layoutInflater, parent, false))

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val line = lines[position]
        with(holder.binding) {
            // Set on every bind, so each row takes the offsets the screen gives at that moment.
            layout.setPaddingRelative(callbacks.getArrowOffsetX(), callbacks.getArrowOffsetY(), 0, 0)
            line.loadLineImage(flagImage)
            nameText.text = line.getLocalizedName()
            // Both branches are needed: a recycled row may still be running the loader of the line
            // it showed before.
            if (line.pingValue == null) signalAnimation.playAnimation(R.raw.signal_loading) else signalAnimation.stopAnimations()
            // Bound again each time, so a click reports the line this row shows now.
            layout.setOnClickListener { callbacks.onLineSelected(line) }
        }
    }
}
