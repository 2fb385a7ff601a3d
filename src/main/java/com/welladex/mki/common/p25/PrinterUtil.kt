/*
 * Pads with spaces so a name and a value share one receipt line.
 */
package com.welladex.mki.common.p25

/**
 * Receipt line layout for a printer with a fixed number of columns.
 */
object PrinterUtil {

    /**
     * Name on the left and value on the right of one line width characters wide, e.g.
     * ("Diskon ", "Rp 0", 16) gives "Diskon      Rp 0". When both don't fit, the value goes
     * right-aligned on the next line.
     */
    @JvmStatic
    fun nameLeftValueRightJustify(name: String, value: String, width: Int): String {
        if (name.length + value.length <= width) {
            return name + " ".repeat(width - name.length - value.length) + value
        }
        // For ("Total Tagihan", "Rp 1.500.000", 16): 13 + 12 > 16, so the value goes on the next
        // line with 4 leading spaces. A value longer than width is not cut.
        return name + "\n" + value.padStart(width)
    }
}
