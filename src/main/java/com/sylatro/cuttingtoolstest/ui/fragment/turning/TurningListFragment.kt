package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.text.InputType

const val AUTH = "com.sylatro.cuttingtoolstest"

const val TEXT_CAP_WORDS = InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_FLAG_CAP_WORDS

const val PDF_TYPE = "application/pdf"

const val STREAM_EXCEPTION = "Cannot open output stream"
