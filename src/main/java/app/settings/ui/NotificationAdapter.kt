/*
 * Lists notifications with a date, sender and HTML description, and greys all three once an item
 * is read. The description's links are rebuilt as UrlClickSpan, which opens the link in a browser
 * through NavigationUtils and paints it a fixed colour. Every other span from the HTML is dropped.
 */
package app.settings.ui

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.evtedor.app.util.DateUtils
import com.evtedor.app.util.NavigationUtils
import com.evtedor.setting.R
import com.evtedor.setting.notification.NotificationItem

/**
 * 消息通知列表
 */
class NotificationAdapter(private val notifications: List<NotificationItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.setting_item_notificaiton, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationItem = notifications[position]
        val itemView = (holder as NotificationViewHolder).getView()
        val messageDate = itemView.findViewById<TextView>(R.id.messageDate)
        val messageDesc = itemView.findViewById<TextView>(R.id.messageDesc)
        val messageUser = itemView.findViewById<TextView>(R.id.messageUser)
        val divider = itemView.findViewById<View>(R.id.settingAppDivider)
        // Rows are reused, so visibility is set both ways; only the last position hides its
        // divider.
        if (position == notifications.size -1) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
        // Read items use the hint colour for all three texts. Unread items use the right-text
        // colour for sender and date, and font_black for the description.
        messageUser.setTextColor(
            if (notificationItem.hasRead()) ContextCompat.getColor(
                itemView.context, R.color.base_edit_text_hint_text_color
            ) else ContextCompat.getColor(
                itemView.context, R.color.setting_item_right_text
            )
        )
        messageDate.setTextColor(
            if (notificationItem.hasRead()) ContextCompat.getColor(
                itemView.context, R.color.base_edit_text_hint_text_color
            ) else ContextCompat.getColor(
                itemView.context, R.color.setting_item_right_text
            )
        )
        messageDesc.setTextColor(
            if (notificationItem.hasRead()) ContextCompat.getColor(
                itemView.context, R.color.base_edit_text_hint_text_color
            ) else ContextCompat.getColor(
                itemView.context, R.color.font_black
            )
        )
        messageDate.text = DateUtils.format(notificationItem.createTime)
        messageDesc.text = Html.fromHtml(notificationItem.describes)
        //让链接可以点击起来
        messageDesc.movementMethod = LinkMovementMethod.getInstance()
        // Setting LinkMovementMethod lets taps reach ClickableSpans and makes the TextView store
        // its text as a Spannable, which this read-back relies on.
        val text = messageDesc.text
        if (text is Spannable) {
            val end = text.length
            val urlSpans = text.getSpans(0, end, URLSpan::class.java)
            // The copy keeps the characters, but clearSpans strips every span, including bold or
            // other formatting from the HTML, so only the links re-added below carry styling.
            val builder = SpannableStringBuilder(text)
            //清空默认蓝色下划线模式
            builder.clearSpans()
            for (urlSpan in urlSpans) {
                val url = urlSpan.url
                // Each link is reattached at the offsets read from the original text: for a
                // description shown as "here now" with "here" linked, the span covers 0 to 4.
                builder.setSpan(
                    UrlClickSpan(url),
                    text.getSpanStart(urlSpan),
                    text.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            messageDesc.text = builder
        }
    }

    class UrlClickSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            NavigationUtils.startWebBrowser(widget.context, url)
        }

        /**
         * super applies ClickableSpan's default link look, including the underline, and then the
         * colour is replaced by a fixed one.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#5856d5")
        }
    }

    class NotificationViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun getView(): View {
            return view
        }
    }
}
