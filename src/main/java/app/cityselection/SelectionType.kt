/*
 * Kinds of place the dialog selects; CITY switches it to autocomplete search.
 */
package app.cityselection

enum class SelectionType {
    EMIRATE, CITY, COUNTRY
}
