/*
 * Dims the camera preview everywhere except the label checker's crop area and draws a white
 * outline around that area. setTopIndent and setRectEnabled store the vertical offset, a copy of
 * the area and the enabled flag, then request a redraw. onDraw shifts the area down by the offset,
 * paints four shaded strips around it and then the frame. While the area is disabled or null, the
 * view draws nothing over its content.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Overlay above the camera preview: dims everything but the label checker's crop area and
 * outlines that area. Nothing is drawn while the area is disabled or unknown.
 */
class LabelCheckerPublicOverdrawView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val shadePaint = Paint().apply { color = SHADE_COLOR }
    /**
     * The stroke width is given in dp and converted to pixels with the screen density; 2 dp at
     * density 3 gives a 6-pixel line.
     */
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = FRAME_WIDTH * resources.displayMetrics.density
    }

    /**
     * The crop area comes in preview pixels; the preview is shifted by this many pixels vertically.
     */
    private var topIndent = 0
    private var rect: Rect? = null
    private var rectEnabled = false
    /**
     * Reused on every draw, so onDraw allocates no Rect.
     */
    private val drawRect = Rect()

    fun setTopIndent(indent: Int) {
        topIndent = indent
        invalidate()
    }

    fun setRectEnabled(rect: Rect?, enabled: Boolean) {
        // Copied so later changes of the checker's rect don't move the drawn area.
        this.rect = rect?.let { Rect(it) }
        rectEnabled = enabled
        invalidate()
    }

    /**
     * Example: a 1080x1920 view, area (100,200,980,800) and indent 50 give the drawn area
     * (100,250,980,850). The strips are then rows 0–250 and 850–1920 at full width, plus columns
     * 0–100 and 980–1080 between rows 250 and 850. The window inside is left clear.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val area = rect
        if (!rectEnabled || area == null) return

        // The area is copied before offsetting, so the stored rect never picks up the indent.
        drawRect.set(area)
        drawRect.offset(0, topIndent)

        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, drawRect.top.toFloat(), shadePaint)
        canvas.drawRect(0f, drawRect.bottom.toFloat(), w, h, shadePaint)
        canvas.drawRect(0f, drawRect.top.toFloat(), drawRect.left.toFloat(), drawRect.bottom.toFloat(), shadePaint)
        canvas.drawRect(drawRect.right.toFloat(), drawRect.top.toFloat(), w, drawRect.bottom.toFloat(), shadePaint)
        canvas.drawRect(drawRect, framePaint)
    }

    companion object {
        /**
         * The literal does not fit in Int, so Kotlin reads it as a Long and toInt keeps its 32
         * bits.
         */
        private const val SHADE_COLOR = 0x80000000.toInt()
        private const val FRAME_WIDTH = 2f
    }
}
