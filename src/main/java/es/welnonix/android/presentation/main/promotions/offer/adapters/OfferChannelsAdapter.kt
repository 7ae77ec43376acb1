package es.welnonix.android.presentation.main.promotions.offer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.databinding.ItemChannelBinding
import es.welnonix.android.domain.model.belrabex.OfferChannelType

/**
 * Adaptador para el RecyclerView
 */
class OfferChannelsAdapter(val context: Context) :
    RecyclerView.Adapter<OfferChannelsAdapter.ServiceChannelViewHolder>() {

    var channelTypes: List<OfferChannelType> = listOf()
        /**
         * Cada vez que se setea la lista de canales se refresca el listado completo
         */
        set(value) {
            field = value
            // Changes reach the screen only by assigning a new list, and every row is rebound with
            // no item animations.
            notifyDataSetChanged()
        }

    /**
     * Clase ServiceChannelViewHolder
     * Para acceder a las vistas
     */
    inner class ServiceChannelViewHolder(val binding: ItemChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Función para el binding de los datos
         */
        fun bind(channelType: OfferChannelType) {
            with(binding){
                textLabel.text = channelType.displayName
                // The icon is loaded with the adapter's context, so iconResource must be a valid
                // drawable id.
                imageFilter.setImageDrawable(AppCompatResources.getDrawable(context, channelType.iconResource))
            }
        }
    }

    /**
     * Sobreescritura del onCreateViewHolder para crear el viewBinding
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceChannelViewHolder {
        val binding = ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceChannelViewHolder(binding)
    }

    /**
     * Sobreescritura del onBindViewHolder para pintar el canal de cada posición
     */
    override fun onBindViewHolder(holder: ServiceChannelViewHolder, position: Int) {
        // Stays in range as long as the list is replaced only through the setter, which keeps
        // getItemCount in step.
        holder.bind(channelTypes[position])
    }

    override fun getItemCount(): Int {
        return channelTypes.size
    }
}
