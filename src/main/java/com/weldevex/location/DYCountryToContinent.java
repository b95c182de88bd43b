/*
 * Builds a lookup from each country code to its continent name when constructed, then answers
 * queries by uppercasing the given code.
 */
package com.weldevex.location;

import java.util.HashMap;

/** Maps ISO 3166 two letter country codes to their continent */
public class DYCountryToContinent {

    /**
     * Each row holds a continent name and its codes, separated by single spaces.
     */
    private static final String[][] CONTINENTS = {
            {"Africa", "AO BF BI BJ BW CD CF CG CI CM CV DJ DZ EG EH ER ET GA GH GM GN GQ GW KE KM LR LS LY MA MG ML MR MU MW MZ NA NE NG RE RW SC SD SH SL SN SO SS ST SZ TD TG TN TZ UG YT ZA ZM ZW"},
            {"Antarctica", "AQ BV GS HM TF"},
            {"Asia", "AE AF AM AZ BD BH BN BT CC CN CX CY GE HK ID IL IN IO IQ IR JO JP KG KH KP KR KW KZ LA LB LK MM MN MO MV MY NP OM PH PK PS QA SA SG SY TH TJ TL TM TR TW UZ VN YE"},
            {"Europe", "AD AL AT AX BA BE BG BY CH CZ DE DK EE ES FI FO FR GB GG GI GR HR HU IE IM IS IT JE LI LT LU LV MC MD ME MK MT NL NO PL PT RO RS RU SE SI SJ SK SM UA VA XK"},
            {"North America", "AG AI AW BB BL BM BQ BS BZ CA CR CU CW DM DO GD GL GP GT HN HT JM KN KY LC MF MQ MS MX NI PA PM PR SV SX TC TT US VC VG VI"},
            {"Oceania", "AS AU CK FJ FM GU KI MH MP NC NF NR NU NZ PF PG PN PW SB TK TO TV UM VU WF WS"},
            {"South America", "AR BO BR CL CO EC FK GF GY PE PY SR UY VE"}
    };

    private final HashMap<String, String> mContinents = new HashMap<>();

    public DYCountryToContinent() {
        for (String[] continent : CONTINENTS) {
            for (String code : continent[1].split(" ")) {
                // A code listed under two continents would keep the later one, since put replaces
                // the value.
                mContinents.put(code, continent[0]);
            }
        }
    }

    /** @return the continent of the country, or null if the code is unknown */
    public String getContinentName(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        // Uppercases with the default locale, so jp becomes JP and returns Asia; an unknown code
        // such as ZZ gives null.
        return mContinents.get(countryCode.toUpperCase());
    }
}
