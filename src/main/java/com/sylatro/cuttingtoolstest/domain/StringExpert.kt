/*
 * Joins a list into one "a | b" style line, dropping empty entries and collapsing whitespace:
 * listOf("a ", "", " b") becomes "a | b".
 */
package com.sylatro.cuttingtoolstest.domain

class StringExpert {

    private val marker = "~@#@~"

    fun stringSequence(list: List<String>): String {
        val sb = StringBuilder()
        for (string in list) {
            sb.append("$string$marker")
        }
        val stringFromBuilder = sb.toString()
        return divider(stringFromBuilder).replace("\\s+".toRegex(), " ").trim()
    }

    private fun divider(text: String): String {
        // The brackets form a character class, so any run of ~, @ or # inside the input strings is
        // also turned into a separator.
        val result1 = text.replace("[$marker]+".toRegex(), marker)
        val result2 = result1.removePrefix(marker).removeSuffix(marker)
        return result2.replace("[$marker]+".toRegex(), " | ")
    }

}
