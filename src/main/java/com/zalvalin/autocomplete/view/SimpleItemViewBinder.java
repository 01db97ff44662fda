/*
 * Binds SimpleItem rows into the simple_item layout. createViewHolder finds the icon and text
 * views once, and bindViewHolder casts back to that holder, bolds the constraint match in the item
 * text and passes the icon to the overridable hideImage hook.
 */
package com.zalvalin.autocomplete.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvalin.autocomplete.R;
import com.zalvalin.autocomplete.model.SimpleItem;
import com.zalvalin.autocomplete.util.SpannableUtils;

public class SimpleItemViewBinder implements AutoCompleteViewBinder<SimpleItem> {
    @Override
    public AutoCompleteViewHolder createViewHolder(View itemView) {
        return new SimpleItemViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_item;
    }

    @Override
    public void bindViewHolder(AutoCompleteViewHolder h, SimpleItem simpleItem, CharSequence constraint) {
        // The cast holds only for holders made by this binder's createViewHolder.
        SimpleItemViewHolder holder = (SimpleItemViewHolder) h;
        // A null constraint shows plain text; an empty one still passes through highlightMatch,
        // which then adds no span.
        CharSequence highlighted = constraint != null ? SpannableUtils.highlightMatch(simpleItem.getText(), constraint) : simpleItem.getText();
        holder.textView.setText(highlighted);
        hideImage(holder.iconView, simpleItem);
    }

    @Override
    public long getItemId(SimpleItem simpleItem) {
        // The item's hashCode serves as its adapter id, so items with equal hashes share an id.
        return simpleItem.hashCode();
    }

    /** Override this method to decide if you want to hide the imageView. */
    public void hideImage(ImageView imageView, SimpleItem simpleItem) {
        // By default the icon is hidden for every item.
        imageView.setVisibility(View.GONE);
    }

    public static class SimpleItemViewHolder extends AutoCompleteViewHolder {
        public final ImageView iconView;
        public final TextView textView;

        public SimpleItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per row so each bind reuses these references instead of searching the
            // view tree.
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
