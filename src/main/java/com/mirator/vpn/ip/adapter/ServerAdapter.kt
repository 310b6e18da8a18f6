/*
 * Shows ApiModel servers as rows with a country name and a flag, and turns a row tap into a stored
 * server choice. Each row is bound by position from the list passed in. Its flag comes from a
 * bundled asset chosen by ISO code, or from World's flag lookup when there is no code or no asset.
 * A tap copies the row's fields into a fresh ApiModel, writes it to CacheManager under
 * "best_server", and only then calls the listener, so the listener can read the new choice from
 * the cache.
 */
package com.mirator.vpn.ip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blongho.country_data.World
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.model.ApiModel
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import java.io.IOException

class ServerAdapter(
    listener: OnItemClickListener,
    arrayList: ArrayList<ApiModel>,
    context: Context,
    session: CacheManager
) : RecyclerView.Adapter<ServerAdapter.MyViewHolder>() {
    /**
     * The caller's list itself, not a copy, so getItemCount and binding follow later changes to it
     * once the adapter is notified.
     */
    private var mDataSet: ArrayList<ApiModel>
    private var listeners: OnItemClickListener
    private var sessionManager: CacheManager
    private var context:Context

    init {
        this.mDataSet = arrayList
        this.context = context
        this.listeners = listener
        this.sessionManager = session
    }
    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(
        parent: ViewGroup,viewType: Int
    ): MyViewHolder {
        // create a new view
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.server_list_item, parent, false)
        return MyViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = mDataSet[position]
        holder.title.text = model.countryName

        try {
            // A null country name becomes an empty string, and an empty code sends the row to the
            // else branch. Lowercasing turns a code such as "DE" into "de", so flag/de.png is
            // opened.
            val iso_code = Common.getIsoCodeFromCountryName(model.countryName ?: "").lowercase()
            Log.d("iso_code", iso_code + "")
            if (iso_code.isNotEmpty()) {
                val path = "flag/$iso_code.png"

                // The flag is read from assets as flag/<iso>.png. If that file is missing, the
                // IOException is caught here and the flag from World is shown.
                try {
                    // get input stream
                    val ims = context.assets.open(path)
                    // load image as Drawable
                    val d = Drawable.createFromStream(ims, null)
                    ims.close()
                    // set image to ImageView
                    holder.flag.setImageDrawable(null)
                    // Clearing first drops the recycled row's old drawable. If the asset cannot be
                    // decoded, d is null and the flag is left empty.
                    holder.flag.setImageDrawable(d)
                } catch (ex: IOException) {
                    holder.flag.setImageResource(World.getFlagOf(model.countryName))
                    ex.printStackTrace()
                }
            } else {
                Log.d("iso_code2", iso_code + "")
                holder.flag.setImageResource(World.getFlagOf(model.countryName))
            }
        } catch (ex2: IOException) {
            // Reached only by an IOException thrown outside the inner try, and the row still gets
            // World's flag.
            Log.d("iso_code22", ex2.message + "")
            holder.flag.setImageResource(World.getFlagOf(model.countryName))
            ex2.printStackTrace()
        }

        // The copy is built at tap time from the model bound here, and position is the one
        // captured at bind time.
        holder.btnCountry.setOnClickListener {
            val selected=ApiModel()
            selected.id=model.id
            selected.protocolType=model.protocolType
            selected.serverName=model.serverName
            selected.countryName=model.countryName
            selected.ip=model.ip
            selected.username=model.username
            selected.password=model.password
            selected.configuration=model.configuration
            selected.serverStatus=model.serverStatus
            // Any earlier choice is removed before the new one is stored, so the key holds only
            // the latest tapped server.
            if (sessionManager.isExistSavedCredentials("best_server")){
                sessionManager.removeData("best_server")
            }
            sessionManager.storeValueToPreference("best_server",selected)
            listeners.onItemClickListener(selected, position)
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = mDataSet.size
    /**
     * Finds the row's views once per created view, so binding reuses them. btnCountry is the
     * layout that receives the tap.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.region_title)
        var flag: ImageView = view.findViewById(R.id.region_image)
        var btnCountry: RelativeLayout = view.findViewById(R.id.btnRandom)
    }

    /**
     * Called for a tapped row after the same ApiModel has already been saved under "best_server".
     */
    interface OnItemClickListener {
        fun onItemClickListener(list: ApiModel,position:Int)
    }

}
