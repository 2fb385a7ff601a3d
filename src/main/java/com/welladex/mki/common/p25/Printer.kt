/*
 * Returns one self-contained byte array: initialise, set print mode, font, alignment and line
 * spacing, then the text and a line feed.
 */
package com.welladex.mki.common.p25

import java.io.ByteArrayOutputStream

/**
 * Builds the receipt printer (ESC/POS) commands for one block of text.
 */
object Printer {

    private const val ESC: Byte = 0x1B

    /**
     * font: ESC M (0 = font A, 1 = font B); align: ESC a (0/48 left, 1/49 centre, 2/50 right);
     * lineSpacing: ESC 3, in dots; mode: ESC ! (0 = normal). A final line feed makes the printer
     * print the last line too.
     */
    @JvmStatic
    fun printfont(text: String, font: Byte, align: Byte, lineSpacing: Byte, mode: Byte): ByteArray {
        val out = ByteArrayOutputStream()
        // ESC @ resets the printer first, so settings from an earlier block never carry over.
        out.write(byteArrayOf(ESC, '@'.code.toByte()))
        out.write(byteArrayOf(ESC, '!'.code.toByte(), mode))
        out.write(byteArrayOf(ESC, 'M'.code.toByte(), font))
        out.write(byteArrayOf(ESC, 'a'.code.toByte(), align))
        out.write(byteArrayOf(ESC, '3'.code.toByte(), lineSpacing))
        // One byte per character; characters outside ISO-8859-1 are sent as '?'.
        out.write(text.toByteArray(Charsets.ISO_8859_1))
        out.write('\n'.code)
        return out.toByteArray()
    }
}
