/*
 * Builds styled text in one pass: text is appended to a SpannableStringBuilder while open style
 * commands wait on a stack, each remembering where it started. closeSpan applies a command up to
 * the current end. build applies every command still open up to the final end before returning the
 * builder.
 */
package ru.rennovo.library.utils.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.text.DecimalFormat;
import java.util.Stack;

public class SpanTextBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Context context;
    private final Stack<SpanCommand> commands = new Stack<>();

    private static final DecimalFormat numberFormat = new DecimalFormat("#,###");
    public SpanTextBuilder(Context context) {
        this.context = context;
    }


    /**
     * A zero resource id adds no span.
     */
    private void setAppearance(int resId, int start, int end) {
        if(resId  != 0){
            builder.setSpan(new TextAppearanceSpan(context, resId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Records the current length as the command's start, so only text appended afterwards falls
     * under it.
     */
    private SpanTextBuilder push(SpanCommand com){
        com.setStart(builder.length());
        commands.push(com);
        return this;
    }

    /**
     * Searches from the oldest entry and applies only the first command of that type, leaving any
     * later ones open; if none is found, nothing changes.
     */
    private SpanTextBuilder closeSpan(SpanCommand.SpanType type){
        int sz = commands.size();
        for(int i = 0; i < sz; i++){
            SpanCommand com = commands.get(i);
            if(com.type == type){
                com.applySpan(builder);
                commands.remove(i);
                break;
            }
        }
        return this;
    }

    public SpanTextBuilder append(CharSequence str) {
        if(str != null) {
            builder.append(str);
        }
        return this;
    }

    public SpanTextBuilder appendCurrency(String currencyCode) {
        return appendCurrencyWithStyle(currencyCode, 0);
    }

    public SpanTextBuilder appendCurrencyWithStyle(String currencyCode, int styleResId) {
        if(currencyCode != null) {
            SpanCommand.SpanType currencySpanType;
            CurrencyCommand sp = new CurrencyCommand((currencySpanType = SpanCommand.SpanType.Currency), context, currencyCode);
            push(sp);
            String symbol = sp.getSymbol();
            append(symbol);
            if(styleResId != 0){
                int currencySpanEnd = builder.length();
                // For example, a length of 10 after appending the one-character symbol gives an
                // appearance span over 9 to 10.
                setAppearance(styleResId, currencySpanEnd - symbol.length(), currencySpanEnd);
            }
            closeSpan(currencySpanType);
        }
        return this;
    }



    public Spanned build(){

        for(SpanCommand com : commands){
            com.applySpan(builder);
        }

        commands.clear();
        // Returns the live builder, not a copy, so later appends through this object change the
        // returned text.
        return builder;
    }


    @Override
    public String toString() {
        return builder.toString();
    }
}
