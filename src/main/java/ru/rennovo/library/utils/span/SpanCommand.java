/*
 * Describes one pending text style: a SpanType, the offset where the style began, and, for some
 * types, extra values held by subclasses. Each SpanType constant builds its Android span object in
 * createSpan, casting the command to the subclass it needs. applySpan attaches that span from
 * start to the builder's current end. SpanTextBuilder sets start when it pushes a command and
 * calls applySpan when the span is closed or the text is built.
 */
package ru.rennovo.library.utils.span;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

public class SpanCommand {
    /**
     * Each constant pairs a style with a createSpan that reads only the fields its subclass
     * provides. Passing a command of the wrong subclass to a casting constant throws
     * ClassCastException; for example, TextColor given a FontCommand.
     */
    public enum SpanType{
        Normal{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new StyleSpan(Typeface.NORMAL);
            }
        },
        Bold{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new StyleSpan(Typeface.BOLD);
            }
        },
        Italic{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new StyleSpan(Typeface.ITALIC);
            }
        },
        Appearance{
            @Override
            protected Object createSpan(SpanCommand com) {
                AppearanceCommand cmd = (AppearanceCommand) com;
                return new TextAppearanceSpan(cmd.context, cmd.styleResId);
            }
        },
        BgColor{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new BackgroundColorSpan(((IntValueCommand) com).value);
            }
        },
        TextColor{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new ForegroundColorSpan(((IntValueCommand) com).value);
            }
        },
        Subscript{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new SubscriptSpan();
            }
        },
        Superscript{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new SuperscriptSpan();
            }
        },
        Underline{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new UnderlineSpan();
            }
        },
        Strikethrough{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new StrikethroughSpan();
            }
        },
        Font{
            @Override
            protected Object createSpan(SpanCommand com) {
                FontCommand fc = (FontCommand) com;
                // Without a typeface only the family name is used; with one, CustomTypefaceSpan
                // applies the given typeface.
                return fc.typeface == null ? new TypefaceSpan(fc.family) :
                      new CustomTypefaceSpan(fc.family, fc.typeface);
            }
        },
        RelativeTextSize{
            @Override
            protected Object createSpan(SpanCommand com) {
                return new RelativeSizeSpan(((RelativeSizeCommand) com).size);
            }
        },
        AbsoluteTextSize{
            @Override
            protected Object createSpan(SpanCommand com) {
                // The true flag makes the value count as density-independent pixels rather than
                // raw pixels.
                return new AbsoluteSizeSpan(((IntValueCommand) com).value, true);
            }
        },
        TextScaleX{
            @Override
            protected Object createSpan(SpanCommand com) {
                // Reuses the RelativeSizeCommand float as a horizontal scale, so 1.5 widens glyphs
                // by half.
                return new ScaleXSpan(((RelativeSizeCommand) com).size);
            }
        },
        LeadingMargin{
            @Override
            protected Object createSpan(SpanCommand com) {
                LeadingMarginCommand cmd = (LeadingMarginCommand) com;
                return new LeadingMarginSpan.Standard(cmd.first, cmd.rest);
            }
        },
        Alignment{
            @Override
            protected Object createSpan(SpanCommand com) {
                AlignmentCommand cmd = (AlignmentCommand) com;
                return new AlignmentSpan.Standard(cmd.alignment);
            }
        },
        Currency{
            @Override
            protected Object createSpan(SpanCommand com) {
                Typeface t = ((CurrencyCommand) com).getTypeface();
                // Returns null for every currency but RUB, since CurrencyCommand gives no typeface
                // for the others.
                return t == null ? null : new CustomTypefaceSpan("serif", t);
            }
        },
        ;

        protected abstract Object createSpan(SpanCommand com);
    }
    /**
     * Subclasses with a protected constructor pass null here, so type must be set through the
     * public field before applySpan, which otherwise throws NullPointerException.
     */
    public SpanCommand(SpanType type){
        this.type = type;
    }
    /**
     * Offset in the builder where the style begins; the end is the builder length at the moment
     * applySpan runs.
     */
    protected int start;

    public SpanType type;

    void applySpan(SpannableStringBuilder buf){
        // Exclusive-exclusive flags keep text later inserted exactly at either edge outside the
        // span; for example, start 4 on a builder of length 9 styles characters 4 to 8.
        buf.setSpan(type.createSpan(this),start,buf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setStart(int start) {
        this.start = start;
    }
}
