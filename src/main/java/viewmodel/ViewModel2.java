package viewmodel;

/**
 * Element of the old list adapters (BaseDiffAdapter, BaseAdapterPresenter, BaseViewHolder).
 */
public interface ViewModel2 {
    /** Index key of the model; 0 means not indexed. */
    int getId();

    /** Identity of the row across lists, compared by the differ. */
    int getItemId();

    /** Picks the view holder; equal for every instance of one class. */
    int getViewType();
}
