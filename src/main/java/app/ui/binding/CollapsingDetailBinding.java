/*
 * Binds the collapsing detail screen. inflate creates the layout and hands it to bind, which looks
 * up nineteen descendant views by ID in a fixed order and binds the included panel through
 * FourTextBinding. The views are stored in public final fields beside the CoordinatorLayout root,
 * and the root itself is stored twice, as root and as content. Lookups are nested, so the first
 * null stops the walk and the exception reports that view's ID; a binding is built only when every
 * lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#collapsing_detail}.
 * <p>
 * Detail screen with a collapsing toolbar, an included panel, tabs
 * and a recycler view; the root layout is also exposed as {@link #content}.
 * </p>
 */
public final class CollapsingDetailBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Filled from the view with ID header_title.
     */
    @NonNull
    public final TextView restaurantTitle;

    /**
     * Filled from the view with ID nested_comments.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppBarLayout restaurantAppBarLayout;

    /**
     * Bound from the detail_panel view, so the panel's own views are reached through this nested
     * binding rather than through fields here.
     */
    @NonNull
    public final FourTextBinding panel;

    /**
     * Filled from collapsed_title.
     */
    @NonNull
    public final TextView restaurantRating;

    /**
     * Filled from expanded_title.
     */
    @NonNull
    public final TextView restaurantChipMinOrderSum;

    /**
     * Filled from state_text.
     */
    @NonNull
    public final TextView restaurantSubTitle;

    @NonNull
    public final ImageView coverImage;

    /**
     * Filled from detail_info_row.
     */
    @NonNull
    public final LinearLayout restaurantChipsContainer;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Refers to the same object as root, because bind casts the root view instead of searching for
     * a child.
     */
    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ProgressBar restaurantProgressBar;

    /**
     * Filled from detail_caption_one; the next field comes from detail_caption_two.
     */
    @NonNull
    public final TextView restaurantChipDelivery;

    @NonNull
    public final TextView restaurantChipDeliveryPrice;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView footerText;

    /**
     * Filled from detail_footer.
     */
    @NonNull
    public final RelativeLayout restaurantChipPaymentObed;

    /**
     * Assigns all 21 arguments by position, in the order bind passes them. Seven of them are
     * TextViews, so a swapped argument would still compile but would silently wire, for example,
     * collapsed_title into restaurantChipMinOrderSum.
     */
    private CollapsingDetailBinding(
            @NonNull CoordinatorLayout root,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout headerContainer,
            @NonNull TextView headerTitle,
            @NonNull RecyclerView recycler,
            @NonNull AppBarLayout appBar,
            @NonNull FourTextBinding panel,
            @NonNull TextView collapsedTitle,
            @NonNull TextView expandedTitle,
            @NonNull TextView subtitle,
            @NonNull ImageView coverImage,
            @NonNull LinearLayout infoRow,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout content,
            @NonNull ImageView avatar,
            @NonNull ProgressBar progress,
            @NonNull TextView captionOne,
            @NonNull TextView captionTwo,
            @NonNull TabLayout tabs,
            @NonNull TextView footerText,
            @NonNull RelativeLayout footer) {
        this.root = root;
        this.toolbar = toolbar;
        this.headerContainer = headerContainer;
        this.restaurantTitle = headerTitle;
        this.recycler = recycler;
        this.restaurantAppBarLayout = appBar;
        this.panel = panel;
        this.restaurantRating = collapsedTitle;
        this.restaurantChipMinOrderSum = expandedTitle;
        this.restaurantSubTitle = subtitle;
        this.coverImage = coverImage;
        this.restaurantChipsContainer = infoRow;
        this.collapsingToolbar = collapsingToolbar;
        this.content = content;
        this.avatar = avatar;
        this.restaurantProgressBar = progress;
        this.restaurantChipDelivery = captionOne;
        this.restaurantChipDeliveryPrice = captionTwo;
        this.tabs = tabs;
        this.footerText = footerText;
        this.restaurantChipPaymentObed = footer;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
     * then adds the view by hand when attachToParent is true. In that case parent must be
     * non-null. Either way the result goes through bind, so a layout that lacks a required view
     * fails at this point.
     */
    @NonNull
    public static CollapsingDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.collapsing_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CollapsingDetailBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If toolbar and detail_header_container are found but
        // header_title is not, the exception reports header_title.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.detail_header_container;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(view, id);
            if (headerContainer != null) {
                id = R.id.header_title;
                TextView headerTitle = ViewBindings.findChildViewById(view, id);
                if (headerTitle != null) {
                    id = R.id.nested_comments;
                    RecyclerView recycler = ViewBindings.findChildViewById(view, id);
                    if (recycler != null) {
                        id = R.id.app_bar_layout;
                        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
                        if (appBar != null) {
                            id = R.id.detail_panel;
                            // The panel is fetched as a plain View and handed to
                            // FourTextBinding.bind at once, before the remaining lookups run. Its
                            // binding is therefore created even if a later view turns out to be
                            // missing.
                            View panelView = ViewBindings.findChildViewById(view, id);
                            if (panelView != null) {
                                FourTextBinding panel = FourTextBinding.bind(panelView);
                                id = R.id.collapsed_title;
                                TextView collapsedTitle = ViewBindings.findChildViewById(view, id);
                                if (collapsedTitle != null) {
                                    id = R.id.expanded_title;
                                    TextView expandedTitle = ViewBindings.findChildViewById(view, id);
                                    if (expandedTitle != null) {
                                        id = R.id.state_text;
                                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                                        if (subtitle != null) {
                                            id = R.id.collapsing_image;
                                            ImageView coverImage = ViewBindings.findChildViewById(view, id);
                                            if (coverImage != null) {
                                                id = R.id.detail_info_row;
                                                LinearLayout infoRow = ViewBindings.findChildViewById(view, id);
                                                if (infoRow != null) {
                                                    id = R.id.collapsing_toolbar;
                                                    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
                                                    if (collapsingToolbar != null) {
                                                        // the root layout doubles as the content view
                                                        CoordinatorLayout content = (CoordinatorLayout) view;
                                                        // The content cast above runs after twelve
                                                        // successful lookups. A root that is not a
                                                        // CoordinatorLayout therefore fails there with
                                                        // ClassCastException before detail_avatar is
                                                        // checked.
                                                        id = R.id.detail_avatar;
                                                        ImageView avatar = ViewBindings.findChildViewById(view, id);
                                                        if (avatar != null) {
                                                            id = R.id.detail_progress;
                                                            ProgressBar progress = ViewBindings.findChildViewById(view, id);
                                                            if (progress != null) {
                                                                id = R.id.detail_caption_one;
                                                                TextView captionOne = ViewBindings.findChildViewById(view, id);
                                                                if (captionOne != null) {
                                                                    id = R.id.detail_caption_two;
                                                                    TextView captionTwo = ViewBindings.findChildViewById(view, id);
                                                                    if (captionTwo != null) {
                                                                        id = R.id.detail_tabs;
                                                                        TabLayout tabs = ViewBindings.findChildViewById(view, id);
                                                                        if (tabs != null) {
                                                                            id = R.id.detail_footer_text;
                                                                            TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                            if (footerText != null) {
                                                                                id = R.id.detail_footer;
                                                                                RelativeLayout footer = ViewBindings.findChildViewById(view, id);
                                                                                if (footer != null) {
                                                                                    // The same root view is passed both as root and as
                                                                                    // content, so both fields point to one
                                                                                    // CoordinatorLayout.
                                                                                    return new CollapsingDetailBinding((CoordinatorLayout) view,
                                                                                            toolbar, headerContainer, headerTitle, recycler,
                                                                                            appBar, panel, collapsedTitle, expandedTitle,
                                                                                            subtitle, coverImage, infoRow, collapsingToolbar,
                                                                                            content, avatar, progress, captionOne, captionTwo,
                                                                                            tabs, footerText, footer);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. id still holds that lookup's ID, which
        // getResourceName turns into a readable name.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
