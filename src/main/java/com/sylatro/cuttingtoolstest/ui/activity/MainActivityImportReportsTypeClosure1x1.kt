package com.sylatro.cuttingtoolstest.ui.activity

import com.sylatro.cuttingtoolstest.data.UnifiedReport
import com.google.gson.reflect.TypeToken

// Gson type token for deserializing a list of reports
class MainActivityImportReportsTypeClosure1x1 internal constructor() : TypeToken<List<UnifiedReport>>()
