/*
 * Member-benefits panel for the plan page. It inflates its layout and styles two text views and a
 * layout through TextViewStyler. It then sets a horizontal shader on the title paint, clears the
 * title text, and wires both education discount views to EduDiscountClickListener with different
 * type codes.
 */
package com.evtedor.setting.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.setting.R

/**
 * 会员套餐选择页面,右侧会员权益描述
 */
class ProRightView : RelativeLayout {

    private var leftTv: TextView? = null
    private var rightTv: TextView? = null
    private var rightLayout: LinearLayout? = null
    private var eduDiscountTv: TextView? = null
    private var eduDiscountIv: ImageView? = null
    private var proTopTv: TextView? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.setting_pro_right, this, true).apply {
            leftTv = findViewById(R.id.leftTv)
            rightTv = findViewById(R.id.rightTv)
            rightLayout = findViewById(R.id.rightLayout)
            proTopTv = findViewById(R.id.proTopTv)
            eduDiscountTv = findViewById(R.id.eduDiscountTv)
            eduDiscountIv = findViewById(R.id.eduDiscountIv)
        }
        leftTv?.apply {
            TextViewStyler.style(this, 12, 0, 0, 0, R.color.widgets_white_color)
        }
        rightTv?.apply {
            TextViewStyler.style(this, 0, 12, 0, 0, R.color.widgets_white_color)
        }
        rightLayout?.apply {
            TextViewStyler.style(this, 0, 0, 12, 12, R.color.widgets_white_color)
        }
        // The title is measured before its text is cleared below. If the view or its paint is
        // missing, the width becomes 0.
        val textWidth= proTopTv?.paint?.measureText(proTopTv?.text.toString())?: 0F
        // the gradient's colours are blank in the source (parseColor("") throws): it keeps the text's own colour
        val color = proTopTv?.currentTextColor ?: Color.BLACK
        val shader = LinearGradient(0f,0f, textWidth,0f, intArrayOf(color, color),
            null, Shader.TileMode.CLAMP)
        // The shader sits on the paint, so it applies to any text this view draws later, including
        // text set after the clear.
        proTopTv?.paint?.shader = shader
        proTopTv?.text = ""
        // The codes 0 and 1 let EduDiscountClickListener tell the text from the icon.
        eduDiscountTv?.setOnClickListener(EduDiscountClickListener(this, 0))
        eduDiscountIv?.setOnClickListener(EduDiscountClickListener(this, 1))
    }
}
