/*
 * Binds an already inflated detail info panel. bind looks up ten descendant IDs in a fixed order,
 * from the top block through the middle and bottom blocks to the two footer texts, and stores the
 * views in public final fields. The root RelativeLayout is stored both as root and as footer,
 * since footer is obtained by casting the passed view rather than by lookup. Instances come only
 * from bind, which throws and names the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#detail_info}.
 * <p>
 * A panel of three blocks of text views; the root layout is also
 * exposed as {@link #footer}.
 * </p>
 */
public final class DetailInfoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout middleBlock;

    /**
     * Filled from detail_middle_text.
     */
    @NonNull
    public final TextView totalCardValue;

    @NonNull
    public final LinearLayout bottomBlock;

    @NonNull
    public final TextView bottomLabel;

    /**
     * Filled from detail_bottom_text.
     */
    @NonNull
    public final TextView totalObedValue;

    /**
     * Refers to the same object as root.
     */
    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final TextView footerLeft;

    /**
     * Filled from detail_footer_right; footerLeft comes from detail_footer_left.
     */
    @NonNull
    public final TextView totalValue;

    /**
     * Assigns by position. middleText, bottomValue and footerRight land in totalCardValue,
     * totalObedValue and totalValue. Seven parameters are TextViews, so bind must keep this exact
     * order.
     */
    private DetailInfoBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout section,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout middleBlock,
            @NonNull TextView middleText,
            @NonNull LinearLayout bottomBlock,
            @NonNull TextView bottomLabel,
            @NonNull TextView bottomValue,
            @NonNull RelativeLayout footer,
            @NonNull TextView footerLeft,
            @NonNull TextView footerRight) {
        this.root = root;
        this.section = section;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.middleBlock = middleBlock;
        this.totalCardValue = middleText;
        this.bottomBlock = bottomBlock;
        this.bottomLabel = bottomLabel;
        this.totalObedValue = bottomValue;
        this.footer = footer;
        this.footerLeft = footerLeft;
        this.totalValue = footerRight;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailInfoBinding bind(@NonNull View view) {
        // id holds the ID being looked up, so a failure names it. If detail_middle is absent, for
        // example, the message reports detail_middle after three successful lookups.
        int id = R.id.detail_top;
        LinearLayout section = ViewBindings.findChildViewById(view, id);
        if (section != null) {
            id = R.id.detail_top_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.detail_top_sub;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.detail_middle;
                    LinearLayout middleBlock = ViewBindings.findChildViewById(view, id);
                    if (middleBlock != null) {
                        id = R.id.detail_middle_text;
                        TextView middleText = ViewBindings.findChildViewById(view, id);
                        if (middleText != null) {
                            id = R.id.detail_bottom;
                            LinearLayout bottomBlock = ViewBindings.findChildViewById(view, id);
                            if (bottomBlock != null) {
                                id = R.id.detail_bottom_label;
                                TextView bottomLabel = ViewBindings.findChildViewById(view, id);
                                if (bottomLabel != null) {
                                    id = R.id.detail_bottom_text;
                                    TextView bottomValue = ViewBindings.findChildViewById(view, id);
                                    if (bottomValue != null) {
                                        // the root layout doubles as the footer
                                        RelativeLayout footer = (RelativeLayout) view;
                                        // The footer cast above runs after eight lookups have
                                        // succeeded. A root that is not a RelativeLayout therefore
                                        // throws ClassCastException before either footer text is
                                        // checked.
                                        id = R.id.detail_footer_left;
                                        TextView footerLeft = ViewBindings.findChildViewById(view, id);
                                        if (footerLeft != null) {
                                            id = R.id.detail_footer_right;
                                            TextView footerRight = ViewBindings.findChildViewById(view, id);
                                            if (footerRight != null) {
                                                return new DetailInfoBinding((RelativeLayout) view,
                                                        section, titleText, subtitleText,
                                                        middleBlock, middleText, bottomBlock,
                                                        bottomLabel, bottomValue, footer,
                                                        footerLeft, footerRight);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the ID stored in id.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
