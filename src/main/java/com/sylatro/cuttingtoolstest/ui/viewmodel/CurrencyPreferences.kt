/*
 * Holds the currency symbol and the per-piece, per-hour, per-month, per-year and per-kWh labels
 * built from it, keeping a user-chosen symbol in SharedPreferences. loadCustomCurrency opens the
 * preferences store, so a save made before any load only changes the in-memory symbol. Loading
 * reads unit names from string resources and prefers a saved non-blank symbol over the resource
 * default.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import com.sylatro.cuttingtoolstest.R

private const val SAVE_CURRENCY = "custom currency"
private const val CURRENCY_KEY = "custom currency key"

class CurrencyPreferences : ViewModel() {
    private var currencyPreferences: SharedPreferences? = null
    /**
     * The symbol and every label start empty and stay so until loadCustomCurrency runs.
     */
    var currency = ""
        private set
    var currencyPcs = ""
        private set
    var currencyHour = ""
        private set
    var currencyMonth = ""
        private set
    var currencyYear = ""
        private set
    var currencyKwh = ""
        private set


    /**
     * Save custom currency symbol to Shared Preference
     */
    fun saveCustomCurrency(currency: String) {
        // Save selected text to SharedPreferences
        this.currency = currency
        // Only the symbol changes here. The derived labels keep the old symbol until
        // loadCustomCurrency runs again.
        currencyPreferences?.edit()?.putString(CURRENCY_KEY, currency)?.apply()
    }

    /**
     * Load custom currency symbol from Shared Preference
     */
    fun loadCustomCurrency(context: Context?) {
        // With a null context every unit is empty and no store is opened, so currency becomes
        // empty and each label is just "/".
        val customCurrency = context?.getString(R.string.unitCurrency) ?: ""
        val customPcs = context?.getString(R.string.unitPieces) ?: ""
        val customHour = context?.getString(R.string.unitHour) ?: ""
        val customMonth = context?.getString(R.string.unitMonth) ?: ""
        val customYear = context?.getString(R.string.unitYear) ?: ""
        val customKwh = context?.getString(R.string.unitKwh) ?: ""
        currencyPreferences = context?.getSharedPreferences(SAVE_CURRENCY, Context.MODE_PRIVATE)
        // When nothing has been saved yet, the resource default comes back.
        val customText = currencyPreferences?.getString(CURRENCY_KEY, customCurrency) ?: ""

        // Fall back to the default currency unit if the saved symbol is blank
        if (customText.isNotBlank()) currency = customText else currency = customCurrency
        // A symbol "X" with a pieces unit "pcs" gives "X/pcs".
        currencyPcs = "$currency/$customPcs"
        currencyHour = "$currency/$customHour"
        currencyMonth = "$currency/$customMonth"
        currencyYear = "$currency/$customYear"
        currencyKwh = "$currency/$customKwh"
    }
}
