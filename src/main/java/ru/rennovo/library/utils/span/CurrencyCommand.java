/*
 * A span command for a currency: it maps a code to its symbol text and, for roubles only, to a
 * rouble typeface read from the app assets.
 */
package ru.rennovo.library.utils.span;

import android.content.Context;
import android.graphics.Typeface;

public class CurrencyCommand extends SpanCommand{
    // Rouble font, loaded once and shared by all instances
    private static Typeface rubleTypeface;
    public String currencyCode;
    public CurrencyCommand(SpanType type, Context context, String code) {
        super(type);
        currencyCode = code;

        // Loaded by the first instance; later instances reuse it whatever context they receive.
        if(rubleTypeface == null){
            rubleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/rouble.ttf");
        }
    }

    public String getSymbol(){
        // Case-insensitive, so "usd" gives "$"; a null or unlisted code gives an empty string.
        if(currencyCode == null)return "";
        switch (currencyCode.toUpperCase()){
            case "RUB":return "\u20BD";
            case "UAH":return "\u20B4";
            case "EUR":return "\u20AC";
            case "USD":return "$";
            case "CHF":return "\u20A3";
            case "UZS":
                return "сум";
        }
        return "";
    }

    public Typeface getTypeface() {
        // Expects a non-null code; every code other than RUB gives null.
        if("RUB".equals(currencyCode.toUpperCase())){
            return rubleTypeface;
        }

        return null;
    }
}
