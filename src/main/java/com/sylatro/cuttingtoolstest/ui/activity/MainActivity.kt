package com.sylatro.cuttingtoolstest.ui.activity

const val JSON_TYPE = "application/json"
