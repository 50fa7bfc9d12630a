package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.text.InputType

const val NUMBER = InputType.TYPE_CLASS_NUMBER

const val DEC_NUMBER = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

const val TEXT = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

const val TEXT_MULTILINE = TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
