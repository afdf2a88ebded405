/*
 * A compound view that edits a decimal number with two number pickers: one for the part before the
 * point and one for the part after it. Their ranges come from XML attributes, and default to 0–50
 * and 0–9.
 */
package com.miroro.sparkdriver.associate.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.miroro.sparkdriver.R
import kotlinx.android.synthetic.main.double_number_picker.view.*

class DoubleNumberPicker(context: Context,
                         attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.double_number_picker, this, true)

        val attrs = context.obtainStyledAttributes(attrs,
            R.styleable.DoubleNumberPicker, 0, 0)

        // The layout must already be inflated at this point, so that the synthetic beforeDecimal
        // and afterDecimal references resolve.
        beforeDecimal.minValue = attrs.getInt(R.styleable.DoubleNumberPicker_beforeDecimalMin, 0)
        beforeDecimal.maxValue = attrs.getInt(R.styleable.DoubleNumberPicker_beforeDecimalMax, 50)

        afterDecimal.minValue = attrs.getInt(R.styleable.DoubleNumberPicker_afterDecimalMin, 0)
        afterDecimal.maxValue = attrs.getInt(R.styleable.DoubleNumberPicker_afterDecimalMax, 9)

        // The typed array is recycled only after all four range values have been read from it.
        attrs.recycle()
    }

    fun setValue(value: Double) {
        val valueString = value.toString()
        val indexAfterDecimal = valueString.indexOf(".")
        // The Double's string form is split at its point. For example, 12.5 becomes "12.5", so the
        // pickers get 12 and 5.
        beforeDecimal.value = valueString.substring(0, indexAfterDecimal).toInt()
        afterDecimal.value = valueString.substring(indexAfterDecimal + 1).toInt()
    }

    fun getValue(): Double {
        // Rejoins the two picker values around a point. For example, 12 and 5 give "12.5", which
        // parses to 12.5.
        return (beforeDecimal.value.toString() + "." + afterDecimal.value).toDouble()
    }
}
