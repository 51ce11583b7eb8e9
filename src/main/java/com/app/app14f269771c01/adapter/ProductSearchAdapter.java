/*
 * Supplies name suggestions for an autocomplete text field. The filter matches names by
 * case-insensitive prefix against a copy of the starting list, and the adapter's displayed list is
 * cleared and refilled with the matches. getView shows each item's name in the row's text1 view,
 * and convertResultToString puts that name into the field when a suggestion is picked.
 */
package com.app.app14f269771c01.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProductSearchAdapter extends ArrayAdapter<Category> {
    Context mycontext;
    private ArrayList<Category> items, itemsAll, suggestions;
    private int viewResourceId;

    public ProductSearchAdapter(Context context, int viewResourceId, ArrayList<Category> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // This shallow copy is taken once so filtering always searches the full starting set. It
        // is needed because clear() and add() in publishResults change items itself, which super
        // uses as its backing list.
        this.itemsAll = (ArrayList<Category>) items.clone();
        this.suggestions = new ArrayList<Category>();
        this.viewResourceId = viewResourceId;
        this.mycontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }

        Category category = items.get(position);

        if (category != null) {
            // Names appear only if the row layout has a view with the id android.R.id.text1.
            TextView nameLabel = (TextView) v.findViewById(android.R.id.text1);
            if (nameLabel != null) {
                nameLabel.setText(category.getName());
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Category) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each pass fills a new list on the filter's worker thread, so a list that
                // publishResults is still reading on the UI thread is never changed under it.
                suggestions = new ArrayList<Category>();
                for (Category category : itemsAll) {
                    // For example, "ba" matches "Bank" and "BASIC" but not "Abacus". getName must
                    // not return null here, or toLowerCase throws.
                    if (category.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(category);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields a count of 0, which publishResults treats the same as
                // no match.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Category> filteredList = (ArrayList<Category>) results.values;
            // When nothing matches, the previous list stays on screen instead of being emptied.
            if (results != null && results.count > 0) {
                clear();
                for (Category c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
}
