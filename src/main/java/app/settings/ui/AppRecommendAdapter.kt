/*
 * Shows recommended apps as rows with an icon, title, url text and an open label, and hands a
 * tapped item to the AccountInfoListener.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.CustomGlideUrl
import com.bumptech.glide.Glide
import com.evtedor.setting.R
import com.evtedor.setting.account.model.AppRecommendationConfigDesc
import com.evtedor.setting.profile.AccountInfoListener
import com.evtedor.setting.view.TextViewStyler

/**
 * 更多应用列表
 */
class AppRecommendAdapter(
    private val apps: List<AppRecommendationConfigDesc.AppRecommendationItem>,
    private val clickListener: AccountInfoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.setting_item_app_recommend, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appConfig = apps[position]
        // The cast holds because onCreateViewHolder creates only AppViewHolder; the views are
        // looked up again on every bind.
        val itemView = (holder as AppViewHolder).getView()
        val appIcon = itemView.findViewById<ImageView>(R.id.settingAppIcon)
        val appName = itemView.findViewById<TextView>(R.id.settingAppName)
        val appDescribe = itemView.findViewById<TextView>(R.id.settingAppDesc)
        val appOpen = itemView.findViewById<TextView>(R.id.settingAppOpen)
        val divider = itemView.findViewById<View>(R.id.settingAppDivider)

        // Glide ties the request to the icon view, and a later load into the same view replaces
        // this one, so a recycled row does not keep a stale icon.
        Glide.with(appIcon).load(CustomGlideUrl(appConfig.icon)).into(appIcon)
        appName.text = appConfig.title
        appDescribe.text = appConfig.url
        TextViewStyler.applyStyle(
            appOpen, 100, R.color
                .setting_app_open_bg
        )
        // Set both ways because rows are reused: with three apps, only position 2 hides its
        // divider.
        if (position == apps.size -1) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
        // Reset on every bind so the listener receives the item now shown, not one from an earlier
        // binding.
        itemView.setOnClickListener { v ->

            onAppItemClick( appConfig, v)
        }
    }

    fun onAppItemClick(appConfig: AppRecommendationConfigDesc.AppRecommendationItem, v: View) {
        clickListener.onAccountLoaded(appConfig)
    }

    class AppViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun getView(): View {
            return view
        }
    }
}
