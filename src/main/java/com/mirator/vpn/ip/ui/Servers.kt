/*
 * Shows the VPN servers for the currently selected protocol in a three-column grid, along with the
 * user's reward points. One second after creation, it reads the server list through
 * Common.fetchServers using the shared CacheManager. It then filters that list by protocol and
 * hands the result to ServerAdapter. Picking a server closes the screen, sets Constant.RUN and
 * sends a local "receiver_connection" broadcast asking for a connection.
 */
package com.mirator.vpn.ip.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sdsmdg.tastytoast.TastyToast
import com.mirator.vpn.ip.R
import com.mirator.vpn.ip.RewardDataBaseHelper
import com.mirator.vpn.ip.adapter.ServerAdapter
import com.mirator.vpn.ip.model.ApiModel
import com.mirator.vpn.ip.session.CacheManager
import com.mirator.vpn.ip.util.Common
import com.mirator.vpn.ip.util.Constant
import com.wang.avi.AVLoadingIndicatorView

class Servers : AppCompatActivity(), ServerAdapter.OnItemClickListener {
    private lateinit var adapter: ServerAdapter
    private lateinit var regions_recycler_view: RecyclerView
    private lateinit var serverLoader: AVLoadingIndicatorView
    private var serverArrayList = ArrayList<ApiModel>()
    private var freeResponseModelArrayList = ArrayList<ApiModel>()
    private lateinit var btnClose: ImageView
    lateinit var txtPoints: TextView
    lateinit var RewardDB:RewardDataBaseHelper
    /**
     * Created on first use, so the activity context is ready before the cache is read.
     */
    private val session: CacheManager by lazy {
        CacheManager(this)
    }
    private lateinit var textView10: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)

        Common.set_status_bar(this)
        btnClose = findViewById(R.id.btnClose)
        regions_recycler_view = findViewById(R.id.regions_recycler_view)
        serverLoader = findViewById(R.id.serverLoader)
         txtPoints=findViewById(R.id.txtPoints1)

        textView10 = findViewById(R.id.textView10)

        serverArrayList = ArrayList<ApiModel>()
        freeResponseModelArrayList = ArrayList<ApiModel>()

        RewardDB = RewardDataBaseHelper(this)


        // The load runs on the main thread after 1000 ms. If fetchServers gives null or an empty
        // list, initServerList is never called, so the loader stays visible and no toast appears.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            serverArrayList = Common.fetchServers(session) ?: ArrayList()
            if (serverArrayList.isNotEmpty()) initServerList(serverArrayList)
        }, 1000)


        btnClose.setOnClickListener { finish() }

        // The title is the stored selected protocol, two spaces, then the servers string resource.
        textView10.text = session.getSelectedProtocol("selected_protocol") + "  " + getString(R.string.servers)
        viewPoints()
    }

    /**
     * Shows only the first row of the points cursor. Column 1 is parsed as an integer and written
     * to txtPoints, and the break stops the loop after one pass. With no rows, moveToFirst is
     * false and the text is left unchanged.
     */
    fun viewPoints() {
        val res = RewardDB.getPoints()
        res!!.count
        val buffer = StringBuffer()
        while (res.moveToFirst()) {
            buffer.append(Integer.parseInt(res.getString(1)))
            txtPoints.text = buffer.toString()
            break

        }
        res.close()
    }

    private fun initServerList(serverArrayList: ArrayList<ApiModel>) {

        freeResponseModelArrayList.clear()
        for (i in serverArrayList.indices) {
            freeResponseModelArrayList = ArrayList(serverArrayList)
        }

        // Keeps only entries whose protocolType equals the stored selected protocol. For example,
        // with five servers of which two match, the grid gets those two.
        val temp: List<ApiModel> = freeResponseModelArrayList.toList().filter {
            it.protocolType == session.getSelectedProtocol("selected_protocol")
        }

        // The filtered entries replace the list's contents in place, so the adapter receives only
        // matching servers.
        freeResponseModelArrayList.clear()
        freeResponseModelArrayList.addAll(temp)

        if (freeResponseModelArrayList.isNotEmpty()) {
            adapter = ServerAdapter(this, freeResponseModelArrayList, this, session)
            regions_recycler_view.visibility = View.VISIBLE
            serverLoader.visibility = View.GONE
            regions_recycler_view.layoutManager = GridLayoutManager(this, 3)
            regions_recycler_view.adapter = adapter
            regions_recycler_view.setNestedScrollingEnabled(false);
        } else {
            // Nothing matched the protocol, so both the grid and the loader are hidden and an
            // error toast is shown.
            TastyToast.makeText(
                this, "No servers found", TastyToast.LENGTH_LONG,
                TastyToast.ERROR
            )
            regions_recycler_view.visibility = View.GONE
            serverLoader.visibility = View.GONE
        }
    }

    override fun onItemClickListener(list: ApiModel, position: Int) {
        finish()
        //connect to the selected open vpn server
        Constant.RUN = true
        val i = Intent("receiver_connection")
        i.putExtra("should_connect", true)
        LocalBroadcastManager.getInstance(this@Servers).sendBroadcast(i)
    }


}
