/*
 * Presents the sections as one flat list, mapping each position through
 * AppSection.getItemPosition. The count is recomputed on every call, so changes to the section
 * lists show up on the next refresh.
 */
package moreapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.tormetro.R;

/**
 * Lists all sections' items in order; a section's name heads its first row.
 */
public class AppSectionAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppSection> sections;

    public AppSectionAdapter(Context context, List<AppSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (AppSection s : sections) count += s.getItems().size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        ItemPosition pos = AppSection.getItemPosition(sections, position);
        return sections.get(pos.section).getItems().get(pos.item);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids don't stay the same when the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise it inflates against parent without
        // attaching, since the list attaches the row itself.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.moreapp_row, parent, false);
        ItemPosition pos = AppSection.getItemPosition(sections, position);
        AppItem item = (AppItem) getItem(position);
        TextView header = row.findViewById(R.id.tv_section);
        header.setText(sections.get(pos.section).name);
        // Visibility is set on every bind, because a recycled row may still show the header from
        // its earlier position.
        header.setVisibility(pos.item == 0 ? View.VISIBLE : View.GONE);
        ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.tv_description)).setText(item.description);
        return row;
    }
}
