package com.ralvadex.netlib.model;

/**
 * A ListItem that contains data to display a section header in a list view.
 */
public class SectionListItem
{
    /** The section header text of this item. */
    public String section;
    /** The object to display in a ListView cell that is not a header. */
    public Object item;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int pos;

    /**
     * Creates a new ListItem object with a section header text and
     * the item to associate with that section.
     *
     * @param item The object to display in a List View cell that is
     * not a header.
     * @param section The text to display in the Header view for this
     * item.
     */
    public SectionListItem(Object item, String section)
    {
        this.item = item;
        this.section = section;
    }

    public SectionListItem(Object item, String section,int pos)
    {
        this.pos = pos;
        this.item = item;
        this.section = section;
    }

    @Override
    public String toString()
    {
        // Shows the item's text; a null item throws here.
        return item.toString();
    }
}
